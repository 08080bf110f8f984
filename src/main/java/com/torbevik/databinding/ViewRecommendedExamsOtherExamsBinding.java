/*
 * Gives typed, final references to seven child views of a layout whose root must be a CardView,
 * among them an ExpandableLayout and a RecyclerView. Both inflate methods build the view tree from
 * the layout resource and pass its root to bind, which looks each child up by ID and only then
 * calls the private constructor. A caller gets either a fully filled binding or a
 * NullPointerException naming the first missing ID, and the fields are set once and never change.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ViewRecommendedExamsOtherExamsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TytoTextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout titleLayout;

  private ViewRecommendedExamsOtherExamsBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull ExpandableLayout expandableLayout,
      @NonNull AppCompatImageView icon, @NonNull TytoTextView name,
      @NonNull RecyclerView recyclerView, @NonNull View separator,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandableLayout = expandableLayout;
    this.icon = icon;
    this.name = name;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedExamsOtherExamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedExamsOtherExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left false here and done by hand below, so this returns the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.view_recommended_exams_other_exams, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, expandIcon first and titleLayout last, so if several views are
   * missing only the first is reported: with both icon and name absent, the message names icon.
   */
  @NonNull
  public static ViewRecommendedExamsOtherExamsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.expandIcon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TytoTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a CardView, even when all
      // children were found.
      return new ViewRecommendedExamsOtherExamsBinding((CardView) rootView, expandIcon,
          expandableLayout, icon, name, recyclerView, separator, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
