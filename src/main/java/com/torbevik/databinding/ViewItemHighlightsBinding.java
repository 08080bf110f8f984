/*
 * Binds the view_item_highlights layout, a ConstraintLayout root holding a header layout, three
 * images, two lists and three texts. inflate creates the view tree and delegates to bind. bind
 * looks up all nine children in a fixed order and constructs the binding only when all of them are
 * found. The callers then fill the public fields directly. Nothing here sets list adapters or
 * text.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemHighlightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested in the root, found by id like the other children.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivHowTo;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Both lists are only referenced here; whoever uses the binding must supply their adapters and
   * layout managers.
   */
  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final RecyclerView rvStatuses;

  @NonNull
  public final TytoTextView tvCardDescription;

  @NonNull
  public final TytoTextView tvCardTitle;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemHighlightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivCalendar, @NonNull ImageView ivHowTo,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvDays, @NonNull RecyclerView rvStatuses,
      @NonNull TytoTextView tvCardDescription, @NonNull TytoTextView tvCardTitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivCalendar = ivCalendar;
    this.ivHowTo = ivHowTo;
    this.ivIcon = ivIcon;
    this.rvDays = rvDays;
    this.rvStatuses = rvStatuses;
    this.tvCardDescription = tvCardDescription;
    this.tvCardTitle = tvCardTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is not attached by the inflater.
    View root = inflater.inflate(R.layout.view_item_highlights, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHighlightsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order, so the name reported is the earliest missing one in this
    // sequence; e.g. with both rvDays and tvTitle absent, id stops at R.id.rvDays and only rvDays
    // is named. findChildViewById returns the view typed to the variable, so a view of another
    // type at an id would fail with ClassCastException rather than be reported here.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivHowTo;
      ImageView ivHowTo = ViewBindings.findChildViewById(rootView, id);
      if (ivHowTo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.rvStatuses;
      RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
      if (rvStatuses == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TytoTextView tvCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TytoTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs a ConstraintLayout root.
      return new ViewItemHighlightsBinding((ConstraintLayout) rootView, clHeader, ivCalendar,
          ivHowTo, ivIcon, rvDays, rvStatuses, tvCardDescription, tvCardTitle, tvTitle);
    }
    // Runs only after a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
