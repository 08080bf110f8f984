/*
 * Binds the drawable dialog layout: a FrameLayout root holding one ImageView. Only one lookup is
 * needed, so bind checks it inline without a labeled block. container and the root refer to the
 * same FrameLayout.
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

public final class DialogTytoDrawableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so changes made through it affect the view that getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  private DialogTytoDrawableBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. Attaching it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_tyto_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoDrawableBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    FrameLayout container = (FrameLayout) rootView;

    // The FrameLayout cast above runs before this lookup, so a root of another class fails with
    // ClassCastException before any id check.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    // A missing image is reported by its resource name rather than by returning null.
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DialogTytoDrawableBinding((FrameLayout) rootView, container, image);
  }
}
