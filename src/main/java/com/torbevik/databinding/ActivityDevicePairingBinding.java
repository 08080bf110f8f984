/*
 * Binds the device pairing layout to typed view references. inflate loads
 * R.layout.activity_device_pairing and passes the root to bind. bind resolves sixteen child views
 * by ID and hands them, with the root cast to ConstraintLayout, to the private constructor. Since
 * construction only goes through bind, an instance exists only when every listed ID was found;
 * otherwise bind throws NullPointerException naming the first missing one. The toolbar is held as
 * a nested SimpleToolbarBinding built from the view under R.id.toolbarWrapper, not as a plain
 * view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;

public final class ActivityDevicePairingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose ConstraintLayout return type rests on the cast
   * done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etHotspotName;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etHotspotPassword;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etWifiName;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etWifiPassword;

  @NonNull
  public final ConstraintLayout hotspotGroup;

  @NonNull
  public final RadioButton rbHotspot;

  @NonNull
  public final RadioButton rbWifiSSID;

  @NonNull
  public final RadioGroup rgWifiAccessPointSelection;

  @NonNull
  public final TytoTextInputLayout tilHotspotName;

  @NonNull
  public final TytoTextInputLayout tilHotspotPassword;

  @NonNull
  public final TytoTextInputLayout tilWiFiName;

  @NonNull
  public final TytoTextInputLayout tilWiFiPassword;

  /**
   * Holds a nested binding rather than a View, created in bind by SimpleToolbarBinding.bind from
   * the view found under R.id.toolbarWrapper.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ConstraintLayout wifiGroup;

  /**
   * Private, so bind is the only way to create an instance; it stores references without checks
   * and relies on bind having found each of them.
   */
  private ActivityDevicePairingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull TytoTextInputEditTextAutofillNone etHotspotName,
      @NonNull TytoTextInputEditTextAutofillNone etHotspotPassword,
      @NonNull TytoTextInputEditTextAutofillNone etWifiName,
      @NonNull TytoTextInputEditTextAutofillNone etWifiPassword,
      @NonNull ConstraintLayout hotspotGroup, @NonNull RadioButton rbHotspot,
      @NonNull RadioButton rbWifiSSID, @NonNull RadioGroup rgWifiAccessPointSelection,
      @NonNull TytoTextInputLayout tilHotspotName, @NonNull TytoTextInputLayout tilHotspotPassword,
      @NonNull TytoTextInputLayout tilWiFiName, @NonNull TytoTextInputLayout tilWiFiPassword,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TextView tvDescription,
      @NonNull ConstraintLayout wifiGroup) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etHotspotName = etHotspotName;
    this.etHotspotPassword = etHotspotPassword;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.hotspotGroup = hotspotGroup;
    this.rbHotspot = rbHotspot;
    this.rbWifiSSID = rbWifiSSID;
    this.rgWifiAccessPointSelection = rgWifiAccessPointSelection;
    this.tilHotspotName = tilHotspotName;
    this.tilHotspotPassword = tilHotspotPassword;
    this.tilWiFiName = tilWiFiName;
    this.tilWiFiPassword = tilWiFiPassword;
    this.toolbarWrapper = toolbarWrapper;
    this.tvDescription = tvDescription;
    this.wifiGroup = wifiGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityDevicePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, and makes inflate return the layout's own root, not parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_device_pairing, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicePairingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in field-name order, and that order decides which ID is reported when several
      // are absent: if both btnNext and wifiGroup are missing, the break happens at btnNext and
      // only its name reaches the message.
      id = R.id.btnNext;
      // findChildViewById is generic, so this assignment casts the result. A view with this ID but
      // another type fails here with ClassCastException, not with the missing-view message.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etHotspotName;
      TytoTextInputEditTextAutofillNone etHotspotName = ViewBindings.findChildViewById(rootView, id);
      if (etHotspotName == null) {
        break missingId;
      }

      id = R.id.etHotspotPassword;
      TytoTextInputEditTextAutofillNone etHotspotPassword = ViewBindings.findChildViewById(rootView, id);
      if (etHotspotPassword == null) {
        break missingId;
      }

      id = R.id.etWifiName;
      TytoTextInputEditTextAutofillNone etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.etWifiPassword;
      TytoTextInputEditTextAutofillNone etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.hotspotGroup;
      ConstraintLayout hotspotGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotspotGroup == null) {
        break missingId;
      }

      id = R.id.rbHotspot;
      RadioButton rbHotspot = ViewBindings.findChildViewById(rootView, id);
      if (rbHotspot == null) {
        break missingId;
      }

      id = R.id.rbWifiSSID;
      RadioButton rbWifiSSID = ViewBindings.findChildViewById(rootView, id);
      if (rbWifiSSID == null) {
        break missingId;
      }

      id = R.id.rgWifiAccessPointSelection;
      RadioGroup rgWifiAccessPointSelection = ViewBindings.findChildViewById(rootView, id);
      if (rgWifiAccessPointSelection == null) {
        break missingId;
      }

      id = R.id.tilHotspotName;
      TytoTextInputLayout tilHotspotName = ViewBindings.findChildViewById(rootView, id);
      if (tilHotspotName == null) {
        break missingId;
      }

      id = R.id.tilHotspotPassword;
      TytoTextInputLayout tilHotspotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilHotspotPassword == null) {
        break missingId;
      }

      id = R.id.tilWiFiName;
      TytoTextInputLayout tilWiFiName = ViewBindings.findChildViewById(rootView, id);
      if (tilWiFiName == null) {
        break missingId;
      }

      id = R.id.tilWiFiPassword;
      TytoTextInputLayout tilWiFiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilWiFiPassword == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by the nested binding on the next line.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates out before tvDescription and wifiGroup are
      // checked.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.wifiGroup;
      ConstraintLayout wifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiGroup == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException, even after every child was found.
      return new ActivityDevicePairingBinding((ConstraintLayout) rootView, btnNext, etHotspotName,
          etHotspotPassword, etWifiName, etWifiPassword, hotspotGroup, rbHotspot, rbWifiSSID,
          rgWifiAccessPointSelection, tilHotspotName, tilHotspotPassword, tilWiFiName,
          tilWiFiPassword, binding_toolbarWrapper, tvDescription, wifiGroup);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    // getResourceName turns it into a package:type/entry name for the message, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
