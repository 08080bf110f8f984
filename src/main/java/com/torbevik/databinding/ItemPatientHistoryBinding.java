/*
 * Binds the item_patient_history layout: three text views and two image views under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which resolves the children in a
 * fixed order and constructs the holder only when all five are present. It looks up the same
 * examDrInfo, examInfo, examStatusText and statusIcon ids as ItemPatientHistoryOldBinding, plus
 * iv_check, but from its own layout.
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

public final class ItemPatientHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView examDrInfo;

  @NonNull
  public final TytoTextView examInfo;

  @NonNull
  public final TytoTextView examStatusText;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView statusIcon;

  private ItemPatientHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView examDrInfo, @NonNull TytoTextView examInfo,
      @NonNull TytoTextView examStatusText, @NonNull ImageView ivCheck,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.examDrInfo = examDrInfo;
    this.examInfo = examInfo;
    this.examStatusText = examStatusText;
    this.ivCheck = ivCheck;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from its XML attributes. The caller
    // attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater. Passing
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_patient_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.examDrInfo;
      TytoTextView examDrInfo = ViewBindings.findChildViewById(rootView, id);
      if (examDrInfo == null) {
        break missingId;
      }

      id = R.id.examInfo;
      TytoTextView examInfo = ViewBindings.findChildViewById(rootView, id);
      if (examInfo == null) {
        break missingId;
      }

      id = R.id.examStatusText;
      TytoTextView examStatusText = ViewBindings.findChildViewById(rootView, id);
      if (examStatusText == null) {
        break missingId;
      }

      // iv_check is the one lookup this binding has beyond ItemPatientHistoryOldBinding. If it is
      // missing, the three text lookups have succeeded, statusIcon is never searched, and the
      // message names iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The arguments follow the field order. The root cast throws ClassCastException for a top
      // element other than ConstraintLayout.
      return new ItemPatientHistoryBinding((ConstraintLayout) rootView, examDrInfo, examInfo,
          examStatusText, ivCheck, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
