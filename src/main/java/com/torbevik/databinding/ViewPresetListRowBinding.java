/*
 * Binds a preset list row: a FrameLayout root holding a color swatch View, duration and label text
 * views, a light-circle image, a sound icon and an inner LinearLayout content container. It
 * resolves the same swatch, duration, label and image IDs as the preset cell item binding, plus
 * preset_list_row_content, so both layouts share those child IDs. inflate creates the row, and
 * bind resolves all six children, throwing a NullPointerException that names the first one
 * missing.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPresetListRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View presetColorSwatch;

  @NonNull
  public final TytoTextView presetDuration;

  @NonNull
  public final TytoTextView presetLabel;

  @NonNull
  public final ImageView presetLightCirclePng;

  @NonNull
  public final LinearLayout presetListRowContent;

  @NonNull
  public final ImageView presetSoundIcon;

  private ViewPresetListRowBinding(@NonNull FrameLayout rootView, @NonNull View presetColorSwatch,
      @NonNull TytoTextView presetDuration, @NonNull TytoTextView presetLabel,
      @NonNull ImageView presetLightCirclePng, @NonNull LinearLayout presetListRowContent,
      @NonNull ImageView presetSoundIcon) {
    this.rootView = rootView;
    this.presetColorSwatch = presetColorSwatch;
    this.presetDuration = presetDuration;
    this.presetLabel = presetLabel;
    this.presetLightCirclePng = presetLightCirclePng;
    this.presetListRowContent = presetListRowContent;
    this.presetSoundIcon = presetSoundIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params during inflation. The row is attached
    // afterwards by addView, which requires that parent to be non-null.
    View root = inflater.inflate(R.layout.view_preset_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetListRowBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Six lookups run in a fixed order, and id is overwritten before each, so a break leaves it on
    // the first absent view. For example, if everything up to preset_light_circle_png is found but
    // preset_list_row_content is missing, that ID is reported and preset_sound_icon is never
    // looked up.
    missingId: {
      id = R.id.preset_color_swatch;
      View presetColorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (presetColorSwatch == null) {
        break missingId;
      }

      id = R.id.preset_duration;
      TytoTextView presetDuration = ViewBindings.findChildViewById(rootView, id);
      if (presetDuration == null) {
        break missingId;
      }

      id = R.id.preset_label;
      TytoTextView presetLabel = ViewBindings.findChildViewById(rootView, id);
      if (presetLabel == null) {
        break missingId;
      }

      id = R.id.preset_light_circle_png;
      ImageView presetLightCirclePng = ViewBindings.findChildViewById(rootView, id);
      if (presetLightCirclePng == null) {
        break missingId;
      }

      // The content container is a descendant of the root, not the root itself, so it is looked up
      // like the other children.
      id = R.id.preset_list_row_content;
      LinearLayout presetListRowContent = ViewBindings.findChildViewById(rootView, id);
      if (presetListRowContent == null) {
        break missingId;
      }

      id = R.id.preset_sound_icon;
      ImageView presetSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetSoundIcon == null) {
        break missingId;
      }

      // Reached only with all six children non-null; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ViewPresetListRowBinding((FrameLayout) rootView, presetColorSwatch, presetDuration,
          presetLabel, presetLightCirclePng, presetListRowContent, presetSoundIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
