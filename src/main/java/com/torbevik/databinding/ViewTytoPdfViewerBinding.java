/*
 * Holds typed references to the five children of the PDF viewer layout: a PhotoView, two
 * ImageViews, a LinearLayoutCompat and a TytoTextView. Inflating or wrapping a view ends in bind.
 * Bind finds the children one by one and throws a NullPointerException naming the first missing
 * one. The holder keeps only these final fields, so each bind call returns a new holder.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/** ViewBinding for {@code R.layout.view_tyto_pdf_viewer}. */
public final class ViewTytoPdfViewerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to ConstraintLayout only after every
   * child is found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  /**
   * Found by its own id. Bind does not check whether ivNext or ivPrev sit inside it.
   */
  @NonNull
  public final LinearLayoutCompat llControls;

  @NonNull
  public final TytoTextView tvPageNumber;

  private ViewTytoPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView ivImage,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev, @NonNull LinearLayoutCompat llControls,
      @NonNull TytoTextView tvPageNumber) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.llControls = llControls;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches here. The add below runs only for
    // a true flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tyto_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoPdfViewerBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in the order iv_image, iv_next, iv_prev, ll_controls, tv_page_number. If
      // iv_prev and tv_page_number were both missing, id would stop at R.id.iv_prev and only that
      // name would be reported.
      id = R.id.iv_image;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_prev;
      ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ll_controls;
      LinearLayoutCompat llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TytoTextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      return new ViewTytoPdfViewerBinding((ConstraintLayout) rootView, ivImage, ivNext, ivPrev,
          llControls, tvPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
