/*
 * Binds a menu item layout that wraps one DeviceConnectionIndicatorView in a ConstraintLayout
 * root. inflate creates the layout and hands the root to bind. bind looks up device_indicator once
 * and throws with its resource name if it is absent, so deviceIndicator is never null on a
 * returned binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorView;

public final class ViewMenuItemDeviceConnectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceConnectionIndicatorView deviceIndicator;

  private ViewMenuItemDeviceConnectionIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceConnectionIndicatorView deviceIndicator) {
    this.rootView = rootView;
    this.deviceIndicator = deviceIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemDeviceConnectionIndicatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemDeviceConnectionIndicatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind to cast. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_menu_item_device_connection_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemDeviceConnectionIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.device_indicator;
      DeviceConnectionIndicatorView deviceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (deviceIndicator == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a wrong root type is only detected
      // once device_indicator is found.
      return new ViewMenuItemDeviceConnectionIndicatorBinding((ConstraintLayout) rootView,
          deviceIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
