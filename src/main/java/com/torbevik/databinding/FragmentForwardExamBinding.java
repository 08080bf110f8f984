/*
 * Binds the forward exam layout, which holds an included patient and clinician info block and a
 * RecyclerView of service lines. Inflate builds the tree and passes it to bind. bind finds the
 * include's view, wraps it in its own binding, and then finds the list. A missing view ends
 * binding with a NullPointerException that names it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class FragmentForwardExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included block, giving access to the views inside it.
   */
  @NonNull
  public final IncludePatientClinicianInfoBinding clPatientClinicianInfo;

  @NonNull
  public final RecyclerView rvServiceLines;

  private FragmentForwardExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePatientClinicianInfoBinding clPatientClinicianInfo,
      @NonNull RecyclerView rvServiceLines) {
    this.rootView = rootView;
    this.clPatientClinicianInfo = clPatientClinicianInfo;
    this.rvServiceLines = rvServiceLines;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forward_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_patient_clinician_info;
      // Found as a plain View because the included layout's own binding handles its contents.
      View clPatientClinicianInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientClinicianInfo == null) {
        break missingId;
      }
      // Built before rv_service_lines is checked, so if the list is missing, this nested binding
      // is discarded when the exception is thrown.
      IncludePatientClinicianInfoBinding binding_clPatientClinicianInfo = IncludePatientClinicianInfoBinding.bind(clPatientClinicianInfo);

      id = R.id.rv_service_lines;
      RecyclerView rvServiceLines = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceLines == null) {
        break missingId;
      }

      return new FragmentForwardExamBinding((ConstraintLayout) rootView,
          binding_clPatientClinicianInfo, rvServiceLines);
    }
    // Reports whichever of the two ids was being checked when the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
