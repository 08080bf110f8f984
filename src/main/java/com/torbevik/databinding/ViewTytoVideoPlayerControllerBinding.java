/*
 * Holds typed references to the video controller layout's root ConstraintLayout and six views
 * beneath it, so callers avoid repeated findViewById calls. Either inflate overload creates the
 * layout and passes its root to bind. bind can also be called on an already inflated view: it
 * looks up each child by id in a fixed order and builds the instance only when all are found. All
 * fields are final, and a missing child ends construction with a NullPointerException naming the
 * first absent id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoTimeBar;

public final class ViewTytoVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TytoTextView exoPosition;

  @NonNull
  public final TytoTimeBar exoProgress;

  @NonNull
  public final TytoTextView tvTimeSep;

  private ViewTytoVideoPlayerControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView exoDuration, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TytoTextView exoPosition, @NonNull TytoTimeBar exoProgress,
      @NonNull TytoTextView tvTimeSep) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.tvTimeSep = tvTimeSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTytoVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses a non-null parent only to build
    // layout params and returns the inflated root rather than the parent; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.view_tyto_video_player_controller, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoVideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.exo_duration;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup, which also leads to the missing-id path.
      TytoTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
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
      TytoTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.tv_time_sep;
      TytoTextView tvTimeSep = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSep == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ViewTytoVideoPlayerControllerBinding((ConstraintLayout) rootView, exoDuration,
          exoPause, exoPlay, exoPosition, exoProgress, tvTimeSep);
    }
    // id still holds the value set just before the failed lookup. For example, if only exo_play is
    // absent, exo_duration and exo_pause pass, id equals R.id.exo_play, and the message ends with
    // its full resource name in package:id/exo_play form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
