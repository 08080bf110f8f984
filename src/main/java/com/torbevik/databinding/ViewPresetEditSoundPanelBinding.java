/*
 * Binds the preset sound-edit panel: a LinearLayout root with a more-options button, a
 * RecyclerView grid and a Material Slider. inflate builds the tree, and bind resolves the three
 * children in a fixed order and keeps them as final public fields that callers read directly. Any
 * missing child stops binding with a NullPointerException that names its ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;

public final class ViewPresetEditSoundPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoButton presetSoundMoreOptions;

  @NonNull
  public final RecyclerView presetSoundQuickGrid;

  @NonNull
  public final Slider presetSoundVolumeSeek;

  private ViewPresetEditSoundPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TytoButton presetSoundMoreOptions,
      @NonNull RecyclerView presetSoundQuickGrid,
      @NonNull Slider presetSoundVolumeSeek) {
    this.rootView = rootView;
    this.presetSoundMoreOptions = presetSoundMoreOptions;
    this.presetSoundQuickGrid = presetSoundQuickGrid;
    this.presetSoundVolumeSeek = presetSoundVolumeSeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetEditSoundPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetEditSoundPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the explicit addView keeps attach behaviour in one
    // place and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_preset_edit_sound_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetEditSoundPanelBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // Each failed lookup breaks with id set to that view's ID. If the button and grid are found
    // but the slider is not, the message names R.id.preset_sound_volume_seek.
    missingId: {
      id = R.id.preset_sound_more_options;
      TytoButton presetSoundMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (presetSoundMoreOptions == null) {
        break missingId;
      }

      id = R.id.preset_sound_quick_grid;
      RecyclerView presetSoundQuickGrid = ViewBindings.findChildViewById(rootView, id);
      if (presetSoundQuickGrid == null) {
        break missingId;
      }

      id = R.id.preset_sound_volume_seek;
      Slider presetSoundVolumeSeek = ViewBindings.findChildViewById(rootView, id);
      if (presetSoundVolumeSeek == null) {
        break missingId;
      }

      // All three children were found at this point; the cast requires a LinearLayout root.
      return new ViewPresetEditSoundPanelBinding((LinearLayout) rootView, presetSoundMoreOptions,
          presetSoundQuickGrid, presetSoundVolumeSeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
