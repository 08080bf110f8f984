/*
 * Binds the cell_tyto_clinician_dashboard layout, a ConstraintLayout root whose eleven children (a
 * MaterialCardView, a FrameLayout and a LinearLayout for status, three ImageViews and five
 * TytoTextViews) become public final fields. inflate creates the root and hands it to bind, and
 * bind may also be called on a root inflated elsewhere. bind fetches every child before calling
 * the private constructor, so no instance exists with a field left unset, and getRoot returns the
 * same root that was bound.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellTytoClinicianDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvCard;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TytoTextView tvAgeGender;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvStatus;

  @NonNull
  public final TytoTextView tvStatusDate;

  /**
   * Private so that the only way in is bind, which has already null-checked each argument.
   */
  private CellTytoClinicianDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvCard, @NonNull FrameLayout flStatus, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDate, @NonNull ImageView ivStatus, @NonNull LinearLayout llStatus,
      @NonNull TytoTextView tvAgeGender, @NonNull TytoTextView tvDate, @NonNull TytoTextView tvName,
      @NonNull TytoTextView tvStatus, @NonNull TytoTextView tvStatusDate) {
    this.rootView = rootView;
    this.cvCard = cvCard;
    this.flStatus = flStatus;
    this.ivArrow = ivArrow;
    this.ivDate = ivDate;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.tvAgeGender = tvAgeGender;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStatusDate = tvStatusDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTytoClinicianDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout_width and layout_height are not turned into
    // parent layout params; callers that add it later supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTytoClinicianDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than the inflater's own flag; with it true
    // and a null parent the addView call throws.
    View root = inflater.inflate(R.layout.cell_tyto_clinician_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTytoClinicianDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each of the eleven lookups sets id first, so with several views absent, say ll_status and
    // tv_name, the block exits at ll_status, the earlier one in this order, and tv_name is never
    // searched.
    missingId: {
      id = R.id.cv_card;
      MaterialCardView cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_age_gender;
      TytoTextView tvAgeGender = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeGender == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_date;
      TytoTextView tvStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast then throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new CellTytoClinicianDashboardBinding((ConstraintLayout) rootView, cvCard, flStatus,
          ivArrow, ivDate, ivStatus, llStatus, tvAgeGender, tvDate, tvName, tvStatus, tvStatusDate);
    }
    // Converts the failing id to its resource name for the message; the exception type is
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
