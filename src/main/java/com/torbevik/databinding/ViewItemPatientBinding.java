/*
 * Binds the view_item_patient layout to typed fields. The root is a ConstraintLayout that doubles
 * as clContent, and it holds three more ConstraintLayouts, a LinearLayout, four ImageViews and
 * five TytoTextViews. Both inflate methods create the root and route it into bind. bind resolves
 * the thirteen searched children in a fixed order and passes all fifteen references positionally
 * to the private constructor. The first child it cannot find stops binding with an exception
 * naming that child.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemPatientBinding implements ViewBinding {
  /**
   * Root returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNameAge;

  @NonNull
  public final ConstraintLayout clPatientId;

  @NonNull
  public final ConstraintLayout clPatientInfo;

  @NonNull
  public final ImageView ivShowOptionsBtn;

  @NonNull
  public final ImageView ivVisitConsentStatus;

  /**
   * The only LinearLayout field; its lookup result is cast on assignment, so a different class
   * under ll_visit_consent_status throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llVisitConsentStatus;

  @NonNull
  public final ImageView patientItemAvatar;

  @NonNull
  public final ImageView patientItemEditBtn;

  @NonNull
  public final TytoTextView patientItemName;

  @NonNull
  public final TytoTextView tvAge;

  @NonNull
  public final TytoTextView tvPatientId;

  @NonNull
  public final TytoTextView tvPatientIdBase;

  @NonNull
  public final TytoTextView tvVisitConsentStatus;

  /**
   * Parameters are positional, and many share a type: four ConstraintLayouts, four ImageViews and
   * five TytoTextViews. Swapping two arguments in the call inside bind would still compile but
   * would wire fields to the wrong views, so the argument order there must match this signature.
   */
  private ViewItemPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clNameAge,
      @NonNull ConstraintLayout clPatientId, @NonNull ConstraintLayout clPatientInfo,
      @NonNull ImageView ivShowOptionsBtn, @NonNull ImageView ivVisitConsentStatus,
      @NonNull LinearLayout llVisitConsentStatus, @NonNull ImageView patientItemAvatar,
      @NonNull ImageView patientItemEditBtn, @NonNull TytoTextView patientItemName,
      @NonNull TytoTextView tvAge, @NonNull TytoTextView tvPatientId,
      @NonNull TytoTextView tvPatientIdBase, @NonNull TytoTextView tvVisitConsentStatus) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clNameAge = clNameAge;
    this.clPatientId = clPatientId;
    this.clPatientInfo = clPatientInfo;
    this.ivShowOptionsBtn = ivShowOptionsBtn;
    this.ivVisitConsentStatus = ivVisitConsentStatus;
    this.llVisitConsentStatus = llVisitConsentStatus;
    this.patientItemAvatar = patientItemAvatar;
    this.patientItemEditBtn = patientItemEditBtn;
    this.patientItemName = patientItemName;
    this.tvAge = tvAge;
    this.tvPatientId = tvPatientId;
    this.tvPatientIdBase = tvPatientIdBase;
    this.tvVisitConsentStatus = tvVisitConsentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the patient root rather than the parent; parent,
    // if present, only shapes layout params.
    View root = inflater.inflate(R.layout.view_item_patient, parent, false);
    // Manual attach; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPatientBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the single error path below, and id still
    // holds the ID that failed.
    missingId: {
      // clContent is the root itself, so it has no lookup and never sets id; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first null, so when several children are missing
      // only the earliest one is reported.
      id = R.id.cl_name_age;
      ConstraintLayout clNameAge = ViewBindings.findChildViewById(rootView, id);
      if (clNameAge == null) {
        break missingId;
      }

      id = R.id.cl_patient_id;
      ConstraintLayout clPatientId = ViewBindings.findChildViewById(rootView, id);
      if (clPatientId == null) {
        break missingId;
      }

      id = R.id.cl_patient_info;
      ConstraintLayout clPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientInfo == null) {
        break missingId;
      }

      id = R.id.iv_showOptionsBtn;
      ImageView ivShowOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivShowOptionsBtn == null) {
        break missingId;
      }

      id = R.id.iv_visit_consent_status;
      ImageView ivVisitConsentStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitConsentStatus == null) {
        break missingId;
      }

      id = R.id.ll_visit_consent_status;
      LinearLayout llVisitConsentStatus = ViewBindings.findChildViewById(rootView, id);
      if (llVisitConsentStatus == null) {
        break missingId;
      }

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

      id = R.id.tv_age;
      TytoTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_id;
      TytoTextView tvPatientId = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientId == null) {
        break missingId;
      }

      id = R.id.tv_patient_id_base;
      TytoTextView tvPatientIdBase = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientIdBase == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen searched children were found.
      id = R.id.tv_visit_consent_status;
      TytoTextView tvVisitConsentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitConsentStatus == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as clContent, so both names refer
      // to one view.
      return new ViewItemPatientBinding((ConstraintLayout) rootView, clContent, clNameAge,
          clPatientId, clPatientInfo, ivShowOptionsBtn, ivVisitConsentStatus, llVisitConsentStatus,
          patientItemAvatar, patientItemEditBtn, patientItemName, tvAge, tvPatientId,
          tvPatientIdBase, tvVisitConsentStatus);
    }
    // Example: if tv_age is missing, id equals R.id.tv_age, tv_patient_id and the lookups after it
    // never run, and the message ends with the tv_age resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
