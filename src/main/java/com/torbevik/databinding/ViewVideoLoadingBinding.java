/*
 * Binds the video loading layout: a RelativeLayout root holding a ProgressBar. bind looks up only
 * the progress bar. The videoSurfaceContainer field is the root itself, so getRoot and
 * videoSurfaceContainer return the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same reference as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout videoSurfaceContainer;

  private ViewVideoLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout videoSurfaceContainer) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.videoSurfaceContainer = videoSurfaceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progress_bar;
      // The progress bar is the only required child; when it is absent, the message below names
      // R.id.progress_bar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root directly rather than looked up, because findChildViewById never
      // returns the root view it is given.
      RelativeLayout videoSurfaceContainer = (RelativeLayout) rootView;

      // Both casts throw ClassCastException if the root is not a RelativeLayout.
      return new ViewVideoLoadingBinding((RelativeLayout) rootView, progressBar,
          videoSurfaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
