/*
 * Gives typed access to the views of the patient history screen. `inflate` builds the layout and
 * passes its root to `bind`. `bind` looks up each required child by id and passes them all to the
 * private constructor, so an instance exists only when every child was found. Callers can then
 * read the public fields without null checks. A view that already holds this layout can also go
 * straight to `bind`.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPatientsHistoryBinding implements ViewBinding {
  /**
   * Read through `getRoot`. `bind` casts the incoming view to `LinearLayout`, so this layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final SwipeRefreshLayout historyRefreshLayout;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFilterSelected;

  @NonNull
  public final RecyclerView rvPatientHistory;

  @NonNull
  public final View rvSeparator;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TytoTextView tvFilterName;

  @NonNull
  public final TytoTextView tvNoExams;

  @NonNull
  public final TytoTextView tvSelectedPatient;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Only `bind` calls this, and only after every lookup has returned a non-null view. The
   * constructor just stores the references and repeats none of those checks.
   */
  private FragmentPatientsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull SwipeRefreshLayout historyRefreshLayout,
      @NonNull ImageView ivFilter, @NonNull ImageView ivFilterSelected,
      @NonNull RecyclerView rvPatientHistory, @NonNull View rvSeparator,
      @NonNull View topSeparator, @NonNull TytoTextView tvFilterName,
      @NonNull TytoTextView tvNoExams, @NonNull TytoTextView tvSelectedPatient,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.historyRefreshLayout = historyRefreshLayout;
    this.ivFilter = ivFilter;
    this.ivFilterSelected = ivFilterSelected;
    this.rvPatientHistory = rvPatientHistory;
    this.rvSeparator = rvSeparator;
    this.topSeparator = topSeparator;
    this.tvFilterName = tvFilterName;
    this.tvNoExams = tvNoExams;
    this.tvSelectedPatient = tvSelectedPatient;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the returned hierarchy
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it. `attachToRoot` stays
    // false, so the root is added to the parent only in the branch below, when asked.
    View root = inflater.inflate(R.layout.fragment_patients_history, parent, false);
    if (attachToParent) {
      // A null parent with `attachToParent` true fails here, so callers must supply a parent
      // whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientsHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets `id` before its lookup, so any break leaves `id` naming the first view not
    // found. The fixed order of checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.historyRefreshLayout;
      SwipeRefreshLayout historyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivFilter_selected;
      ImageView ivFilterSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSelected == null) {
        break missingId;
      }

      id = R.id.rvPatientHistory;
      RecyclerView rvPatientHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPatientHistory == null) {
        break missingId;
      }

      id = R.id.rv_separator;
      View rvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rvSeparator == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TytoTextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tvNoExams;
      TytoTextView tvNoExams = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExams == null) {
        break missingId;
      }

      id = R.id.tv_selected_patient;
      TytoTextView tvSelectedPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPatient == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If rootView is not a `LinearLayout`, this cast throws `ClassCastException`, even though
      // every child lookup has already passed.
      return new FragmentPatientsHistoryBinding((LinearLayout) rootView, clHeader,
          historyRefreshLayout, ivFilter, ivFilterSelected, rvPatientHistory, rvSeparator,
          topSeparator, tvFilterName, tvNoExams, tvSelectedPatient, tvTitle);
    }
    // Reached only through a break. `getResourceName` turns the integer into text of the form
    // package:id/entry, so a layout lacking the history list reports an id ending in
    // id/rvPatientHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
