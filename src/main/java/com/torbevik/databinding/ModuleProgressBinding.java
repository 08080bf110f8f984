/*
 * Binds the module_progress layout: a LinearLayout root holding two line views, an image, and a
 * text view inside its own LinearLayout. inflate creates the tree and hands it to bind. bind finds
 * all five children by id and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ModuleProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dottedLineView;

  @NonNull
  public final ImageView progressImageView;

  @NonNull
  public final LinearLayout progressTextLayout;

  @NonNull
  public final TytoTextView progressTextView;

  @NonNull
  public final View solidLineView;

  /**
   * Reached only from bind once every child is found, so none of these fields is ever null.
   */
  private ModuleProgressBinding(@NonNull LinearLayout rootView, @NonNull View dottedLineView,
      @NonNull ImageView progressImageView, @NonNull LinearLayout progressTextLayout,
      @NonNull TytoTextView progressTextView, @NonNull View solidLineView) {
    this.rootView = rootView;
    this.dottedLineView = dottedLineView;
    this.progressImageView = progressImageView;
    this.progressTextLayout = progressTextLayout;
    this.progressTextView = progressTextView;
    this.solidLineView = solidLineView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-fitting layout params without attaching it.
    // The inflated root, not parent, is returned, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.module_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleProgressBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The children are checked in the order they are written. A null from any of them jumps past
    // the constructor call to the error path, and the later ids are never looked up.
    missingId: {
      id = R.id.dottedLineView;
      // Typed as plain View, so any view class with this id is accepted; only presence is checked.
      // solidLineView below works the same way.
      View dottedLineView = ViewBindings.findChildViewById(rootView, id);
      if (dottedLineView == null) {
        break missingId;
      }

      id = R.id.progressImageView;
      // Unlike the two line views, this one and the text views must match their declared class, or
      // the assignment throws ClassCastException.
      ImageView progressImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressImageView == null) {
        break missingId;
      }

      id = R.id.progressTextLayout;
      LinearLayout progressTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressTextLayout == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TytoTextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.solidLineView;
      View solidLineView = ViewBindings.findChildViewById(rootView, id);
      if (solidLineView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ModuleProgressBinding((LinearLayout) rootView, dottedLineView, progressImageView,
          progressTextLayout, progressTextView, solidLineView);
    }
    // id still holds the value of the lookup that failed. The message therefore names that view's
    // resource, for example one ending in id/progressTextView if only the text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
