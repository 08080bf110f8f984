/*
 * Binds the view_image_gallery_item layout, whose ConstraintLayout root is also exposed as
 * clIvContainer. Two ImageViews are found by the ids itemTagImage and ivImage. inflate creates the
 * layout and calls bind, which reuses the root, looks up itemTagImage and then ivImage, and builds
 * the binding only when both exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

public final class ViewImageGalleryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clIvContainer;

  @NonNull
  public final ImageView itemTagImage;

  @NonNull
  public final ImageView ivImage;

  private ViewImageGalleryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIvContainer, @NonNull ImageView itemTagImage,
      @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.clIvContainer = clIvContainer;
    this.itemTagImage = itemTagImage;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies layout params to the inflated root; the root is added to parent
   * only when attachToParent is true.
   */
  @NonNull
  public static ViewImageGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageGalleryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Set before id is assigned; the root is always present, so only the two image lookups below
      // can take the missing-id path.
      ConstraintLayout clIvContainer = (ConstraintLayout) rootView;

      id = R.id.itemTagImage;
      ImageView itemTagImage = ViewBindings.findChildViewById(rootView, id);
      if (itemTagImage == null) {
        break missingId;
      }

      // If itemTagImage and ivImage are both missing, this lookup never runs and the error names
      // itemTagImage.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new ViewImageGalleryItemBinding((ConstraintLayout) rootView, clIvContainer,
          itemTagImage, ivImage);
    }
    // getResourceName gives the package:type/name form of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
