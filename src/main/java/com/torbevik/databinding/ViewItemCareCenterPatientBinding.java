/*
 * Wraps the view_item_care_center_patient layout in a holder with typed references to its
 * ConstraintLayout root and five children: two ImageViews, two TytoTextViews and a plain separator
 * View. inflate builds the tree and hands the root to bind. bind casts the root, then looks up
 * each child in field order, so the holder and its public fields are created only after all five
 * lookups have succeeded.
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

public final class ViewItemCareCenterPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView patientItemAvatar;

  @NonNull
  public final ImageView patientItemEditBtn;

  @NonNull
  public final TytoTextView patientItemName;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView tvDescription;

  private ViewItemCareCenterPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView patientItemAvatar,
      @NonNull ImageView patientItemEditBtn, @NonNull TytoTextView patientItemName,
      @NonNull View separator, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.patientItemAvatar = patientItemAvatar;
    this.patientItemEditBtn = patientItemEditBtn;
    this.patientItemName = patientItemName;
    this.separator = separator;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCareCenterPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCareCenterPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_item_care_center_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCareCenterPatientBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // The root cast just above runs before any lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException first. id tracks the lookup in progress: if both patientItemName
    // and separator are absent, the break happens at patientItemName and that is the id reported.
    int id;
    missingId: {
      id = R.id.patientItemAvatar;
      ImageView patientItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (patientItemAvatar == null) {
        break missingId;
      }

      id = R.id.patientItemEditBtn;
      ImageView patientItemEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientItemEditBtn == null) {
        break missingId;
      }

      id = R.id.patientItemName;
      TytoTextView patientItemName = ViewBindings.findChildViewById(rootView, id);
      if (patientItemName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // rootView and clContent are passed as the same instance.
      return new ViewItemCareCenterPatientBinding((ConstraintLayout) rootView, clContent,
          patientItemAvatar, patientItemEditBtn, patientItemName, separator, tvDescription);
    }
    // The name comes back qualified, such as com.torbevik:id/tvDescription, and is appended to the
    // message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
