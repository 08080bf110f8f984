/*
 * Binds the preset list screen layout, whose root is a ConstraintLayout, to four typed fields: a
 * back image, a RecyclerView, a title text and a top bar. inflate inflates the layout and hands it
 * to bind. bind looks up each id under the root and throws before construction if any is missing,
 * so every field is non-null once an instance exists.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityNightLightPresetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView presetListBack;

  @NonNull
  public final RecyclerView presetListRecycler;

  @NonNull
  public final TytoTextView presetListScreenTitle;

  /**
   * This ConstraintLayout is found by id beneath the root, so it is a separate view from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout presetListTopBar;

  private ActivityNightLightPresetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView presetListBack, @NonNull RecyclerView presetListRecycler,
      @NonNull TytoTextView presetListScreenTitle, @NonNull ConstraintLayout presetListTopBar) {
    this.rootView = rootView;
    this.presetListBack = presetListBack;
    this.presetListRecycler = presetListRecycler;
    this.presetListScreenTitle = presetListScreenTitle;
    this.presetListTopBar = presetListTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNightLightPresetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightLightPresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself; a true attachToParent then needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_night_light_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightLightPresetListBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still set to the failed lookup, so the message names,
    // for example, preset_list_recycler if that is the first view absent.
    missingId: {
      id = R.id.preset_list_back;
      ImageView presetListBack = ViewBindings.findChildViewById(rootView, id);
      if (presetListBack == null) {
        break missingId;
      }

      id = R.id.preset_list_recycler;
      RecyclerView presetListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (presetListRecycler == null) {
        break missingId;
      }

      id = R.id.preset_list_screen_title;
      TytoTextView presetListScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetListScreenTitle == null) {
        break missingId;
      }

      id = R.id.preset_list_top_bar;
      ConstraintLayout presetListTopBar = ViewBindings.findChildViewById(rootView, id);
      if (presetListTopBar == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's outermost element is a ConstraintLayout.
      return new ActivityNightLightPresetListBinding((ConstraintLayout) rootView, presetListBack,
          presetListRecycler, presetListScreenTitle, presetListTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
