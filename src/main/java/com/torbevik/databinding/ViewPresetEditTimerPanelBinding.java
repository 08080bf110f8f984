/*
 * Binds the preset timer-edit panel: a LinearLayout root with an EditText at
 * R.id.preset_timer_minutes_edit and a RecyclerView grid. inflate loads
 * R.layout.view_preset_edit_timer_panel and hands the root to bind. bind looks up both children
 * and either returns the binding or throws a NullPointerException naming the first one missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewPresetEditTimerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText presetTimerMinutesEdit;

  @NonNull
  public final RecyclerView presetTimerQuickGrid;

  private ViewPresetEditTimerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText presetTimerMinutesEdit, @NonNull RecyclerView presetTimerQuickGrid) {
    this.rootView = rootView;
    this.presetTimerMinutesEdit = presetTimerMinutesEdit;
    this.presetTimerQuickGrid = presetTimerQuickGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetEditTimerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetEditTimerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent supplies only layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_preset_edit_timer_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetEditTimerPanelBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // The EditText is checked before the grid, so when both are absent only
    // preset_timer_minutes_edit is reported.
    missingId: {
      id = R.id.preset_timer_minutes_edit;
      EditText presetTimerMinutesEdit = ViewBindings.findChildViewById(rootView, id);
      if (presetTimerMinutesEdit == null) {
        break missingId;
      }

      id = R.id.preset_timer_quick_grid;
      RecyclerView presetTimerQuickGrid = ViewBindings.findChildViewById(rootView, id);
      if (presetTimerQuickGrid == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a LinearLayout fails this cast.
      return new ViewPresetEditTimerPanelBinding((LinearLayout) rootView, presetTimerMinutesEdit,
          presetTimerQuickGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
