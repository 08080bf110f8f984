/*
 * Binds a toolbar layout rooted in a FrameLayout that holds a back image and a title text view.
 * inflate creates the tree from R.layout.include_night_light_toolbar_back and delegates to bind,
 * which requires both ids and throws on the first one missing. This class wires no click handling
 * to the back image.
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

public final class IncludeNightLightToolbarBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from R.id.night_light_toolbar_back; the underscore ids in the layout map to these
   * camel-case fields.
   */
  @NonNull
  public final ImageView nightLightToolbarBack;

  @NonNull
  public final TytoTextView nightLightToolbarTitle;

  private IncludeNightLightToolbarBackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView nightLightToolbarBack, @NonNull TytoTextView nightLightToolbarTitle) {
    this.rootView = rootView;
    this.nightLightToolbarBack = nightLightToolbarBack;
    this.nightLightToolbarTitle = nightLightToolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNightLightToolbarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static IncludeNightLightToolbarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_night_light_toolbar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNightLightToolbarBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If only the title is missing, id is R.id.night_light_toolbar_title at the break and the
    // message names it. If both are missing, only the back id is reported.
    missingId: {
      id = R.id.night_light_toolbar_back;
      ImageView nightLightToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (nightLightToolbarBack == null) {
        break missingId;
      }

      id = R.id.night_light_toolbar_title;
      TytoTextView nightLightToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightLightToolbarTitle == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens last, so a layout whose root is another ViewGroup
      // fails here with ClassCastException after both children were found.
      return new IncludeNightLightToolbarBackBinding((FrameLayout) rootView, nightLightToolbarBack,
          nightLightToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
