/*
 * Binds the login mode selection screen: a FrameLayout root holding two LoginModeTileView tiles
 * and a welcome title. inflate builds the layout and passes its root to bind. bind checks the
 * three children in order and either returns a binding with all fields set or throws naming the
 * first absent ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.login.LoginModeTileView;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewLoginModeSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginModeSelectionRoot;

  @NonNull
  public final LoginModeTileView tileMedical;

  @NonNull
  public final LoginModeTileView tileWhiteNoise;

  @NonNull
  public final TytoTextView tvWelcomeTitle;

  private ViewLoginModeSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginModeSelectionRoot, @NonNull LoginModeTileView tileMedical,
      @NonNull LoginModeTileView tileWhiteNoise, @NonNull TytoTextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.loginModeSelectionRoot = loginModeSelectionRoot;
    this.tileMedical = tileMedical;
    this.tileWhiteNoise = tileWhiteNoise;
    this.tvWelcomeTitle = tvWelcomeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginModeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's top view rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.view_login_mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginModeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails at once with a
      // ClassCastException, before any child is checked.
      FrameLayout loginModeSelectionRoot = (FrameLayout) rootView;

      // Order matters only for the error: if both tiles are missing, tile_medical is the ID
      // reported.
      id = R.id.tile_medical;
      LoginModeTileView tileMedical = ViewBindings.findChildViewById(rootView, id);
      if (tileMedical == null) {
        break missingId;
      }

      id = R.id.tile_white_noise;
      LoginModeTileView tileWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (tileWhiteNoise == null) {
        break missingId;
      }

      id = R.id.tv_welcome_title;
      TytoTextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }

      return new ViewLoginModeSelectionBinding((FrameLayout) rootView, loginModeSelectionRoot,
          tileMedical, tileWhiteNoise, tvWelcomeTitle);
    }
    // getResourceName returns a string of the form package:id/tile_white_noise for the ID left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
