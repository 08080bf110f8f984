/*
 * Holds typed references to a view_pulse_oximeter_status tree. It has a ConstraintLayout root with
 * an ImageView, a nested ConstraintLayout and four TytoTextView children. inflate creates the tree
 * and hands it to bind, which finds the six children by id in a fixed order and only then builds
 * the binding. A binding that is returned has no null field; if any child is missing, bind throws
 * instead of returning a partial object.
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

public final class ViewPulseOximeterStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvShowAllIssues;

  @NonNull
  public final TytoTextView tvStatus;

  @NonNull
  public final TytoTextView tvValidated;

  /**
   * Private so that construction happens only in bind, once every lookup has succeeded.
   */
  private ViewPulseOximeterStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStatusIcon, @NonNull ConstraintLayout statusLayout,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvShowAllIssues,
      @NonNull TytoTextView tvStatus, @NonNull TytoTextView tvValidated) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.statusLayout = statusLayout;
    this.tvDescription = tvDescription;
    this.tvShowAllIssues = tvShowAllIssues;
    this.tvStatus = tvStatus;
    this.tvValidated = tvValidated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPulseOximeterStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPulseOximeterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root its layout parameters; attaching is done separately
    // so that it can be skipped.
    View root = inflater.inflate(R.layout.view_pulse_oximeter_status, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPulseOximeterStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_status_icon;
      // The target type is inferred from the assignment, so a view with this id but another class
      // throws ClassCastException, not the missing-view exception.
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      // The search covers the root's descendants and skips the root itself, so statusLayout is a
      // different view from getRoot() even though both are ConstraintLayouts.
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_show_all_issues;
      TytoTextView tvShowAllIssues = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllIssues == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_validated;
      TytoTextView tvValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvValidated == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewPulseOximeterStatusBinding((ConstraintLayout) rootView, ivStatusIcon,
          statusLayout, tvDescription, tvShowAllIssues, tvStatus, tvValidated);
    }
    // id holds the first failing lookup in the order above; for example, if both tv_status and
    // tv_validated are missing, only tv_status is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
