/*
 * Holds typed references to every view in fragment_test_camera: the camera view, two crop image
 * views, flip and face icons, an instruction text, a button holder and an inner content wrapper.
 * Construction goes through bind, reached directly or through inflate, which checks eight ids in
 * turn and throws on the first one that does not resolve. The private constructor runs only after
 * all eight are found, so no field is left null. contentWrapper is a separate field from the
 * private rootView and is found by id like the other children.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.CropImageView;
import com.torbevik.ui.widget.camera.CameraView;

public final class FragmentTestCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the content_wrapper id; not the same field as rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivFlipCamera;

  @NonNull
  public final ImageView ivFunnyFace;

  /**
   * ivMonster and ivTrace share the CropImageView type, so only their ids tell them apart in bind.
   */
  @NonNull
  public final CropImageView ivMonster;

  @NonNull
  public final CropImageView ivTrace;

  @NonNull
  public final TextView testCameraInstruction;

  private FragmentTestCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentWrapper, @NonNull ButtonHolder buttonHolder,
      @NonNull CameraView cameraView, @NonNull ImageView ivFlipCamera,
      @NonNull ImageView ivFunnyFace, @NonNull CropImageView ivMonster,
      @NonNull CropImageView ivTrace, @NonNull TextView testCameraInstruction) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.buttonHolder = buttonHolder;
    this.cameraView = cameraView;
    this.ivFlipCamera = ivFlipCamera;
    this.ivFunnyFace = ivFunnyFace;
    this.ivMonster = ivMonster;
    this.ivTrace = ivTrace;
    this.testCameraInstruction = testCameraInstruction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params from the parent
    // without being added; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_test_camera, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in a fixed order starting here and the first null ends the block; if
      // cameraView and iv_trace are both absent, id still holds the cameraView id when the block
      // is left.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.iv_flip_camera;
      ImageView ivFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipCamera == null) {
        break missingId;
      }

      id = R.id.iv_funny_face;
      ImageView ivFunnyFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFunnyFace == null) {
        break missingId;
      }

      id = R.id.iv_monster;
      CropImageView ivMonster = ViewBindings.findChildViewById(rootView, id);
      if (ivMonster == null) {
        break missingId;
      }

      id = R.id.iv_trace;
      CropImageView ivTrace = ViewBindings.findChildViewById(rootView, id);
      if (ivTrace == null) {
        break missingId;
      }

      id = R.id.testCameraInstruction;
      TextView testCameraInstruction = ViewBindings.findChildViewById(rootView, id);
      if (testCameraInstruction == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the argument order follows the constructor,
      // not the lookup order.
      return new FragmentTestCameraBinding((ConstraintLayout) rootView, contentWrapper, buttonHolder,
          cameraView, ivFlipCamera, ivFunnyFace, ivMonster, ivTrace, testCameraInstruction);
    }
    // id holds the value assigned just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
