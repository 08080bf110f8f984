/*
 * Binds the activity_academy_substep_video layout to typed fields. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind looks up each required child by
 * id, wraps the toolbar container in its own nested binding and returns an instance holding the
 * results. The first lookup that returns null ends binding with a NullPointerException naming that
 * id.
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

public final class ActivityAcademySubstepVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExoPlayerView exoPlayerAcademyView;

  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  private ActivityAcademySubstepVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoPlayerView exoPlayerAcademyView,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper) {
    this.rootView = rootView;
    this.exoPlayerAcademyView = exoPlayerAcademyView;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademySubstepVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademySubstepVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params without attaching the
    // root. Attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_academy_substep_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySubstepVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exoPlayerAcademyView;
      ExoPlayerView exoPlayerAcademyView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerAcademyView == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The container is turned into its nested binding only after the null check, so the nested
      // bind never receives null.
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      return new ActivityAcademySubstepVideoBinding((ConstraintLayout) rootView,
          exoPlayerAcademyView, binding_toolbarWrapper);
    }
    // Reached only through a break. If the player view is found but toolbarWrapper is not, id
    // still holds R.id.toolbarWrapper and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
