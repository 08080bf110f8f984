/*
 * Exposes typed references to the offline summary screen's seventeen required child views, grouped
 * as patient info, exam review and share rows with their icons, arrows, separators and texts.
 * Inflation always goes through bind. bind looks up each id in a fixed order and either builds the
 * holder with every field set or throws on the first id it cannot find. Every field is final and
 * set only by the private constructor, so a caller that holds an instance can use any view without
 * a null check. getRoot returns the ConstraintLayout that should be handed to the fragment as its
 * content view.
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

public final class FragmentOfflineIntegrationSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExamsReview;

  @NonNull
  public final ConstraintLayout clPatientClinicianInfo;

  @NonNull
  public final ConstraintLayout clPatientInfo;

  @NonNull
  public final ConstraintLayout clShareExam;

  @NonNull
  public final View examsReviewSeparator;

  @NonNull
  public final ImageView ivExamsReview;

  @NonNull
  public final ImageView ivExamsReviewArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareArrow;

  @NonNull
  public final View patientBottomSeparator;

  @NonNull
  public final View patientTopSeparator;

  @NonNull
  public final View shareSeparator;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvExamsReview;

  @NonNull
  public final TytoTextView tvPatientName;

  @NonNull
  public final TytoTextView tvPatientTitle;

  @NonNull
  public final TytoTextView tvShareExam;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed its null check.
   */
  private FragmentOfflineIntegrationSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExamsReview, @NonNull ConstraintLayout clPatientClinicianInfo,
      @NonNull ConstraintLayout clPatientInfo, @NonNull ConstraintLayout clShareExam,
      @NonNull View examsReviewSeparator, @NonNull ImageView ivExamsReview,
      @NonNull ImageView ivExamsReviewArrow, @NonNull ImageView ivShare,
      @NonNull ImageView ivShareArrow, @NonNull View patientBottomSeparator,
      @NonNull View patientTopSeparator, @NonNull View shareSeparator, @NonNull TytoTextView tvDate,
      @NonNull TytoTextView tvExamsReview, @NonNull TytoTextView tvPatientName,
      @NonNull TytoTextView tvPatientTitle, @NonNull TytoTextView tvShareExam) {
    this.rootView = rootView;
    this.clExamsReview = clExamsReview;
    this.clPatientClinicianInfo = clPatientClinicianInfo;
    this.clPatientInfo = clPatientInfo;
    this.clShareExam = clShareExam;
    this.examsReviewSeparator = examsReviewSeparator;
    this.ivExamsReview = ivExamsReview;
    this.ivExamsReviewArrow = ivExamsReviewArrow;
    this.ivShare = ivShare;
    this.ivShareArrow = ivShareArrow;
    this.patientBottomSeparator = patientBottomSeparator;
    this.patientTopSeparator = patientTopSeparator;
    this.shareSeparator = shareSeparator;
    this.tvDate = tvDate;
    this.tvExamsReview = tvExamsReview;
    this.tvPatientName = tvPatientName;
    this.tvPatientTitle = tvPatientTitle;
    this.tvShareExam = tvShareExam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineIntegrationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams,
    // so the container that later adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineIntegrationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, so the inflater returns the
    // layout root rather than the parent; bind needs that root to cast and search it.
    View root = inflater.inflate(R.layout.fragment_offline_integration_summary, parent, false);
    // When attaching, parent must be non-null or addView throws a NullPointerException; the view
    // is added before binding, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineIntegrationSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // the block, id still names that view for the error message below. Lookups run in the order
    // written, so only the first missing view is reported.
    missingId: {
      id = R.id.cl_exams_review;
      // The result type is inferred from the variable. If a view of another class carries this id,
      // the implicit cast throws ClassCastException rather than reaching the missing-id branch.
      ConstraintLayout clExamsReview = ViewBindings.findChildViewById(rootView, id);
      if (clExamsReview == null) {
        break missingId;
      }

      id = R.id.cl_patient_clinician_info;
      ConstraintLayout clPatientClinicianInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientClinicianInfo == null) {
        break missingId;
      }

      id = R.id.cl_patient_info;
      ConstraintLayout clPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientInfo == null) {
        break missingId;
      }

      id = R.id.cl_share_exam;
      ConstraintLayout clShareExam = ViewBindings.findChildViewById(rootView, id);
      if (clShareExam == null) {
        break missingId;
      }

      id = R.id.exams_review_separator;
      View examsReviewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (examsReviewSeparator == null) {
        break missingId;
      }

      id = R.id.iv_exams_review;
      ImageView ivExamsReview = ViewBindings.findChildViewById(rootView, id);
      if (ivExamsReview == null) {
        break missingId;
      }

      id = R.id.iv_exams_review_arrow;
      ImageView ivExamsReviewArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExamsReviewArrow == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_arrow;
      ImageView ivShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivShareArrow == null) {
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

      id = R.id.share_separator;
      View shareSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shareSeparator == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // For example, if tv_date were absent, the twelve earlier lookups succeed, the block breaks
      // with id equal to R.id.tv_date, and the message ends in "id/tv_date".
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_exams_review;
      TytoTextView tvExamsReview = ViewBindings.findChildViewById(rootView, id);
      if (tvExamsReview == null) {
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

      id = R.id.tv_share_exam;
      TytoTextView tvShareExam = ViewBindings.findChildViewById(rootView, id);
      if (tvShareExam == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentOfflineIntegrationSummaryBinding((ConstraintLayout) rootView,
          clExamsReview, clPatientClinicianInfo, clPatientInfo, clShareExam, examsReviewSeparator,
          ivExamsReview, ivExamsReviewArrow, ivShare, ivShareArrow, patientBottomSeparator,
          patientTopSeparator, shareSeparator, tvDate, tvExamsReview, tvPatientName, tvPatientTitle,
          tvShareExam);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message
    // names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a holder with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
