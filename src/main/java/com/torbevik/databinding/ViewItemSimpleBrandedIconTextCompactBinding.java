/*
 * Binds the view_item_simple_branded_icon_text_compact layout: a ConstraintLayout root with an
 * icon image and a TytoTextView text. It uses the same field and id names as the binding for
 * view_item_simple_branded_icon_text, but inflates and searches its own layout. inflate passes the
 * new root to bind. bind requires iv_icon and then tv_text, throwing a NullPointerException for
 * the first one missing, before the private constructor stores them.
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

public final class ViewItemSimpleBrandedIconTextCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TytoTextView tvText;

  private ViewItemSimpleBrandedIconTextCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSimpleBrandedIconTextCompactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSimpleBrandedIconTextCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is this layout's root. Attaching, if requested,
    // happens by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_simple_branded_icon_text_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSimpleBrandedIconTextCompactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups stop at the first gap. With both views absent, only iv_icon appears in the
    // exception.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewItemSimpleBrandedIconTextCompactBinding((ConstraintLayout) rootView, ivIcon,
          tvText);
    }
    // getResourceName maps the numeric id to a name such as one ending in ":id/tv_text" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
