/*
 * Binds the view_item_settings_switch layout: a ConstraintLayout root with a divider view, a
 * platform Switch and a TytoTextView label. The inflate overloads inflate the layout and hand its
 * root to bind. bind looks up divider, switch_button and tv_name in that order. A missing one
 * raises a NullPointerException naming its id; otherwise the private constructor stores all three.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemSettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Typed as android.widget.Switch. The lookup result is assigned to this type, so the view under
   * switch_button must be a Switch or the assignment fails with ClassCastException.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TytoTextView tvName;

  private ViewItemSettingsSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Switch switchButton, @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchButton = switchButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent supplies layout params, and attaching
    // is done separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSettingsSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first failing lookup breaks out with id set to it. If the divider is missing, the switch
    // and label are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switch_button;
      Switch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewItemSettingsSwitchBinding((ConstraintLayout) rootView, divider, switchButton,
          tvName);
    }
    // Turns the id into its resource name, e.g. a message ending in ":id/switch_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
