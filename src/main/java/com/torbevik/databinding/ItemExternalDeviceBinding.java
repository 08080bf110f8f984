/*
 * Binds the item_external_device layout, giving typed access to a device image and two text views
 * under a ConstraintLayout root. inflate creates the views and delegates to bind, which looks up
 * iv_device, tv_device and tv_device_status in that order. The constructor runs only when all
 * three lookups succeed, so every field of a returned instance is set.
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

public final class ItemExternalDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TytoTextView tvDevice;

  @NonNull
  public final TytoTextView tvDeviceStatus;

  private ItemExternalDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
      @NonNull TytoTextView tvDevice, @NonNull TytoTextView tvDeviceStatus) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.tvDevice = tvDevice;
    this.tvDeviceStatus = tvDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExternalDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and no attachment. The caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExternalDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. attachToParent is honoured by the explicit addView
    // below instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_external_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExternalDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order. If tv_device is missing, id ends at R.id.tv_device,
      // tv_device_status is never searched, and the message names tv_device.
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TytoTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TytoTextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout's top element is some other
      // type.
      return new ItemExternalDeviceBinding((ConstraintLayout) rootView, ivDevice, tvDevice,
          tvDeviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
