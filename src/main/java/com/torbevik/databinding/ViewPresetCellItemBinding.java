/*
 * Binds a preset cell item: inflate loads R.layout.view_preset_cell_item, and bind resolves a
 * color swatch, duration and label text views, and two image views under a FrameLayout root. The
 * swatch is typed as a plain View, so without a cast only View methods are available on it. Every
 * child is required, and the first one absent stops binding with a NullPointerException that names
 * it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPresetCellItemBinding implements ViewBinding {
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
  public final ImageView presetSoundIcon;

  private ViewPresetCellItemBinding(@NonNull FrameLayout rootView,
      @NonNull View presetColorSwatch, @NonNull TytoTextView presetDuration,
      @NonNull TytoTextView presetLabel, @NonNull ImageView presetLightCirclePng,
      @NonNull ImageView presetSoundIcon) {
    this.rootView = rootView;
    this.presetColorSwatch = presetColorSwatch;
    this.presetDuration = presetDuration;
    this.presetLabel = presetLabel;
    this.presetLightCirclePng = presetLightCirclePng;
    this.presetSoundIcon = presetSoundIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so the parent only supplies layout params.
    // The addView below does the attaching, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_preset_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetCellItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If preset_duration is missing, id
    // still holds R.id.preset_duration when the block breaks, so the label and image lookups are
    // skipped and that name is reported.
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

      id = R.id.preset_sound_icon;
      ImageView presetSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (presetSoundIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a FrameLayout or
      // this cast throws.
      return new ViewPresetCellItemBinding((FrameLayout) rootView, presetColorSwatch,
          presetDuration, presetLabel, presetLightCirclePng, presetSoundIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
