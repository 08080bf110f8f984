/*
 * Binds the activity_tyto_document_viewer layout: close and share images plus a
 * TytoDocumentViewerView, under a ConstraintLayout root. The two inflate overloads inflate the
 * layout and delegate to bind, which looks up iv_close, iv_share and tyto_document_viewer in that
 * order. When every view is present it returns a holder whose fields never change. Otherwise it
 * throws a NullPointerException whose message gives the resource name of the first missing view.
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
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerView;

public final class ActivityTytoDocumentViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TytoDocumentViewerView tytoDocumentViewer;

  private ActivityTytoDocumentViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare,
      @NonNull TytoDocumentViewerView tytoDocumentViewer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.tytoDocumentViewer = tytoDocumentViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTytoDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for a detached root: with no parent, attachToParent has to stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTytoDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; parent only shapes its layout params, and the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tyto_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTytoDocumentViewerBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only iv_share is missing, ivClose is found first, and this ends holding
    // R.id.iv_share when the block breaks.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tyto_document_viewer;
      TytoDocumentViewerView tytoDocumentViewer = ViewBindings.findChildViewById(rootView, id);
      if (tytoDocumentViewer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new ActivityTytoDocumentViewerBinding((ConstraintLayout) rootView, ivClose, ivShare,
          tytoDocumentViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
