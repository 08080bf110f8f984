/*
 * Binds the kiosk settings layout to a typed object with 15 public final child-view fields.
 * inflate inflates the layout, optionally adds it to a parent, then hands the root to bind. bind
 * finds each child by id in field order and constructs the instance only after every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the first view it could not find.
 * The fields are set once and never reassigned.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Callers reach the root through getRoot and the children through the fields.
 */
public final class FragmentKioskSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * bind requires this container and clEditSettings to be present in the same tree at once;
   * whichever is shown is left to the code that uses the binding.
   */
  @NonNull
  public final ConstraintLayout clCreateSettings;

  @NonNull
  public final ConstraintLayout clEditSettings;

  @NonNull
  public final TytoEditText edtKioskName;

  @NonNull
  public final TytoEditText edtRegistrationCode;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TytoTextView tvCodeHint;

  @NonNull
  public final TytoTextView tvCodeValue;

  @NonNull
  public final TytoTextView tvKioskNameHint;

  @NonNull
  public final TytoTextView tvKioskNameValue;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Only bind calls this constructor, after ruling out every null, so it simply stores its
   * arguments.
   */
  private FragmentKioskSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ButtonHolder buttonHolder,
      @NonNull ConstraintLayout clCreateSettings, @NonNull ConstraintLayout clEditSettings,
      @NonNull TytoEditText edtKioskName, @NonNull TytoEditText edtRegistrationCode,
      @NonNull ImageView ivEdit, @NonNull View middleDivider, @NonNull View topDivider,
      @NonNull TytoTextView tvCodeHint, @NonNull TytoTextView tvCodeValue,
      @NonNull TytoTextView tvKioskNameHint, @NonNull TytoTextView tvKioskNameValue,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buttonHolder = buttonHolder;
    this.clCreateSettings = clCreateSettings;
    this.clEditSettings = clEditSettings;
    this.edtKioskName = edtKioskName;
    this.edtRegistrationCode = edtRegistrationCode;
    this.ivEdit = ivEdit;
    this.middleDivider = middleDivider;
    this.topDivider = topDivider;
    this.tvCodeHint = tvCodeHint;
    this.tvCodeValue = tvCodeValue;
    this.tvKioskNameHint = tvKioskNameHint;
    this.tvKioskNameValue = tvKioskNameValue;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKioskSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKioskSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent is still passed so the
    // root's layout params match the parent type.
    View root = inflater.inflate(R.layout.fragment_kiosk_settings, parent, false);
    // A true flag needs a non-null parent, since the view is added by hand here and a null parent
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an already inflated copy of this layout with a ConstraintLayout root.
   */
  @NonNull
  public static FragmentKioskSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id before each lookup keeps, at any break, the id of the view that came back null;
      // the code after the block reads it from there.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Worked case: if clCreateSettings is absent, the bottom_divider and buttonHolder lookups
      // succeed, this lookup returns null, and the error names clCreateSettings. Later views are
      // never searched.
      id = R.id.clCreateSettings;
      ConstraintLayout clCreateSettings = ViewBindings.findChildViewById(rootView, id);
      if (clCreateSettings == null) {
        break missingId;
      }

      id = R.id.clEditSettings;
      ConstraintLayout clEditSettings = ViewBindings.findChildViewById(rootView, id);
      if (clEditSettings == null) {
        break missingId;
      }

      id = R.id.edtKioskName;
      TytoEditText edtKioskName = ViewBindings.findChildViewById(rootView, id);
      if (edtKioskName == null) {
        break missingId;
      }

      id = R.id.edtRegistrationCode;
      TytoEditText edtRegistrationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtRegistrationCode == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_code_hint;
      TytoTextView tvCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeHint == null) {
        break missingId;
      }

      id = R.id.tv_code_value;
      TytoTextView tvCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_name_hint;
      TytoTextView tvKioskNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskNameHint == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_name_value;
      TytoTextView tvKioskNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskNameValue == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 15 lookups found a view. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentKioskSettingsBinding((ConstraintLayout) rootView, bottomDivider,
          buttonHolder, clCreateSettings, clEditSettings, edtKioskName, edtRegistrationCode, ivEdit,
          middleDivider, topDivider, tvCodeHint, tvCodeValue, tvKioskNameHint, tvKioskNameValue,
          tvSubtitle, tvTitle);
    }
    // The int id becomes its package:type/entry resource name, so the thrown message names the
    // layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
