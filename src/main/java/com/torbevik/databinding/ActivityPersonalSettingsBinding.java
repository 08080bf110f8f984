/*
 * Wraps the inflated personal-settings layout in an object that holds a typed, non-null reference
 * to each required child view, so callers reach its spinners, switches, labels and dividers
 * through fields instead of repeated id lookups. The two inflate overloads create the view tree
 * and hand it to bind, which resolves every id in a fixed order and builds the instance through
 * the private constructor. Callers can also call bind directly on a tree inflated elsewhere. The
 * included toolbar is exposed as its own nested binding. Views are never looked up again after
 * construction, so each field keeps pointing at a view of this one tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Instances come only from bind, since the constructor is private, and each instance is tied to a
 * single inflated tree.
 */
public final class ActivityPersonalSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed view to ScrollView, so this is
   * always the layout's ScrollView root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TytoTextView bloodGlucoseLabelTv;

  @NonNull
  public final Spinner bloodGlucoseSpinner;

  @NonNull
  public final LinearLayout dontSellInfoLayout;

  @NonNull
  public final Switch dontSellInfoSwitch;

  /**
   * Divider views are typed as plain View because only their presence is checked, yet bind still
   * fails if any one of them is missing.
   */
  @NonNull
  public final View horizontalLineBelowBloodGlucose;

  @NonNull
  public final View horizontalLineBelowLength;

  @NonNull
  public final View horizontalLineBelowTemperature;

  @NonNull
  public final View horizontalLineBelowWeight;

  @NonNull
  public final View horizontalLineUnderTemperature;

  @NonNull
  public final Switch isFromDontSellMyInfoPlaceSwitch;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TytoTextView privacyPolicyTextView;

  @NonNull
  public final Spinner spinnerLength;

  @NonNull
  public final TytoTextView temperatureLabelTv;

  @NonNull
  public final Spinner temperatureSpinner;

  /**
   * Holds a nested binding rather than a View: bind finds the include's root by id and passes it
   * to SimpleToolbarBinding.bind, so toolbar children are reached through this object.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvLabelLength;

  @NonNull
  public final TytoTextView tvPrivacy;

  @NonNull
  public final TytoTextView tvUnitSettings;

  @NonNull
  public final ConstraintLayout unitSettingLayout;

  @NonNull
  public final TytoTextView weightLabelTv;

  @NonNull
  public final Spinner weightSpinner;

  /**
   * Only bind calls this, after every argument has been checked for null. Several parameters share
   * a type, such as four Spinners and seven TytoTextViews, so the argument order in bind must
   * match this list exactly; a swap would still compile and would assign the wrong view to a
   * field.
   */
  private ActivityPersonalSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TytoTextView bloodGlucoseLabelTv, @NonNull Spinner bloodGlucoseSpinner,
      @NonNull LinearLayout dontSellInfoLayout, @NonNull Switch dontSellInfoSwitch,
      @NonNull View horizontalLineBelowBloodGlucose, @NonNull View horizontalLineBelowLength,
      @NonNull View horizontalLineBelowTemperature, @NonNull View horizontalLineBelowWeight,
      @NonNull View horizontalLineUnderTemperature, @NonNull Switch isFromDontSellMyInfoPlaceSwitch,
      @NonNull LinearLayout privacyLayout, @NonNull TytoTextView privacyPolicyTextView,
      @NonNull Spinner spinnerLength, @NonNull TytoTextView temperatureLabelTv,
      @NonNull Spinner temperatureSpinner, @NonNull SimpleToolbarBinding toolbarWrapper,
      @NonNull TytoTextView tvLabelLength, @NonNull TytoTextView tvPrivacy,
      @NonNull TytoTextView tvUnitSettings, @NonNull ConstraintLayout unitSettingLayout,
      @NonNull TytoTextView weightLabelTv, @NonNull Spinner weightSpinner) {
    this.rootView = rootView;
    this.bloodGlucoseLabelTv = bloodGlucoseLabelTv;
    this.bloodGlucoseSpinner = bloodGlucoseSpinner;
    this.dontSellInfoLayout = dontSellInfoLayout;
    this.dontSellInfoSwitch = dontSellInfoSwitch;
    this.horizontalLineBelowBloodGlucose = horizontalLineBelowBloodGlucose;
    this.horizontalLineBelowLength = horizontalLineBelowLength;
    this.horizontalLineBelowTemperature = horizontalLineBelowTemperature;
    this.horizontalLineBelowWeight = horizontalLineBelowWeight;
    this.horizontalLineUnderTemperature = horizontalLineUnderTemperature;
    this.isFromDontSellMyInfoPlaceSwitch = isFromDontSellMyInfoPlaceSwitch;
    this.privacyLayout = privacyLayout;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.spinnerLength = spinnerLength;
    this.temperatureLabelTv = temperatureLabelTv;
    this.temperatureSpinner = temperatureSpinner;
    this.toolbarWrapper = toolbarWrapper;
    this.tvLabelLength = tvLabelLength;
    this.tvPrivacy = tvPrivacy;
    this.tvUnitSettings = tvUnitSettings;
    this.unitSettingLayout = unitSettingLayout;
    this.weightLabelTv = weightLabelTv;
    this.weightSpinner = weightSpinner;
  }

  /**
   * Overrides the interface method with the narrower ScrollView return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, inflation builds no layout params for the root and the view is left detached
   * for the caller to place.
   */
  @NonNull
  public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes inflate return the layout's own root instead of parent; bind needs that root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_personal_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree that was not produced by inflate. rootView must be this layout's
   * ScrollView root; otherwise the cast at construction throws ClassCastException, even after all
   * lookups succeed.
   */
  @NonNull
  public static ActivityPersonalSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the constant of the
      // check that failed. Because the lookups run in this fixed order, only the first missing
      // view is reported when several are absent.
      id = R.id.bloodGlucoseLabelTv;
      TytoTextView bloodGlucoseLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseLabelTv == null) {
        break missingId;
      }

      id = R.id.bloodGlucoseSpinner;
      Spinner bloodGlucoseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseSpinner == null) {
        break missingId;
      }

      id = R.id.dontSellInfoLayout;
      LinearLayout dontSellInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dontSellInfoLayout == null) {
        break missingId;
      }

      id = R.id.dontSellInfoSwitch;
      Switch dontSellInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dontSellInfoSwitch == null) {
        break missingId;
      }

      id = R.id.horizontal_line_below_blood_glucose;
      View horizontalLineBelowBloodGlucose = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBelowBloodGlucose == null) {
        break missingId;
      }

      id = R.id.horizontal_line_below_length;
      View horizontalLineBelowLength = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBelowLength == null) {
        break missingId;
      }

      id = R.id.horizontal_line_below_temperature;
      View horizontalLineBelowTemperature = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBelowTemperature == null) {
        break missingId;
      }

      id = R.id.horizontal_line_below_weight;
      View horizontalLineBelowWeight = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineBelowWeight == null) {
        break missingId;
      }

      id = R.id.horizontal_line_under_temperature;
      View horizontalLineUnderTemperature = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLineUnderTemperature == null) {
        break missingId;
      }

      id = R.id.isFromDontSellMyInfoPlaceSwitch;
      Switch isFromDontSellMyInfoPlaceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isFromDontSellMyInfoPlaceSwitch == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TytoTextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      // Layout ids mix snake case and camel case, and each constant must match the layout's
      // spelling exactly, as with spinner_length here for the field spinnerLength.
      id = R.id.spinner_length;
      Spinner spinnerLength = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLength == null) {
        break missingId;
      }

      id = R.id.temperatureLabelTv;
      TytoTextView temperatureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabelTv == null) {
        break missingId;
      }

      id = R.id.temperatureSpinner;
      Spinner temperatureSpinner = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSpinner == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // The include's root is found as a plain View first. Only the null check below belongs to
      // this block; the wrapping happens on the next line.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // An exception from this nested bind is not caught here, so it propagates out of this method
      // instead of reaching the throw at the end.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_label_length;
      TytoTextView tvLabelLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLength == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TytoTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUnitSettings;
      TytoTextView tvUnitSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSettings == null) {
        break missingId;
      }

      id = R.id.unitSettingLayout;
      ConstraintLayout unitSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitSettingLayout == null) {
        break missingId;
      }

      id = R.id.weightLabelTv;
      TytoTextView weightLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (weightLabelTv == null) {
        break missingId;
      }

      id = R.id.weightSpinner;
      Spinner weightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (weightSpinner == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The toolbar is passed as its
      // nested binding, not as the raw view found above.
      return new ActivityPersonalSettingsBinding((ScrollView) rootView, bloodGlucoseLabelTv,
          bloodGlucoseSpinner, dontSellInfoLayout, dontSellInfoSwitch,
          horizontalLineBelowBloodGlucose, horizontalLineBelowLength, horizontalLineBelowTemperature,
          horizontalLineBelowWeight, horizontalLineUnderTemperature, isFromDontSellMyInfoPlaceSwitch,
          privacyLayout, privacyPolicyTextView, spinnerLength, temperatureLabelTv, temperatureSpinner,
          binding_toolbarWrapper, tvLabelLength, tvPrivacy, tvUnitSettings, unitSettingLayout,
          weightLabelTv, weightSpinner);
    }
    // Turns the numeric id of the failed lookup into its resource name in package:type/entry form.
    // For example, breaking at the spinner_length check gives a name ending in id/spinner_length.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails here instead of returning an object with a null field, because every field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
