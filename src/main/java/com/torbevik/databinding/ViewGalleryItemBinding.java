/*
 * Binds the view_gallery_item layout, whose ConstraintLayout root is exposed both through getRoot
 * and as clItemImage. Two ImageViews are looked up by the ids exo_play and iv_image. inflate
 * creates the layout and calls bind, which builds the binding only when both images are found.
 * Otherwise it throws a NullPointerException naming the first id not found.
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

public final class ViewGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind reuses the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clItemImage;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView ivImage;

  private ViewGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemImage, @NonNull ImageView exoPlay,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.clItemImage = clItemImage;
    this.exoPlay = exoPlay;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; adding the root to parent is a
    // separate step below.
    View root = inflater.inflate(R.layout.view_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Taken from the root before any id is set, so it cannot take the missing-id path; a root
      // that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout clItemImage = (ConstraintLayout) rootView;

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      // Checked second; if exo_play and iv_image are both absent, the error reports exo_play.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ViewGalleryItemBinding((ConstraintLayout) rootView, clItemImage, exoPlay, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
