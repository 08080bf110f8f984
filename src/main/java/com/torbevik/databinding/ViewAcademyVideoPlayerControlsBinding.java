/*
 * Binds the video controls layout: a container, play and pause images, position and duration
 * texts, a separator text and a media3 DefaultTimeBar. inflate builds the tree and passes its root
 * to bind, which resolves the seven child IDs in a fixed order. It either returns a holder with
 * all of them or throws on the first one that is absent. The holder keeps only references, so each
 * newly inflated tree needs its own bind call.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewAcademyVideoPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clControls;

  @NonNull
  public final TytoTextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TytoTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TytoTextView tvTimeSep;

  private ViewAcademyVideoPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControls, @NonNull TytoTextView exoDuration,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TytoTextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull TytoTextView tvTimeSep) {
    this.rootView = rootView;
    this.clControls = clControls;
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
  public static ViewAcademyVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcademyVideoPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent. A true flag then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_academy_video_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcademyVideoPlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // Checks run top to bottom and stop at the first absent view, and id always holds the ID of
    // the last lookup. If all views through exo_position exist but exo_progress does not, the
    // error names exo_progress and the later IDs are never checked.
    missingId: {
      id = R.id.cl_controls;
      ConstraintLayout clControls = ViewBindings.findChildViewById(rootView, id);
      if (clControls == null) {
        break missingId;
      }

      id = R.id.exo_duration;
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
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.tv_time_sep;
      TytoTextView tvTimeSep = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSep == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even if every child is found.
      return new ViewAcademyVideoPlayerControlsBinding((ConstraintLayout) rootView, clControls,
          exoDuration, exoPause, exoPlay, exoPosition, exoProgress, tvTimeSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
