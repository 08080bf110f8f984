/*
 * Binds the tyto_device_exam_instruction_reflection_view layout, which has the same shape as the
 * fullscreen exam binding: a ConstraintLayout root, a FrameLayout container and a
 * TytoFloatingButton help button. The children are resolved under the same ids, container and
 * helpButton, but from this layout's own inflated tree, so each binding refers only to the views
 * of its own inflation.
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

public final class TytoDeviceExamInstructionReflectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TytoFloatingButton helpButton;

  private TytoDeviceExamInstructionReflectionViewBinding(@NonNull ConstraintLayout rootView,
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
  public static TytoDeviceExamInstructionReflectionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides later where the root goes and supplies
    // its layout params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoDeviceExamInstructionReflectionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tyto_device_exam_instruction_reflection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoDeviceExamInstructionReflectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // A child of a different class registered under this id fails the assignment with
      // ClassCastException. Only a missing child leads to the break.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.helpButton;
      TytoFloatingButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      return new TytoDeviceExamInstructionReflectionViewBinding((ConstraintLayout) rootView,
          container, helpButton);
    }
    // The resource name of whichever id was tried last becomes part of the NullPointerException
    // message, for example package:id/helpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
