/*
 * Binds the tyto_device_exam_fullscreen_view layout: a ConstraintLayout root with a FrameLayout
 * container and a TytoFloatingButton help button. bind finds container, then helpButton, and
 * builds the binding only when both exist, so both public fields are non-null on any instance.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.fab.TytoFloatingButton;

public final class TytoDeviceExamFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TytoFloatingButton helpButton;

  private TytoDeviceExamFullscreenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TytoFloatingButton helpButton) {
    this.rootView = rootView;
    this.container = container;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoDeviceExamFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoDeviceExamFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attachment is a separate addView call
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tyto_device_exam_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoDeviceExamFullscreenViewBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the throw after the labeled block names the missing child. With
    // container present and helpButton absent, the message names helpButton.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TytoFloatingButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // This cast runs only after both children were found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new TytoDeviceExamFullscreenViewBinding((ConstraintLayout) rootView, container,
          helpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
