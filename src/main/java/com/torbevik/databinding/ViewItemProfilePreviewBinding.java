/*
 * Wraps the view_item_profile_preview layout, whose ConstraintLayout root holds a divider, an
 * arrow image and two TytoTextView labels, and exposes them as public final fields. inflate
 * creates the view tree and passes it to bind. bind can also be called on a view inflated
 * elsewhere. In either case bind checks that each required child exists before the private
 * constructor stores them.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemProfilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, the same object getRoot returns, and not to a
   * child found by id.
   */
  @NonNull
  public final ConstraintLayout clUsernameContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvValue;

  private ViewItemProfilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUsernameContainer, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull TytoTextView tvName, @NonNull TytoTextView tvValue) {
    this.rootView = rootView;
    this.clUsernameContainer = clUsernameContainer;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProfilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProfilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so a non-null parent only lends its layout
    // params. Attaching happens below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_item_profile_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProfilePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast instead of by lookup because the container is the root. A root of another
      // class makes this cast throw ClassCastException before any child is checked.
      ConstraintLayout clUsernameContainer = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TytoTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewItemProfilePreviewBinding((ConstraintLayout) rootView, clUsernameContainer,
          divider, ivArrow, tvName, tvValue);
    }
    // Reached only through a break, with id holding the first absent view. For example, with
    // tvName missing the message ends in ":id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
