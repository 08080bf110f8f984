/*
 * Binds the preset light-edit panel, a LinearLayout root holding one required
 * NightLightMbzLightSelectionView found under R.id.mbz_light_selection. inflate creates the tree,
 * optionally attaches it, and passes it to bind, which either builds the binding or throws naming
 * the missing view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.feature.night_light.uielements.NightLightMbzLightSelectionView;

public final class ViewPresetEditLightPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NightLightMbzLightSelectionView mbzLightSelection;

  private ViewPresetEditLightPanelBinding(@NonNull LinearLayout rootView,
      @NonNull NightLightMbzLightSelectionView mbzLightSelection) {
    this.rootView = rootView;
    this.mbzLightSelection = mbzLightSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetEditLightPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetEditLightPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred, so the inflater only uses parent for layout params; requesting
    // attachment with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_preset_edit_light_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetEditLightPanelBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.mbz_light_selection;
      // findChildViewById searches beneath rootView, so the selection view must be a descendant of
      // the root, not the root itself.
      NightLightMbzLightSelectionView mbzLightSelection = ViewBindings.findChildViewById(rootView, id);
      if (mbzLightSelection == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewPresetEditLightPanelBinding((LinearLayout) rootView, mbzLightSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
