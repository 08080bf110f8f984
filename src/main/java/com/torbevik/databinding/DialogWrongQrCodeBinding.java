/*
 * Binds the dialog_wrong_qr_code layout to an object with two required views, an ImageView and a
 * TytoTextView, exposed as public final fields. inflate builds the tree and calls bind. bind
 * checks for both ids below the root and throws when either is absent.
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

public final class DialogWrongQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TytoTextView notFoundMessage;

  private DialogWrongQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDevice, @NonNull TytoTextView notFoundMessage) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.notFoundMessage = notFoundMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrongQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters declared on the root element are not applied to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrongQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_wrong_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrongQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.notFoundMessage;
      TytoTextView notFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessage == null) {
        break missingId;
      }

      // The root is not itself searched for either id; it is only cast, which requires a
      // ConstraintLayout.
      return new DialogWrongQrCodeBinding((ConstraintLayout) rootView, imgDevice, notFoundMessage);
    }
    // If imgDevice is absent, id is still R.id.imgDevice, so the message names that view and
    // notFoundMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
