/*
 * Wraps the view_item_family_member layout in a holder that exposes its ConstraintLayout root
 * twice, as rootView and as clContent, alongside two ImageViews and a TytoTextView found by id.
 * inflate builds the tree and delegates to bind. bind casts the root, then checks iv_patient,
 * patientItemEditBtn and tv_patient in that order before constructing the holder.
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

public final class ViewItemFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivPatient;

  @NonNull
  public final ImageView patientItemEditBtn;

  @NonNull
  public final TytoTextView tvPatient;

  private ViewItemFamilyMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivPatient,
      @NonNull ImageView patientItemEditBtn, @NonNull TytoTextView tvPatient) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivPatient = ivPatient;
    this.patientItemEditBtn = patientItemEditBtn;
    this.tvPatient = tvPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root joins it through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFamilyMemberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    // The root cast above happens before any lookup, so a root that is not a ConstraintLayout
    // throws ClassCastException first. The ids mix snake_case and camelCase, and the message uses
    // the layout's form, such as com.torbevik:id/tv_patient.
    int id;
    missingId: {
      id = R.id.iv_patient;
      ImageView ivPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivPatient == null) {
        break missingId;
      }

      id = R.id.patientItemEditBtn;
      ImageView patientItemEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientItemEditBtn == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      TytoTextView tvPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPatient == null) {
        break missingId;
      }

      return new ViewItemFamilyMemberBinding((ConstraintLayout) rootView, clContent, ivPatient,
          patientItemEditBtn, tvPatient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
