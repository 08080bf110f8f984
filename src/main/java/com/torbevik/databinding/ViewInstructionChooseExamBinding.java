/*
 * Binds the view_instruction_choose_exam layout, rooted at a LinearLayout, to a ButtonHolder, two
 * text views, an image and a nested IncludePatientClinicianInfoBinding. inflate creates the tree
 * detached, adds it to the parent on request, and calls bind. bind finds the children in field
 * order. For the included layout it locates the include's root view and binds it through
 * IncludePatientClinicianInfoBinding.bind before continuing. A missing required view ends in a
 * NullPointerException naming its id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewInstructionChooseExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Holds a binding object rather than a View, so the included layout's own children are reached
   * through this field.
   */
  @NonNull
  public final IncludePatientClinicianInfoBinding clPatientClinicianInfoFull;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvStatus;

  private ViewInstructionChooseExamBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder,
      @NonNull IncludePatientClinicianInfoBinding clPatientClinicianInfoFull,
      @NonNull ImageView ivImage, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clPatientClinicianInfoFull = clPatientClinicianInfoFull;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionChooseExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructionChooseExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_instruction_choose_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructionChooseExamBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_patient_clinician_info_full;
      // Looked up as a plain View, since only its presence is checked here; its typed children
      // come from the nested bind below.
      View clPatientClinicianInfoFull = ViewBindings.findChildViewById(rootView, id);
      if (clPatientClinicianInfoFull == null) {
        break missingId;
      }
      // The nested binding is built at once, before ivImage and the later views are searched, so
      // whatever that bind does with an incomplete include happens first.
      IncludePatientClinicianInfoBinding binding_clPatientClinicianInfoFull = IncludePatientClinicianInfoBinding.bind(clPatientClinicianInfoFull);

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new ViewInstructionChooseExamBinding((LinearLayout) rootView, buttonHolder,
          binding_clPatientClinicianInfoFull, ivImage, tvDescription, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
