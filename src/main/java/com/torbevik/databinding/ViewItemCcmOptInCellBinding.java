/*
 * Wraps the view_item_ccm_opt_in_cell layout in a holder that exposes its FrameLayout root and
 * eleven views: ten found by id beneath the root, plus rootLayout, which is the root itself.
 * inflate creates the tree and passes its root to bind. bind checks the ids one at a time in field
 * order and builds the holder only if none is missing; otherwise it throws a NullPointerException
 * naming the first absent id. Callers therefore get either a fully populated holder or an
 * exception, never a partly filled one.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewItemCcmOptInCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundImage;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final TytoUniversalVisual iconUniversalVisual;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TytoTextView moreTextView;

  /**
   * This ConstraintLayout is found by id below the root, so it is a different view from
   * rootLayout, which is the root FrameLayout.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  /**
   * Same instance as rootView; bind takes it by casting the root rather than by a lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private ViewItemCcmOptInCellBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundImage, @NonNull CardView card, @NonNull ImageView closeImageView,
      @NonNull TytoUniversalVisual iconUniversalVisual, @NonNull ImageView ivArrow,
      @NonNull TytoTextView moreTextView, @NonNull ConstraintLayout rootConstraint,
      @NonNull FrameLayout rootLayout, @NonNull View separator,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.card = card;
    this.closeImageView = closeImageView;
    this.iconUniversalVisual = iconUniversalVisual;
    this.ivArrow = ivArrow;
    this.moreTextView = moreTextView;
    this.rootConstraint = rootConstraint;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCcmOptInCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCcmOptInCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_ccm_opt_in_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCcmOptInCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id holds the id currently being looked up, and lookups run from backgroundImage through
    // titleTextView. So if both card and separator are absent, the reported id is card.
    missingId: {
      id = R.id.backgroundImage;
      View backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.iconUniversalVisual;
      TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (iconUniversalVisual == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TytoTextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.rootConstraint;
      ConstraintLayout rootConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rootConstraint == null) {
        break missingId;
      }

      // This cast comes after the rootConstraint lookup. A root that is not a FrameLayout
      // therefore passes the first seven lookups and only then throws ClassCastException, while a
      // missing earlier child is reported before the cast is reached.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new ViewItemCcmOptInCellBinding((FrameLayout) rootView, backgroundImage, card,
          closeImageView, iconUniversalVisual, ivArrow, moreTextView, rootConstraint, rootLayout,
          separator, subtitleTextView, titleTextView);
    }
    // The message carries the qualified resource name, for example
    // com.torbevik:id/subtitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
