/*
 * Binds the sound-light circle layout: a FrameLayout root holding a fill view and a sound icon
 * ImageView. inflate creates the tree from R.layout.view_night_light_sound_light_circle, and bind
 * finds both children by id before building the binding. If either child is absent, bind throws
 * with that child's resource name.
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

public final class ViewNightLightSoundLightCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View nightLightCircleFill;

  @NonNull
  public final ImageView nightLightCircleSoundIcon;

  private ViewNightLightSoundLightCircleBinding(@NonNull FrameLayout rootView,
      @NonNull View nightLightCircleFill, @NonNull ImageView nightLightCircleSoundIcon) {
    this.rootView = rootView;
    this.nightLightCircleFill = nightLightCircleFill;
    this.nightLightCircleSoundIcon = nightLightCircleSoundIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightSoundLightCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightSoundLightCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_night_light_sound_light_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightLightSoundLightCircleBinding bind(@NonNull View rootView) {
    int id;
    // The fill is looked up first, so if both children are missing, the error names
    // night_light_circle_fill.
    missingId: {
      id = R.id.night_light_circle_fill;
      View nightLightCircleFill = ViewBindings.findChildViewById(rootView, id);
      if (nightLightCircleFill == null) {
        break missingId;
      }

      id = R.id.night_light_circle_sound_icon;
      ImageView nightLightCircleSoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (nightLightCircleSoundIcon == null) {
        break missingId;
      }

      // The FrameLayout cast on the root comes after both lookups, so a missing child is reported
      // before a wrong root type.
      return new ViewNightLightSoundLightCircleBinding((FrameLayout) rootView, nightLightCircleFill,
          nightLightCircleSoundIcon);
    }
    // id still holds the lookup that failed, and it is turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
