/*
 * Binds the view_exo_player layout to its ConstraintLayout root, a controller image button, a
 * media3 PlayerView and a progress bar. The inflate overloads create the tree and call bind. Bind
 * finds the three children in order and throws on the first one missing, so the private
 * constructor only receives non-null views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewExoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibExoController;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewExoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibExoController, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ibExoController = ibExoController;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to resolve layout params. Attaching happens on the next line and only
    // when asked, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // If ib_exo_controller is present but playerView is not, the break leaves id at
    // R.id.playerView and progressBar is never looked up.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewExoPlayerBinding((ConstraintLayout) rootView, ibExoController, playerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
