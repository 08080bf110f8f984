/*
 * Binds the view_item_resource layout, whose FrameLayout root holds an image and two TytoTextView
 * labels. Both inflate overloads end in bind, the only path to the private constructor. bind
 * checks ivImage, titleTextView and viewNowTextView in that order. A missing child raises a
 * NullPointerException naming the first absent id, and a root that is not a FrameLayout raises
 * ClassCastException.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemResourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoTextView viewNowTextView;

  private ViewItemResourceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull TytoTextView titleTextView, @NonNull TytoTextView viewNowTextView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.titleTextView = titleTextView;
    this.viewNowTextView = viewNowTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root. When inflate was called without attaching, this is the view
    // the caller must place in a container.
    return rootView;
  }

  @NonNull
  public static ViewItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root. Any attaching is
    // done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemResourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.viewNowTextView;
      TytoTextView viewNowTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewNowTextView == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root class.
      return new ViewItemResourceBinding((FrameLayout) rootView, ivImage, titleTextView,
          viewNowTextView);
    }
    // For example, an absent viewNowTextView yields a message ending in ":id/viewNowTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
