/*
 * Binds the item_patient_history_old layout: three text views and a status image view under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind, which checks
 * examDrInfo, examInfo, examStatusText and statusIcon in that order. The constructor is reached
 * only when all four are found. It has no iv_check field, unlike ItemPatientHistoryBinding.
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

public final class ItemPatientHistoryOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView examDrInfo;

  @NonNull
  public final TytoTextView examInfo;

  @NonNull
  public final TytoTextView examStatusText;

  @NonNull
  public final ImageView statusIcon;

  private ItemPatientHistoryOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView examDrInfo, @NonNull TytoTextView examInfo,
      @NonNull TytoTextView examStatusText, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.examDrInfo = examDrInfo;
    this.examInfo = examInfo;
    this.examStatusText = examStatusText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientHistoryOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientHistoryOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never given to the inflater. parent only shapes layout parameters, and the
    // explicit addView below attaches the view when requested.
    View root = inflater.inflate(R.layout.item_patient_history_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientHistoryOldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // After a break, id holds the failed lookup. If examStatusText is absent, the first two
    // lookups succeeded, statusIcon is skipped, and the exception names examStatusText.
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

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemPatientHistoryOldBinding((ConstraintLayout) rootView, examDrInfo, examInfo,
          examStatusText, statusIcon);
    }
    // The numeric id becomes a readable resource name for the exception message. An id without a
    // resource entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
