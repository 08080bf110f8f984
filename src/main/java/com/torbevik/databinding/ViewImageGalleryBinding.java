/*
 * Binds the view_image_gallery layout: a ConstraintLayout root with ten typed children. These are
 * three ImageViews, two nested ConstraintLayouts, a BodyPartAutoCompleteTextView, a ProgressBar, a
 * RecyclerView and two TytoTextViews. inflate creates the layout and passes its root to bind,
 * which looks the children up one by one in alphabetical field order and returns a binding holding
 * all of them with the root. The first child not found stops the lookups and makes bind throw a
 * NullPointerException naming its id; a root of another type fails the cast.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.gallery.BodyPartAutoCompleteTextView;

public final class ViewImageGalleryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the public fields all point at views found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  /**
   * editTagLayout and tagHolder are both ConstraintLayouts found by separate ids, distinct from
   * the root.
   */
  @NonNull
  public final ConstraintLayout editTagLayout;

  /**
   * Typed as BodyPartAutoCompleteTextView, so the view with id edtTagName must be that class or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BodyPartAutoCompleteTextView edtTagName;

  @NonNull
  public final ImageView ivPreview;

  /**
   * The ProgressBar is returned as inflated; bind sets no visibility or progress on it.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final ConstraintLayout tagHolder;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvTagText;

  /**
   * Ten children plus the root, all required non-null; only bind calls this, after every lookup
   * has succeeded.
   */
  private ViewImageGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImage, @NonNull ConstraintLayout editTagLayout,
      @NonNull BodyPartAutoCompleteTextView edtTagName, @NonNull ImageView ivPreview,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvImages,
      @NonNull ConstraintLayout tagHolder, @NonNull ImageView tagImage,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvTagText) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.editTagLayout = editTagLayout;
    this.edtTagName = edtTagName;
    this.ivPreview = ivPreview;
    this.progress = progress;
    this.rvImages = rvImages;
    this.tagHolder = tagHolder;
    this.tagImage = tagImage;
    this.tvDate = tvDate;
    this.tvTagText = tvTagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching, if asked for, is done by
    // hand so bind still receives that root.
    View root = inflater.inflate(R.layout.view_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.editTagLayout;
      ConstraintLayout editTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTagLayout == null) {
        break missingId;
      }

      id = R.id.edtTagName;
      BodyPartAutoCompleteTextView edtTagName = ViewBindings.findChildViewById(rootView, id);
      if (edtTagName == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Example: if only progress is absent, the four lookups before it succeed, the five after it
      // never run, and the message names R.id.progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tagHolder;
      ConstraintLayout tagHolder = ViewBindings.findChildViewById(rootView, id);
      if (tagHolder == null) {
        break missingId;
      }

      id = R.id.tagImage;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TytoTextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      return new ViewImageGalleryBinding((ConstraintLayout) rootView, deleteImage, editTagLayout,
          edtTagName, ivPreview, progress, rvImages, tagHolder, tagImage, tvDate, tvTagText);
    }
    // id was set just before the failed lookup, so it names the missing view, never an earlier one
    // that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
