/*
 * Wraps the inflated night-light section card layout, keeping a typed reference to its
 * LinearLayout root and to each of its thirteen named child views. Both inflate overloads build
 * the view tree from R.layout.view_night_light_section_card and pass it to bind. bind looks up
 * every child by id in a fixed order and calls the private constructor only once all of them are
 * found. A binding therefore never exists with a null view field: a single failed lookup makes
 * bind throw before any object is created. The view fields are public and final, so callers read
 * them straight from the instance.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightToggleView;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightSectionCardBinding implements ViewBinding {
  /**
   * The exact view handed to bind, typed as the layout's root class; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout presetSectionBody;

  @NonNull
  public final LinearLayout presetSectionHeader;

  @NonNull
  public final TytoTextView presetSectionLightBrightnessPct;

  @NonNull
  public final LinearLayout presetSectionLightSummary;

  @NonNull
  public final View presetSectionLightSwatchFill;

  @NonNull
  public final ImageView presetSectionLightSwatchPng;

  @NonNull
  public final ImageView presetSectionSoundIcon;

  @NonNull
  public final LinearLayout presetSectionSoundSummary;

  @NonNull
  public final TytoTextView presetSectionSoundValue;

  @NonNull
  public final NightLightToggleView presetSectionSwitch;

  @NonNull
  public final TytoTextView presetSectionTitle;

  @NonNull
  public final View presetSectionTitleDot;

  @NonNull
  public final TytoTextView presetSectionValue;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after its null
   * checks pass; the constructor just stores the references.
   */
  private ViewNightLightSectionCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout presetSectionBody, @NonNull LinearLayout presetSectionHeader,
      @NonNull TytoTextView presetSectionLightBrightnessPct,
      @NonNull LinearLayout presetSectionLightSummary, @NonNull View presetSectionLightSwatchFill,
      @NonNull ImageView presetSectionLightSwatchPng, @NonNull ImageView presetSectionSoundIcon,
      @NonNull LinearLayout presetSectionSoundSummary, @NonNull TytoTextView presetSectionSoundValue,
      @NonNull NightLightToggleView presetSectionSwitch, @NonNull TytoTextView presetSectionTitle,
      @NonNull View presetSectionTitleDot, @NonNull TytoTextView presetSectionValue) {
    this.rootView = rootView;
    this.presetSectionBody = presetSectionBody;
    this.presetSectionHeader = presetSectionHeader;
    this.presetSectionLightBrightnessPct = presetSectionLightBrightnessPct;
    this.presetSectionLightSummary = presetSectionLightSummary;
    this.presetSectionLightSwatchFill = presetSectionLightSwatchFill;
    this.presetSectionLightSwatchPng = presetSectionLightSwatchPng;
    this.presetSectionSoundIcon = presetSectionSoundIcon;
    this.presetSectionSoundSummary = presetSectionSoundSummary;
    this.presetSectionSoundValue = presetSectionSoundValue;
    this.presetSectionSwitch = presetSectionSwitch;
    this.presetSectionTitle = presetSectionTitle;
    this.presetSectionTitleDot = presetSectionTitleDot;
    this.presetSectionValue = presetSectionValue;
  }

  /**
   * Returns the view that bind received. For the inflate overloads that is the newly inflated
   * layout root, already added to parent when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no LayoutParams for the root's layout_
   * attributes; the caller must size and attach the returned root.
   */
  @NonNull
  public static ViewNightLightSectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightSectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's LayoutParams from the layout's
    // attributes. The false flag stops the inflater from attaching, so attaching happens at most
    // once, below.
    View root = inflater.inflate(R.layout.view_night_light_section_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ViewNightLightSectionCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed. The message below is built from it.
    int id;
    // Each lookup breaks out of this block on null, and only when all thirteen succeed is the
    // return reached. Lookups run in this order, so if both preset_section_body and
    // preset_section_header are missing, only preset_section_body is reported.
    missingId: {
      id = R.id.preset_section_body;
      // findChildViewById takes its return type from the variable, so a view with this id but of
      // another class throws ClassCastException here rather than the missing-view error.
      FrameLayout presetSectionBody = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionBody == null) {
        break missingId;
      }

      id = R.id.preset_section_header;
      LinearLayout presetSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionHeader == null) {
        break missingId;
      }

      id = R.id.preset_section_light_brightness_pct;
      TytoTextView presetSectionLightBrightnessPct = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionLightBrightnessPct == null) {
        break missingId;
      }

      id = R.id.preset_section_light_summary;
      LinearLayout presetSectionLightSummary = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionLightSummary == null) {
        break missingId;
      }

      id = R.id.preset_section_light_swatch_fill;
      View presetSectionLightSwatchFill = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionLightSwatchFill == null) {
        break missingId;
      }

      id = R.id.preset_section_light_swatch_png;
      ImageView presetSectionLightSwatchPng = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionLightSwatchPng == null) {
        break missingId;
      }

      id = R.id.preset_section_sound_icon;
      ImageView presetSectionSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionSoundIcon == null) {
        break missingId;
      }

      id = R.id.preset_section_sound_summary;
      LinearLayout presetSectionSoundSummary = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionSoundSummary == null) {
        break missingId;
      }

      id = R.id.preset_section_sound_value;
      TytoTextView presetSectionSoundValue = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionSoundValue == null) {
        break missingId;
      }

      id = R.id.preset_section_switch;
      NightLightToggleView presetSectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionSwitch == null) {
        break missingId;
      }

      id = R.id.preset_section_title;
      TytoTextView presetSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionTitle == null) {
        break missingId;
      }

      id = R.id.preset_section_title_dot;
      View presetSectionTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionTitleDot == null) {
        break missingId;
      }

      id = R.id.preset_section_value;
      TytoTextView presetSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (presetSectionValue == null) {
        break missingId;
      }

      // The root cast is done only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewNightLightSectionCardBinding((LinearLayout) rootView, presetSectionBody,
          presetSectionHeader, presetSectionLightBrightnessPct, presetSectionLightSummary,
          presetSectionLightSwatchFill, presetSectionLightSwatchPng, presetSectionSoundIcon,
          presetSectionSoundSummary, presetSectionSoundValue, presetSectionSwitch,
          presetSectionTitle, presetSectionTitleDot, presetSectionValue);
    }
    // getResourceName turns the failed id into its package:type/entry name. For a missing header,
    // for example, the message ends with id/preset_section_header. It is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
