/*
 * Holds typed references to the views of the include_patient_clinician_info layout so callers can
 * reach them without their own id lookups. Either inflate overload creates the view tree and
 * passes it to bind, or a caller hands bind a tree that is already inflated. bind looks up each
 * required child and builds the object only once all of them are found. If any is missing, bind
 * throws a NullPointerException naming the first missing id, so a layout edit that drops or
 * renames one of these ids fails at bind time.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Instances come only from bind, so every public field is non-null once a caller holds one.
 */
public final class IncludePatientClinicianInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClinicianInfo;

  @NonNull
  public final ConstraintLayout clPatientClinicianInfo;

  @NonNull
  public final ConstraintLayout clPatientInfo;

  @NonNull
  public final View patientBottomSeparator;

  @NonNull
  public final View patientTopSeparator;

  @NonNull
  public final TytoTextView tvClinicianName;

  @NonNull
  public final TytoTextView tvClinicianTitle;

  @NonNull
  public final TytoTextView tvPatientName;

  @NonNull
  public final TytoTextView tvPatientTitle;

  private IncludePatientClinicianInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClinicianInfo,
      @NonNull ConstraintLayout clPatientClinicianInfo, @NonNull ConstraintLayout clPatientInfo,
      @NonNull View patientBottomSeparator, @NonNull View patientTopSeparator,
      @NonNull TytoTextView tvClinicianName, @NonNull TytoTextView tvClinicianTitle,
      @NonNull TytoTextView tvPatientName, @NonNull TytoTextView tvPatientTitle) {
    this.rootView = rootView;
    this.clClinicianInfo = clClinicianInfo;
    this.clPatientClinicianInfo = clPatientClinicianInfo;
    this.clPatientInfo = clPatientInfo;
    this.patientBottomSeparator = patientBottomSeparator;
    this.patientTopSeparator = patientTopSeparator;
    this.tvClinicianName = tvClinicianName;
    this.tvClinicianTitle = tvClinicianTitle;
    this.tvPatientName = tvPatientName;
    this.tvPatientTitle = tvPatientTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePatientClinicianInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePatientClinicianInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // without adding the view; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.include_patient_clinician_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePatientClinicianInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // resource id that was not found.
    missingId: {
      id = R.id.cl_clinician_info;
      ConstraintLayout clClinicianInfo = ViewBindings.findChildViewById(rootView, id);
      if (clClinicianInfo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only among the
      // root's descendants; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clPatientClinicianInfo = (ConstraintLayout) rootView;

      id = R.id.cl_patient_info;
      ConstraintLayout clPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientInfo == null) {
        break missingId;
      }

      id = R.id.patient_bottom_separator;
      View patientBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (patientBottomSeparator == null) {
        break missingId;
      }

      id = R.id.patient_top_separator;
      View patientTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (patientTopSeparator == null) {
        break missingId;
      }

      id = R.id.tv_clinician_name;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // TytoTextView throws ClassCastException rather than the missing-id error.
      TytoTextView tvClinicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianName == null) {
        break missingId;
      }

      id = R.id.tv_clinician_title;
      TytoTextView tvClinicianTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClinicianTitle == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_patient_title;
      TytoTextView tvPatientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientTitle == null) {
        break missingId;
      }

      return new IncludePatientClinicianInfoBinding((ConstraintLayout) rootView, clClinicianInfo,
          clPatientClinicianInfo, clPatientInfo, patientBottomSeparator, patientTopSeparator,
          tvClinicianName, tvClinicianTitle, tvPatientName, tvPatientTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_patient_title is
    // reported with a name ending in id/tv_patient_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
