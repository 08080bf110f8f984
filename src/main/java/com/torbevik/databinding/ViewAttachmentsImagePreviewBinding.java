/*
 * Binds a layout whose single referenced child is an ImageGalleryView. inflate creates the tree
 * and passes the root to bind, which finds the gallery by ID and wraps it with the root, or throws
 * when the gallery is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.gallery.ImageGalleryView;

public final class ViewAttachmentsImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageGalleryView imageGallery;

  private ViewAttachmentsImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageGalleryView imageGallery) {
    this.rootView = rootView;
    this.imageGallery = imageGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachmentsImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttachmentsImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_attachments_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttachmentsImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // With one lookup, the error path can only ever report R.id.imageGallery.
    missingId: {
      id = R.id.imageGallery;
      ImageGalleryView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though the gallery was found.
      return new ViewAttachmentsImagePreviewBinding((ConstraintLayout) rootView, imageGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
