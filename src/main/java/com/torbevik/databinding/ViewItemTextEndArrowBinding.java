/*
 * Binds the arrow-row layout, holding typed references to two separator views, a content
 * container, an arrow image and a text view. The inflate overloads build the tree and hand it to
 * bind. bind looks up each child by id in a fixed order and builds the instance only once all five
 * are found, so every public field is non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemTextEndArrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TytoTextView tvText;

  /**
   * The constructor is private, so bind is the only way to create an instance, and that keeps the
   * non-null contract on the fields.
   */
  private ViewItemTextEndArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivNext, @NonNull View topSeparator, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.contentLayout = contentLayout;
    this.ivNext = ivNext;
    this.topSeparator = topSeparator;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTextEndArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTextEndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs, instead
    // of the parent; the parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_item_text_end_arrow, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTextEndArrowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each id is assigned before its lookup, so after a break, id still holds the view that
    // failed. Lookups run in the order shown: if both iv_next and tv_text are missing, the message
    // names only iv_next.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewItemTextEndArrowBinding((ConstraintLayout) rootView, bottomSeparator,
          contentLayout, ivNext, topSeparator, tvText);
    }
    // getResourceName turns the numeric id into a readable resource name ending in id/ plus the
    // entry name, so the message does not show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
