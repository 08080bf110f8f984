/*
 * Wraps the fragment_exam_reflection_prof layout in typed references. inflate builds the view tree
 * and always hands its root to bind. bind looks up three required child views by id. It then
 * either stores them with the root in a new instance or throws, naming the first view it could not
 * find.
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
import com.torbevik.ui.device.DeviceExamInstructionReflectionView;
import com.torbevik.ui.device.DeviceExamStatusReflectionView;
import com.torbevik.ui.device.DeviceProfExamFullScreenView;

public final class FragmentExamReflectionProfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceProfExamFullScreenView deviceExamFullscreen;

  @NonNull
  public final DeviceExamInstructionReflectionView deviceExamInstruction;

  @NonNull
  public final DeviceExamStatusReflectionView deviceExamStatus;

  private FragmentExamReflectionProfBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceProfExamFullScreenView deviceExamFullscreen,
      @NonNull DeviceExamInstructionReflectionView deviceExamInstruction,
      @NonNull DeviceExamStatusReflectionView deviceExamStatus) {
    this.rootView = rootView;
    this.deviceExamFullscreen = deviceExamFullscreen;
    this.deviceExamInstruction = deviceExamInstruction;
    this.deviceExamStatus = deviceExamStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamReflectionProfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the root's layout_* attributes
    // against, so the returned root is detached and carries no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamReflectionProfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params for the root; attachToRoot stays
    // false and the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exam_reflection_prof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamReflectionProfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.deviceExamFullscreen;
      DeviceProfExamFullScreenView deviceExamFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (deviceExamFullscreen == null) {
        break missingId;
      }

      id = R.id.deviceExamInstruction;
      DeviceExamInstructionReflectionView deviceExamInstruction = ViewBindings.findChildViewById(rootView, id);
      if (deviceExamInstruction == null) {
        break missingId;
      }

      id = R.id.deviceExamStatus;
      DeviceExamStatusReflectionView deviceExamStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceExamStatus == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentExamReflectionProfBinding((ConstraintLayout) rootView, deviceExamFullscreen,
          deviceExamInstruction, deviceExamStatus);
    }
    // Reached only through a break, with id holding the first absent view's id; getResourceName
    // turns it into a package:id/deviceExamStatus style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
