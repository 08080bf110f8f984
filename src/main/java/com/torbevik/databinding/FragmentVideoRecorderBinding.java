/*
 * Holds typed references to the views of the video recorder fragment layout, so callers do not
 * repeat id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required descendant by id in a fixed order, then either constructs the binding or
 * throws, naming the first missing id. All references are assigned once in the private constructor
 * and never change, so a binding stays tied to the single view tree it was built from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.camera.CameraView;

/**
 * Instances exist only through bind, called directly or via inflate, because the constructor is
 * private.
 */
public final class FragmentVideoRecorderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnStart;

    @NonNull
    public final ImageView btnStop;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ConstraintLayout clInstructions;

    @NonNull
    public final CardView cvInstructions;

    @NonNull
    public final ImageView ivInstructionsButton;

    @NonNull
    public final ImageView ivInstructionsCloseButton;

    @NonNull
    public final ConstraintLayout layoutControls;

    @NonNull
    public final ConstraintLayout layoutRecordBtns;

    @NonNull
    public final RecyclerView rvInstructions;

    @NonNull
    public final AppCompatImageView switchCameraBtn;

    @NonNull
    public final TytoTextView tvInstructionsTitle;

    @NonNull
    public final TytoTextView tvNote;

    @NonNull
    public final TytoTextView tvRecordTime;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, which is what backs
     * the NonNull promise on each public field.
     */
    private FragmentVideoRecorderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnStart,
            @NonNull ImageView btnStop, @NonNull CameraView cameraView, @NonNull ConstraintLayout clInstructions,
            @NonNull CardView cvInstructions, @NonNull ImageView ivInstructionsButton,
            @NonNull ImageView ivInstructionsCloseButton, @NonNull ConstraintLayout layoutControls,
            @NonNull ConstraintLayout layoutRecordBtns, @NonNull RecyclerView rvInstructions,
            @NonNull AppCompatImageView switchCameraBtn, @NonNull TytoTextView tvInstructionsTitle,
            @NonNull TytoTextView tvNote, @NonNull TytoTextView tvRecordTime) {
      this.rootView = rootView;
      this.btnStart = btnStart;
      this.btnStop = btnStop;
      this.cameraView = cameraView;
      this.clInstructions = clInstructions;
      this.cvInstructions = cvInstructions;
      this.ivInstructionsButton = ivInstructionsButton;
      this.ivInstructionsCloseButton = ivInstructionsCloseButton;
      this.layoutControls = layoutControls;
      this.layoutRecordBtns = layoutRecordBtns;
      this.rvInstructions = rvInstructions;
      this.switchCameraBtn = switchCameraBtn;
      this.tvInstructionsTitle = tvInstructionsTitle;
      this.tvNote = tvNote;
      this.tvRecordTime = tvRecordTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      // Returns the exact view bind received, so getRoot() and every field point into the same
      // tree.
      return rootView;
    }

    @NonNull
    public static FragmentVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no layout params from a container and is
      // attached nowhere.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoRecorderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Always passes false for attaching, even when attachToParent is true. LayoutInflater then
      // returns the layout's own root instead of parent, which bind needs, while a non-null parent
      // still supplies layout params for the root.
      View root = inflater.inflate(R.layout.fragment_video_recorder, parent, false);
      // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
      // true, otherwise addView runs on null and throws NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any attach, so a missing view still throws even though the root has
      // already been added to parent.
      return bind(root);
    }

    @NonNull
    public static FragmentVideoRecorderBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // id always holds the last id looked up, so after a break it names the view that was not
      // found. For example, if btnStart and btnStop are found but cameraView is not, the block
      // exits with id equal to R.id.cameraView.
      missingId: {
        id = R.id.btnStart;
        // findChildViewById searches the root's descendants. Because the local is typed, a view
        // under this id that has another class fails with ClassCastException here rather than
        // being treated as missing.
        ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
        if (btnStart == null) {
          break missingId;
        }

        id = R.id.btnStop;
        ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
        if (btnStop == null) {
          break missingId;
        }

        id = R.id.cameraView;
        CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
          break missingId;
        }

        // Lookups run in this fixed sequence, so when several views are missing, only the first
        // one in the sequence is reported.
        id = R.id.cl_instructions;
        ConstraintLayout clInstructions = ViewBindings.findChildViewById(rootView, id);
        if (clInstructions == null) {
          break missingId;
        }

        id = R.id.cv_instructions;
        CardView cvInstructions = ViewBindings.findChildViewById(rootView, id);
        if (cvInstructions == null) {
          break missingId;
        }

        id = R.id.iv_instructions_button;
        ImageView ivInstructionsButton = ViewBindings.findChildViewById(rootView, id);
        if (ivInstructionsButton == null) {
          break missingId;
        }

        id = R.id.iv_instructions_close_button;
        ImageView ivInstructionsCloseButton = ViewBindings.findChildViewById(rootView, id);
        if (ivInstructionsCloseButton == null) {
          break missingId;
        }

        id = R.id.layoutControls;
        ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
        if (layoutControls == null) {
          break missingId;
        }

        id = R.id.layoutRecordBtns;
        ConstraintLayout layoutRecordBtns = ViewBindings.findChildViewById(rootView, id);
        if (layoutRecordBtns == null) {
          break missingId;
        }

        id = R.id.rv_instructions;
        RecyclerView rvInstructions = ViewBindings.findChildViewById(rootView, id);
        if (rvInstructions == null) {
          break missingId;
        }

        id = R.id.switchCameraBtn;
        AppCompatImageView switchCameraBtn = ViewBindings.findChildViewById(rootView, id);
        if (switchCameraBtn == null) {
          break missingId;
        }

        id = R.id.tv_instructions_title;
        TytoTextView tvInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvInstructionsTitle == null) {
          break missingId;
        }

        id = R.id.tv_note;
        TytoTextView tvNote = ViewBindings.findChildViewById(rootView, id);
        if (tvNote == null) {
          break missingId;
        }

        id = R.id.tvRecordTime;
        TytoTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
        if (tvRecordTime == null) {
          break missingId;
        }

        // Reached only when all fourteen lookups succeeded. The cast of rootView assumes the
        // layout's root is a ConstraintLayout.
        return new FragmentVideoRecorderBinding((ConstraintLayout) rootView, btnStart, btnStop,
            cameraView, clInstructions, cvInstructions, ivInstructionsButton,
            ivInstructionsCloseButton, layoutControls, layoutRecordBtns, rvInstructions,
            switchCameraBtn, tvInstructionsTitle, tvNote, tvRecordTime);
      }
      // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
      // the message shows which entry is absent instead of a raw number.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view is reported as NullPointerException instead of returning null, so callers
      // never receive a binding with an unset field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
