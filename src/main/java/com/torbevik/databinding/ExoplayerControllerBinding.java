/*
 * Binds the exoplayer_controller layout: a ConstraintLayout root holding the LinearLayouts
 * controls and playbackStatus, two TytoTextViews, a Media3 DefaultTimeBar, the ImageButtons exoRew
 * and exoFfwd and the ImageView exoPlay. bind checks eight ids beneath the root and returns a
 * binding only when all are present. The inflate overloads only create the tree and delegate to
 * bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ExoplayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TytoTextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  /**
   * exoPlay is an ImageView while exoFfwd and exoRew are ImageButtons, so code handling all three
   * alike can rely only on their shared ImageView type.
   */
  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TytoTextView exoPosition;

  /**
   * Holds the DefaultTimeBar instance found under exo_progress; nothing is configured on it here.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final LinearLayout playbackStatus;

  private ExoplayerControllerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout controls,
      @NonNull TytoTextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageView exoPlay,
      @NonNull TytoTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull LinearLayout playbackStatus) {
    this.rootView = rootView;
    this.controls = controls;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.playbackStatus = playbackStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so layout parameters declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoplayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.exoplayer_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoplayerControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, e.g. exo_play, exo_position, exo_progress; if
      // exo_position and playback_status are both missing, exo_position is reported.
      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TytoTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TytoTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.playback_status;
      LinearLayout playbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (playbackStatus == null) {
        break missingId;
      }

      // Reached only after all eight lookups; the cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ExoplayerControllerBinding((ConstraintLayout) rootView, controls, exoDuration,
          exoFfwd, exoPlay, exoPosition, exoProgress, exoRew, playbackStatus);
    }
    // id is the one whose lookup returned null, so its resource name, such as one ending in
    // id/exo_rew, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
