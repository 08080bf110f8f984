/*
 * Holds typed references to the eight named children of the slider-controls layout under its
 * LinearLayout root: two Material Slider widgets, two NightLightToggleView widgets and four
 * ImageViews. inflate builds the tree from R.layout.view_night_light_slider_controls and passes it
 * to bind. bind resolves each id in turn and constructs the binding only when every lookup
 * succeeds. Any missing id ends in an exception that names it, so a returned binding never holds a
 * null field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightToggleView;

public final class ViewNightLightSliderControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightBrightnessIconHigh;

  @NonNull
  public final ImageView lightBrightnessIconLow;

  @NonNull
  public final Slider lightBrightnessSlider;

  @NonNull
  public final NightLightToggleView lightToggle;

  @NonNull
  public final NightLightToggleView soundToggle;

  @NonNull
  public final ImageView soundVolumeIconHigh;

  @NonNull
  public final ImageView soundVolumeIconLow;

  @NonNull
  public final Slider soundVolumeSlider;

  /**
   * Reachable only from bind, after all eight references have been checked for null.
   */
  private ViewNightLightSliderControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightBrightnessIconHigh, @NonNull ImageView lightBrightnessIconLow,
      @NonNull Slider lightBrightnessSlider, @NonNull NightLightToggleView lightToggle,
      @NonNull NightLightToggleView soundToggle, @NonNull ImageView soundVolumeIconHigh,
      @NonNull ImageView soundVolumeIconLow, @NonNull Slider soundVolumeSlider) {
    this.rootView = rootView;
    this.lightBrightnessIconHigh = lightBrightnessIconHigh;
    this.lightBrightnessIconLow = lightBrightnessIconLow;
    this.lightBrightnessSlider = lightBrightnessSlider;
    this.lightToggle = lightToggle;
    this.soundToggle = soundToggle;
    this.soundVolumeIconHigh = soundVolumeIconHigh;
    this.soundVolumeIconLow = soundVolumeIconLow;
    this.soundVolumeSlider = soundVolumeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from its layout_ attributes until the caller
   * attaches it.
   */
  @NonNull
  public static ViewNightLightSliderControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightSliderControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies the type of LayoutParams built for the
    // root.
    View root = inflater.inflate(R.layout.view_night_light_slider_controls, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightLightSliderControlsBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The lookups run in this fixed order. The first null breaks out, and the ids after it are not
    // checked.
    missingId: {
      id = R.id.light_brightness_icon_high;
      ImageView lightBrightnessIconHigh = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightnessIconHigh == null) {
        break missingId;
      }

      id = R.id.light_brightness_icon_low;
      ImageView lightBrightnessIconLow = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightnessIconLow == null) {
        break missingId;
      }

      id = R.id.light_brightness_slider;
      // The slider type comes from this declaration, so a view with this id that is not a Slider
      // throws ClassCastException here instead of the missing-view error.
      Slider lightBrightnessSlider = ViewBindings.findChildViewById(rootView, id);
      if (lightBrightnessSlider == null) {
        break missingId;
      }

      id = R.id.light_toggle;
      NightLightToggleView lightToggle = ViewBindings.findChildViewById(rootView, id);
      if (lightToggle == null) {
        break missingId;
      }

      id = R.id.sound_toggle;
      NightLightToggleView soundToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundToggle == null) {
        break missingId;
      }

      id = R.id.sound_volume_icon_high;
      ImageView soundVolumeIconHigh = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeIconHigh == null) {
        break missingId;
      }

      id = R.id.sound_volume_icon_low;
      ImageView soundVolumeIconLow = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeIconLow == null) {
        break missingId;
      }

      id = R.id.sound_volume_slider;
      Slider soundVolumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (soundVolumeSlider == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast then requires the root to be a
      // LinearLayout.
      return new ViewNightLightSliderControlsBinding((LinearLayout) rootView,
          lightBrightnessIconHigh, lightBrightnessIconLow, lightBrightnessSlider, lightToggle,
          soundToggle, soundVolumeIconHigh, soundVolumeIconLow, soundVolumeSlider);
    }
    // The failed id becomes its package:type/entry resource name. If only sound_toggle is missing,
    // the message ends with id/sound_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
