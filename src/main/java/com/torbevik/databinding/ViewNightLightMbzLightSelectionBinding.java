/*
 * Binds the view_night_light_mbz_light_selection layout, whose inflated content goes straight into
 * a caller-supplied parent rather than under a root of its own. inflate requires a parent,
 * inflates into it, then binds against that same parent. As a result, getRoot returns the parent
 * and the eleven fields are its descendants: two SeekBars, a Slider, a RecyclerView, four
 * LinearLayouts and three text views. Because there is no standalone root, the only inflate
 * overload takes a non-null parent and getRoot is typed as View, not ConstraintLayout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightMbzLightSelectionBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. Through inflate, this is the parent container, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar colourTemperatureSeek;

  @NonNull
  public final TextView innerTabColor;

  @NonNull
  public final TextView innerTabNatural;

  @NonNull
  public final LinearLayout lightInnerTabsRow;

  @NonNull
  public final RecyclerView lightRecyclerView;

  @NonNull
  public final LinearLayout panelColor;

  @NonNull
  public final LinearLayout panelNatural;

  @NonNull
  public final TytoTextView presetBrightnessPercentLabel;

  @NonNull
  public final LinearLayout presetBrightnessRow;

  /**
   * This is a Material Slider, unlike the two SeekBar fields, so its value and listener calls
   * differ from theirs.
   */
  @NonNull
  public final Slider presetLightBrightnessSeek;

  @NonNull
  public final SeekBar solidHueSeek;

  private ViewNightLightMbzLightSelectionBinding(@NonNull View rootView,
      @NonNull SeekBar colourTemperatureSeek, @NonNull TextView innerTabColor,
      @NonNull TextView innerTabNatural, @NonNull LinearLayout lightInnerTabsRow,
      @NonNull RecyclerView lightRecyclerView, @NonNull LinearLayout panelColor,
      @NonNull LinearLayout panelNatural,
      @NonNull TytoTextView presetBrightnessPercentLabel,
      @NonNull LinearLayout presetBrightnessRow, @NonNull Slider presetLightBrightnessSeek,
      @NonNull SeekBar solidHueSeek) {
    this.rootView = rootView;
    this.colourTemperatureSeek = colourTemperatureSeek;
    this.innerTabColor = innerTabColor;
    this.innerTabNatural = innerTabNatural;
    this.lightInnerTabsRow = lightInnerTabsRow;
    this.lightRecyclerView = lightRecyclerView;
    this.panelColor = panelColor;
    this.panelNatural = panelNatural;
    this.presetBrightnessPercentLabel = presetBrightnessPercentLabel;
    this.presetBrightnessRow = presetBrightnessRow;
    this.presetLightBrightnessSeek = presetLightBrightnessSeek;
    this.solidHueSeek = solidHueSeek;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightMbzLightSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check fails fast, with a
    // NullPointerException naming the argument, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated content to parent
    // and returns parent itself, so no separate addView is needed.
    inflater.inflate(R.layout.view_night_light_mbz_light_selection, parent);
    // Binding against parent means the lookups cover everything inside parent, including any views
    // it already held before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewNightLightMbzLightSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in declaration order. A null from any of them, for example
    // panel_color, exits with id set to that ID and leaves later views such as panel_natural
    // unsearched.
    missingId: {
      id = R.id.colour_temperature_seek;
      SeekBar colourTemperatureSeek = ViewBindings.findChildViewById(rootView, id);
      if (colourTemperatureSeek == null) {
        break missingId;
      }

      id = R.id.inner_tab_color;
      TextView innerTabColor = ViewBindings.findChildViewById(rootView, id);
      if (innerTabColor == null) {
        break missingId;
      }

      id = R.id.inner_tab_natural;
      TextView innerTabNatural = ViewBindings.findChildViewById(rootView, id);
      if (innerTabNatural == null) {
        break missingId;
      }

      id = R.id.light_inner_tabs_row;
      LinearLayout lightInnerTabsRow = ViewBindings.findChildViewById(rootView, id);
      if (lightInnerTabsRow == null) {
        break missingId;
      }

      id = R.id.light_recycler_view;
      RecyclerView lightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lightRecyclerView == null) {
        break missingId;
      }

      id = R.id.panel_color;
      LinearLayout panelColor = ViewBindings.findChildViewById(rootView, id);
      if (panelColor == null) {
        break missingId;
      }

      id = R.id.panel_natural;
      LinearLayout panelNatural = ViewBindings.findChildViewById(rootView, id);
      if (panelNatural == null) {
        break missingId;
      }

      id = R.id.preset_brightness_percent_label;
      TytoTextView presetBrightnessPercentLabel = ViewBindings.findChildViewById(rootView, id);
      if (presetBrightnessPercentLabel == null) {
        break missingId;
      }

      id = R.id.preset_brightness_row;
      LinearLayout presetBrightnessRow = ViewBindings.findChildViewById(rootView, id);
      if (presetBrightnessRow == null) {
        break missingId;
      }

      id = R.id.preset_light_brightness_seek;
      Slider presetLightBrightnessSeek = ViewBindings.findChildViewById(rootView, id);
      if (presetLightBrightnessSeek == null) {
        break missingId;
      }

      id = R.id.solid_hue_seek;
      SeekBar solidHueSeek = ViewBindings.findChildViewById(rootView, id);
      if (solidHueSeek == null) {
        break missingId;
      }

      // There is no cast here: rootView is stored as the View it was given, so bind accepts any
      // parent type.
      return new ViewNightLightMbzLightSelectionBinding(rootView, colourTemperatureSeek,
          innerTabColor, innerTabNatural, lightInnerTabsRow, lightRecyclerView, panelColor,
          panelNatural, presetBrightnessPercentLabel, presetBrightnessRow, presetLightBrightnessSeek,
          solidHueSeek);
    }
    // Reached only through a break. The message carries the resource name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
