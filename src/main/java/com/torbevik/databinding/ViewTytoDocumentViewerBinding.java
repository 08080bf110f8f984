/*
 * Holds the document viewer layout's root and its single FrameLayout child, which is found by id
 * when the binding is made. Inflating a new view and wrapping an existing one both end in bind.
 * Bind throws if the child is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/** ViewBinding for {@code R.layout.view_tyto_document_viewer}. */
public final class ViewTytoDocumentViewerBinding implements ViewBinding {
  /**
   * This is the same object bind receives, cast to FrameLayout only after the child is found. A
   * missing child is therefore reported before a wrong root type is.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameViewerContainer;

  private ViewTytoDocumentViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameViewerContainer) {
    this.rootView = rootView;
    this.frameViewerContainer = frameViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoDocumentViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoDocumentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added to parent below instead,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_tyto_document_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoDocumentViewerBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.frame_viewer_container;
      FrameLayout frameViewerContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameViewerContainer == null) {
        break missingId;
      }

      return new ViewTytoDocumentViewerBinding((FrameLayout) rootView, frameViewerContainer);
    }
    // Reached only when the lookup returned null. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
