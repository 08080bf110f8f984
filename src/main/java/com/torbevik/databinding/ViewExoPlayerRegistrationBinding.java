/*
 * Binds the view_exo_player_registration layout, a ConstraintLayout root holding a controller
 * image button and a media3 PlayerView, to typed fields. Inflation goes through bind, which
 * requires both children and checks ib_exo_controller first. It throws naming the first one absent
 * instead of returning a partial binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewExoPlayerRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibExoController;

  @NonNull
  public final PlayerView playerView;

  private ViewExoPlayerRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibExoController, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.ibExoController = ibExoController;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExoPlayerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExoPlayerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_exo_player_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExoPlayerRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup: with both children missing, the message names
    // ib_exo_controller, as in com.torbevik:id/ib_exo_controller.
    missingId: {
      id = R.id.ib_exo_controller;
      ImageButton ibExoController = ViewBindings.findChildViewById(rootView, id);
      if (ibExoController == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast comes after both lookups; a root of another type throws ClassCastException here.
      return new ViewExoPlayerRegistrationBinding((ConstraintLayout) rootView, ibExoController,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
