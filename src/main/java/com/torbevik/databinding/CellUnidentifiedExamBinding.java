/*
 * Binds the cell_unidentified_exam layout, a ConstraintLayout root holding a CardView, two
 * ImageViews, a TytoWrapLinearLayout for checkups and two TytoTextViews for the exam date and
 * patient. Either inflate overload ends in bind, which finds all six children or throws with the
 * id of the first one missing, so a returned binding never has an unset field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.wrap_linear_layout.TytoWrapLinearLayout;

public final class CellUnidentifiedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvExamImage;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivExamImage;

  @NonNull
  public final TytoWrapLinearLayout llCheckups;

  @NonNull
  public final TytoTextView tvExamDate;

  @NonNull
  public final TytoTextView tvExamPatient;

  private CellUnidentifiedExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvExamImage, @NonNull ImageView ivArrow, @NonNull ImageView ivExamImage,
      @NonNull TytoWrapLinearLayout llCheckups, @NonNull TytoTextView tvExamDate,
      @NonNull TytoTextView tvExamPatient) {
    this.rootView = rootView;
    this.cvExamImage = cvExamImage;
    this.ivArrow = ivArrow;
    this.ivExamImage = ivExamImage;
    this.llCheckups = llCheckups;
    this.tvExamDate = tvExamDate;
    this.tvExamPatient = tvExamPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUnidentifiedExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-specific layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUnidentifiedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_unidentified_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUnidentifiedExamBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each of the six lookups; if, say, cv_exam_image and iv_exam_image
    // are both absent, the block exits at cv_exam_image, the first in order, and only that id is
    // reported.
    missingId: {
      id = R.id.cv_exam_image;
      CardView cvExamImage = ViewBindings.findChildViewById(rootView, id);
      if (cvExamImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_exam_image;
      ImageView ivExamImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExamImage == null) {
        break missingId;
      }

      // findChildViewById's generic result is assigned to a TytoWrapLinearLayout without an
      // explicit cast, so a view with this id of another type fails with ClassCastException here.
      id = R.id.ll_checkups;
      TytoWrapLinearLayout llCheckups = ViewBindings.findChildViewById(rootView, id);
      if (llCheckups == null) {
        break missingId;
      }

      id = R.id.tv_exam_date;
      TytoTextView tvExamDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDate == null) {
        break missingId;
      }

      id = R.id.tv_exam_patient;
      TytoTextView tvExamPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPatient == null) {
        break missingId;
      }

      // Reached only after all six checks; the root cast throws ClassCastException if the bound
      // view is not a ConstraintLayout.
      return new CellUnidentifiedExamBinding((ConstraintLayout) rootView, cvExamImage, ivArrow,
          ivExamImage, llCheckups, tvExamDate, tvExamPatient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
