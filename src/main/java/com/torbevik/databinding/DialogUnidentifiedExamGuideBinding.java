/*
 * Wraps the views of the dialog_unidentified_exam_guide layout in one object whose public fields
 * give typed, non-null access to each required child. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up ten ids below that root and either returns a fully
 * populated binding or throws once any of them is absent. Instances come only from bind, because
 * the constructor is private, so every view field is set once and is never null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogUnidentifiedExamGuideBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStepOne;

  @NonNull
  public final ConstraintLayout clStepThree;

  @NonNull
  public final ConstraintLayout clStepTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStepOne;

  @NonNull
  public final ImageView ivStepThree;

  @NonNull
  public final ImageView ivStepTwo;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvHeading;

  @NonNull
  public final TytoTextView tvSubheading;

  private DialogUnidentifiedExamGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStepOne, @NonNull ConstraintLayout clStepThree,
      @NonNull ConstraintLayout clStepTwo, @NonNull ImageView ivClose,
      @NonNull ImageView ivStepOne, @NonNull ImageView ivStepThree, @NonNull ImageView ivStepTwo,
      @NonNull TytoUniversalVisual tuvImage, @NonNull TytoTextView tvHeading,
      @NonNull TytoTextView tvSubheading) {
    this.rootView = rootView;
    this.clStepOne = clStepOne;
    this.clStepThree = clStepThree;
    this.clStepTwo = clStepTwo;
    this.ivClose = ivClose;
    this.ivStepOne = ivStepOne;
    this.ivStepThree = ivStepThree;
    this.ivStepTwo = ivStepTwo;
    this.tuvImage = tuvImage;
    this.tvHeading = tvHeading;
    this.tvSubheading = tvSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnidentifiedExamGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout parameters declared on the root element are not applied, so
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnidentifiedExamGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent while
    // leaving attachment to the next step; when attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_unidentified_exam_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnidentifiedExamGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.cl_step_one;
      // findChildViewById searches the descendants of rootView, not rootView itself; lookups run
      // in alphabetical order of id name, so if both cl_step_two and iv_close are absent, the
      // exception names cl_step_two.
      ConstraintLayout clStepOne = ViewBindings.findChildViewById(rootView, id);
      if (clStepOne == null) {
        break missingId;
      }

      id = R.id.cl_step_three;
      ConstraintLayout clStepThree = ViewBindings.findChildViewById(rootView, id);
      if (clStepThree == null) {
        break missingId;
      }

      id = R.id.cl_step_two;
      ConstraintLayout clStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (clStepTwo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_step_one;
      ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ivStepOne == null) {
        break missingId;
      }

      id = R.id.iv_step_three;
      ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ivStepThree == null) {
        break missingId;
      }

      id = R.id.iv_step_two;
      ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivStepTwo == null) {
        break missingId;
      }

      id = R.id.tuv_image;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TytoTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_subheading;
      TytoTextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new DialogUnidentifiedExamGuideBinding((ConstraintLayout) rootView, clStepOne,
          clStepThree, clStepTwo, ivClose, ivStepOne, ivStepThree, ivStepTwo, tuvImage, tvHeading,
          tvSubheading);
    }
    // id still holds the last id tried, the one that failed, and getResourceName turns it into a
    // "package:id/name" string, e.g. ending in id/tv_heading when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
