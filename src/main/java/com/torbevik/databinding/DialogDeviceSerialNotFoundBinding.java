/*
 * Builds and holds typed references to the dialog_device_serial_not_found layout: a
 * ConstraintLayout root with an image and a message text view. inflate creates the tree,
 * optionally attaches it, and calls bind. bind looks up imgDevice, then notFoundMessage. It either
 * returns an immutable holder or throws naming the missing id.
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

public final class DialogDeviceSerialNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final TytoTextView notFoundMessage;

  /**
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private DialogDeviceSerialNotFoundBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDeviceSerialNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceSerialNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true. The inflater then returns
    // the layout's own root rather than the parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.dialog_device_serial_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceSerialNotFoundBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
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

      // The root is cast, not looked up, so it must itself be a ConstraintLayout or a
      // ClassCastException is raised.
      return new DialogDeviceSerialNotFoundBinding((ConstraintLayout) rootView, imgDevice,
          notFoundMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
