/*
 * Binds the view_flower_breathing_video layout: a ConstraintLayout root with an ExoPlayerView and
 * a TytoTextView status label. inflate creates the layout and calls bind, which finds
 * exoPlayerView and then tvStatus, in that order, and wraps them with the root. If either is
 * missing, bind throws a NullPointerException naming the first missing id, so a returned binding
 * always has both views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewFlowerBreathingVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.exoPlayerView; bind sets nothing on the player view and returns it as inflated.
   */
  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final TytoTextView tvStatus;

  private ViewFlowerBreathingVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoPlayerView exoPlayerView, @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ViewFlowerBreathingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlowerBreathingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, not parent.
    View root = inflater.inflate(R.layout.view_flower_breathing_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlowerBreathingVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      // Looked up only after the player view is found; with both missing, the error names
      // exoPlayerView, not tvStatus.
      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ViewFlowerBreathingVideoBinding((ConstraintLayout) rootView, exoPlayerView,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
