/*
 * Gives typed access to sixteen required child views of one layout: a constraint Barrier, nested
 * ConstraintLayouts, an edit text, image views, a Spinner, a RecyclerView and several text views.
 * Either inflate overload produces the root view and passes it to bind. bind looks up each child
 * by id in field order, and the private constructor runs only when all sixteen are found. A
 * missing child aborts with an exception carrying its resource name, so a layout that drops or
 * renames an id fails at binding time rather than on first use of the field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAssignUnidentifiedExamToPatientBinding implements ViewBinding {
  /**
   * This is the root passed to bind and returned by getRoot; it is never looked up by id, only
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View with an id, so it must be
   * present like any other child.
   */
  @NonNull
  public final Barrier barrierSwBottom;

  @NonNull
  public final ConstraintLayout clAboveSearch;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clSearchWidget;

  @NonNull
  public final TytoEditText etSwEdit;

  @NonNull
  public final ImageView ivAddPatient;

  @NonNull
  public final ImageView ivSwClearIcon;

  @NonNull
  public final ImageView ivSwSearchIcon;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final TytoTextView tvChoosePatient;

  @NonNull
  public final TytoTextView tvHeading;

  @NonNull
  public final TytoTextView tvSelectedLocation;

  @NonNull
  public final TytoTextView tvShowAllResults;

  @NonNull
  public final TytoTextView tvSubheading;

  @NonNull
  public final View viewSpacer;

  /**
   * Argument order must match the call at the end of bind. With this many parameters of the same
   * type (five TytoTextViews, three ImageViews, three child ConstraintLayouts), a swapped pair
   * would still compile.
   */
  private FragmentAssignUnidentifiedExamToPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSwBottom, @NonNull ConstraintLayout clAboveSearch,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clSearchWidget,
      @NonNull TytoEditText etSwEdit, @NonNull ImageView ivAddPatient,
      @NonNull ImageView ivSwClearIcon, @NonNull ImageView ivSwSearchIcon,
      @NonNull Spinner locationSpinner, @NonNull RecyclerView rvPatients,
      @NonNull TytoTextView tvChoosePatient, @NonNull TytoTextView tvHeading,
      @NonNull TytoTextView tvSelectedLocation, @NonNull TytoTextView tvShowAllResults,
      @NonNull TytoTextView tvSubheading, @NonNull View viewSpacer) {
    this.rootView = rootView;
    this.barrierSwBottom = barrierSwBottom;
    this.clAboveSearch = clAboveSearch;
    this.clLocation = clLocation;
    this.clSearchWidget = clSearchWidget;
    this.etSwEdit = etSwEdit;
    this.ivAddPatient = ivAddPatient;
    this.ivSwClearIcon = ivSwClearIcon;
    this.ivSwSearchIcon = ivSwSearchIcon;
    this.locationSpinner = locationSpinner;
    this.rvPatients = rvPatients;
    this.tvChoosePatient = tvChoosePatient;
    this.tvHeading = tvHeading;
    this.tvSelectedLocation = tvSelectedLocation;
    this.tvShowAllResults = tvShowAllResults;
    this.tvSubheading = tvSubheading;
    this.viewSpacer = viewSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignUnidentifiedExamToPatientBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is detached, and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignUnidentifiedExamToPatientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says. With true, the inflater would
    // return the parent rather than the layout root, and bind would then work on the wrong view.
    View root = inflater.inflate(R.layout.fragment_assign_unidentified_exam_to_patient, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignUnidentifiedExamToPatientBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    // The labeled block is a single exit for failures: each null lookup breaks out and skips the
    // return, while id keeps the last id tried.
    missingId: {
      id = R.id.barrier_sw_bottom;
      Barrier barrierSwBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSwBottom == null) {
        break missingId;
      }

      id = R.id.cl_above_search;
      ConstraintLayout clAboveSearch = ViewBindings.findChildViewById(rootView, id);
      if (clAboveSearch == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_search_widget;
      ConstraintLayout clSearchWidget = ViewBindings.findChildViewById(rootView, id);
      if (clSearchWidget == null) {
        break missingId;
      }

      id = R.id.et_sw_edit;
      TytoEditText etSwEdit = ViewBindings.findChildViewById(rootView, id);
      if (etSwEdit == null) {
        break missingId;
      }

      id = R.id.iv_add_patient;
      ImageView ivAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPatient == null) {
        break missingId;
      }

      id = R.id.iv_sw_clear_icon;
      ImageView ivSwClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwClearIcon == null) {
        break missingId;
      }

      id = R.id.iv_sw_search_icon;
      ImageView ivSwSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSwSearchIcon == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.rv_patients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.tv_choose_patient;
      TytoTextView tvChoosePatient = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePatient == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TytoTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_selected_location;
      TytoTextView tvSelectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedLocation == null) {
        break missingId;
      }

      id = R.id.tv_show_all_results;
      TytoTextView tvShowAllResults = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllResults == null) {
        break missingId;
      }

      id = R.id.tv_subheading;
      TytoTextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }

      id = R.id.view_spacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentAssignUnidentifiedExamToPatientBinding((ConstraintLayout) rootView,
          barrierSwBottom, clAboveSearch, clLocation, clSearchWidget, etSwEdit, ivAddPatient,
          ivSwClearIcon, ivSwSearchIcon, locationSpinner, rvPatients, tvChoosePatient, tvHeading,
          tvSelectedLocation, tvShowAllResults, tvSubheading, viewSpacer);
    }
    // Example: if et_sw_edit is missing, the first four lookups pass, id is set to et_sw_edit, the
    // break lands here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
