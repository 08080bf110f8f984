/*
 * Inflates the fragment_attachments layout and binds its required views, including one included
 * layout that is exposed as its own binding object rather than as a plain view. Either inflate
 * overload ends in bind, which fetches each id under the root in a fixed order. It wraps the
 * cl_patient_clinician_info view with IncludePatientClinicianInfoBinding.bind and throws on the
 * first id that finds nothing. On success the private constructor stores every field once, and
 * getRoot returns the outer ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.wheezes.InsightsFloatingButton;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAttachmentsBinding implements ViewBinding {
  /**
   * This binding has no public root field, so getRoot is the only accessor for the outer layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addMoreExams;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Holds the binding built from the cl_patient_clinician_info view, not the view itself.
   */
  @NonNull
  public final IncludePatientClinicianInfoBinding clPatientClinicianInfo;

  @NonNull
  public final InsightsFloatingButton fabInsights;

  /**
   * The measure fields come in four matching sets for blood oxygen, blood pressure, spirometer and
   * weight. Each set has an ImageView like this one, a ConstraintLayout container and a
   * TytoTextView.
   */
  @NonNull
  public final ImageView ivMeasureBloodOxygen;

  @NonNull
  public final ImageView ivMeasureBloodPressure;

  @NonNull
  public final ImageView ivMeasureSpirometer;

  @NonNull
  public final ImageView ivMeasureWeight;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ConstraintLayout layoutAddExam;

  @NonNull
  public final ConstraintLayout measureBloodOxygen;

  @NonNull
  public final ConstraintLayout measureBloodPressure;

  @NonNull
  public final ConstraintLayout measureSpirometer;

  @NonNull
  public final ConstraintLayout measureWeight;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final TytoTextView tvAddExam;

  @NonNull
  public final TytoTextView tvMeasureBloodOxygen;

  @NonNull
  public final TytoTextView tvMeasureBloodPressure;

  @NonNull
  public final TytoTextView tvMeasureSpirometer;

  @NonNull
  public final TytoTextView tvMeasureWeight;

  /**
   * Argument order must match the call in bind exactly; runs of neighbouring parameters share a
   * type (ImageView, ConstraintLayout, TytoTextView), so a swap would still compile and bind the
   * wrong view.
   */
  private FragmentAttachmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addMoreExams, @NonNull ButtonHolder buttonHolder,
      @NonNull IncludePatientClinicianInfoBinding clPatientClinicianInfo,
      @NonNull InsightsFloatingButton fabInsights, @NonNull ImageView ivMeasureBloodOxygen,
      @NonNull ImageView ivMeasureBloodPressure, @NonNull ImageView ivMeasureSpirometer,
      @NonNull ImageView ivMeasureWeight, @NonNull ImageView ivPlus,
      @NonNull ConstraintLayout layoutAddExam, @NonNull ConstraintLayout measureBloodOxygen,
      @NonNull ConstraintLayout measureBloodPressure, @NonNull ConstraintLayout measureSpirometer,
      @NonNull ConstraintLayout measureWeight, @NonNull RecyclerView rvAttachments,
      @NonNull TytoTextView tvAddExam, @NonNull TytoTextView tvMeasureBloodOxygen,
      @NonNull TytoTextView tvMeasureBloodPressure, @NonNull TytoTextView tvMeasureSpirometer,
      @NonNull TytoTextView tvMeasureWeight) {
    this.rootView = rootView;
    this.addMoreExams = addMoreExams;
    this.buttonHolder = buttonHolder;
    this.clPatientClinicianInfo = clPatientClinicianInfo;
    this.fabInsights = fabInsights;
    this.ivMeasureBloodOxygen = ivMeasureBloodOxygen;
    this.ivMeasureBloodPressure = ivMeasureBloodPressure;
    this.ivMeasureSpirometer = ivMeasureSpirometer;
    this.ivMeasureWeight = ivMeasureWeight;
    this.ivPlus = ivPlus;
    this.layoutAddExam = layoutAddExam;
    this.measureBloodOxygen = measureBloodOxygen;
    this.measureBloodPressure = measureBloodPressure;
    this.measureSpirometer = measureSpirometer;
    this.measureWeight = measureWeight;
    this.rvAttachments = rvAttachments;
    this.tvAddExam = tvAddExam;
    this.tvMeasureBloodOxygen = tvMeasureBloodOxygen;
    this.tvMeasureBloodPressure = tvMeasureBloodPressure;
    this.tvMeasureSpirometer = tvMeasureSpirometer;
    this.tvMeasureWeight = tvMeasureWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional parent only supplies layout params. Attaching
    // happens through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it holds exactly the id that
    // returned null, and no later id is looked up.
    missingId: {
      id = R.id.addMoreExams;
      LinearLayout addMoreExams = ViewBindings.findChildViewById(rootView, id);
      if (addMoreExams == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_patient_clinician_info;
      // Fetched as a plain View and checked for null here, then handed to the nested binding's
      // bind call below.
      View clPatientClinicianInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientClinicianInfo == null) {
        break missingId;
      }
      // Only reached once the null check above has passed, so the nested bind always receives a
      // non-null view.
      IncludePatientClinicianInfoBinding binding_clPatientClinicianInfo = IncludePatientClinicianInfoBinding.bind(clPatientClinicianInfo);

      id = R.id.fabInsights;
      InsightsFloatingButton fabInsights = ViewBindings.findChildViewById(rootView, id);
      if (fabInsights == null) {
        break missingId;
      }

      // The four measure ImageViews are fetched together here, and their containers and texts
      // follow in later runs, so the lookup order groups views by type rather than by measurement.
      id = R.id.iv_measure_blood_oxygen;
      ImageView ivMeasureBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureBloodOxygen == null) {
        break missingId;
      }

      id = R.id.iv_measure_blood_pressure;
      ImageView ivMeasureBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureBloodPressure == null) {
        break missingId;
      }

      id = R.id.iv_measure_spirometer;
      ImageView ivMeasureSpirometer = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureSpirometer == null) {
        break missingId;
      }

      id = R.id.iv_measure_weight;
      ImageView ivMeasureWeight = ViewBindings.findChildViewById(rootView, id);
      if (ivMeasureWeight == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.layoutAddExam;
      ConstraintLayout layoutAddExam = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddExam == null) {
        break missingId;
      }

      id = R.id.measure_blood_oxygen;
      ConstraintLayout measureBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (measureBloodOxygen == null) {
        break missingId;
      }

      id = R.id.measure_blood_pressure;
      ConstraintLayout measureBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (measureBloodPressure == null) {
        break missingId;
      }

      id = R.id.measure_spirometer;
      ConstraintLayout measureSpirometer = ViewBindings.findChildViewById(rootView, id);
      if (measureSpirometer == null) {
        break missingId;
      }

      id = R.id.measure_weight;
      ConstraintLayout measureWeight = ViewBindings.findChildViewById(rootView, id);
      if (measureWeight == null) {
        break missingId;
      }

      // The RecyclerView is only found; nothing in this binding sets its adapter or layout
      // manager.
      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_add_exam;
      TytoTextView tvAddExam = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExam == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_oxygen;
      TytoTextView tvMeasureBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_measure_blood_pressure;
      TytoTextView tvMeasureBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_measure_spirometer;
      TytoTextView tvMeasureSpirometer = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureSpirometer == null) {
        break missingId;
      }

      id = R.id.tv_measure_weight;
      TytoTextView tvMeasureWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureWeight == null) {
        break missingId;
      }

      // No root view is cast earlier in this method; rootView is cast only here, so a root that is
      // not a ConstraintLayout fails with ClassCastException after all lookups succeed.
      return new FragmentAttachmentsBinding((ConstraintLayout) rootView, addMoreExams, buttonHolder,
          binding_clPatientClinicianInfo, fabInsights, ivMeasureBloodOxygen, ivMeasureBloodPressure,
          ivMeasureSpirometer, ivMeasureWeight, ivPlus, layoutAddExam, measureBloodOxygen,
          measureBloodPressure, measureSpirometer, measureWeight, rvAttachments, tvAddExam,
          tvMeasureBloodOxygen, tvMeasureBloodPressure, tvMeasureSpirometer, tvMeasureWeight);
    }
    // Maps the numeric id to a readable resource name, for example
    // "com.torbevik:id/rvAttachments", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore never yields a partly filled binding: either every required view is
    // present or this exception stops construction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
