/*
 * Binds the audio controls layout: a play image, position and duration texts with a separator, a
 * media3 DefaultTimeBar and a TimeTagView. inflate builds the tree and passes the root to bind,
 * which resolves the six child IDs in a fixed order. It returns a holder of final references when
 * all exist and otherwise throws for the first absent one.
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
import com.torbevik.ui.widget.TimeTagView;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewAudioPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView exoDuration;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TytoTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TimeTagView ttvTimeTagsView;

  @NonNull
  public final TytoTextView tvTimeSep;

  /**
   * Takes every view already resolved. bind is the only caller of this private constructor and
   * passes only views it found, so no argument is null.
   */
  private ViewAudioPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView exoDuration, @NonNull ImageView exoPlay,
      @NonNull TytoTextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull TimeTagView ttvTimeTagsView, @NonNull TytoTextView tvTimeSep) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.ttvTimeTagsView = ttvTimeTagsView;
    this.tvTimeSep = tvTimeSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but nothing is attached to it, so the returned view is
    // the layout root. Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_audio_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // Each lookup overwrites id before it runs, so on a break id names the first missing view. For
    // example, with ttv_time_tags_view absent, the four earlier views are found, tv_time_sep is
    // never checked, and the error names ttv_time_tags_view.
    missingId: {
      id = R.id.exo_duration;
      TytoTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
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

      id = R.id.ttv_time_tags_view;
      TimeTagView ttvTimeTagsView = ViewBindings.findChildViewById(rootView, id);
      if (ttvTimeTagsView == null) {
        break missingId;
      }

      id = R.id.tv_time_sep;
      TytoTextView tvTimeSep = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSep == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a ConstraintLayout.
      return new ViewAudioPlayerControlsBinding((ConstraintLayout) rootView, exoDuration, exoPlay,
          exoPosition, exoProgress, ttvTimeTagsView, tvTimeSep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
