/*
 * Binds the dialog layout that places an image above a message: a ConstraintLayout root with an
 * ImageView and a TytoTextView. inflate builds the tree and hands its root to bind. bind finds the
 * image first and then the message, and returns the binding or throws with the first id it could
 * not find.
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
import com.torbevik.ui.widget.TytoTextView;

public final class DialogTytoDrawableAboveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvMessage;

  private DialogTytoDrawableAboveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TytoTextView tvMessage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoDrawableAboveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoDrawableAboveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind, not parent. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tyto_drawable_above_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoDrawableAboveMessageBinding bind(@NonNull View rootView) {
    int id;
    // If iv_image is absent, the break leaves id at R.id.iv_image and tv_message is never
    // searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogTytoDrawableAboveMessageBinding((ConstraintLayout) rootView, ivImage,
          tvMessage);
    }
    // Reached only through a break. The resource name lets the exception say which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
