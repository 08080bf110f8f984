/*
 * Binds the type-B cell layout: a FrameLayout root with a Material card, an icon visual, an arrow
 * image, and header and body text views. The inflate overloads build the tree and pass it to bind.
 * bind looks up the five children by id in order and wraps them in an immutable holder. A missing
 * child stops binding with a NullPointerException that names it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewItemTypebCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TytoUniversalVisual iconUniversalVisual;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvText;

  /**
   * The constructor is private, so each instance comes from bind with all five children already
   * checked as non-null.
   */
  private ViewItemTypebCellBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TytoUniversalVisual iconUniversalVisual,
      @NonNull ImageView ivArrow, @NonNull TytoTextView tvHeader, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconUniversalVisual = iconUniversalVisual;
    this.ivArrow = ivArrow;
    this.tvHeader = tvHeader;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTypebCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTypebCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the FrameLayout root; parent, if given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.view_item_typeb_cell, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTypebCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first missing view ends the lookups: if card_view is absent, the other four are never
    // checked and the message names card_view.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconUniversalVisual;
      TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (iconUniversalVisual == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewItemTypebCellBinding((FrameLayout) rootView, cardView, iconUniversalVisual,
          ivArrow, tvHeader, tvText);
    }
    // id still holds the id of the lookup that returned null, so getResourceName names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
