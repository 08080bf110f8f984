/*
 * Builds and holds typed references to the dialog_device_not_found layout: a ConstraintLayout
 * root, an image and a message text view. bind resolves the image first and the message second. It
 * returns an immutable holder, or throws with the name of whichever id is missing first. The
 * inflate overloads only create the tree and delegate to bind.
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

/**
 * Same fields and lookup ids as DialogDeviceSerialNotFoundBinding, but tied to a different layout
 * resource, so each layout must be inflated through its own class.
 */
public final class DialogDeviceNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TytoTextView notFoundMessage;

  private DialogDeviceNotFoundBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens in the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_device_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceNotFoundBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgDevice;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      // Reached only when imgDevice was found, so a failure at this step reports notFoundMessage.
      id = R.id.notFoundMessage;
      TytoTextView notFoundMessage = ViewBindings.findChildViewById(rootView, id);
      if (notFoundMessage == null) {
        break missingId;
      }

      return new DialogDeviceNotFoundBinding((ConstraintLayout) rootView, imgDevice,
          notFoundMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
