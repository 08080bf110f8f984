/*
 * Gives typed access to the views of the patient history filter panel. It follows the same
 * inflate-then-bind path: `bind` resolves six required children inside the given root and builds
 * an instance only when all six exist. Otherwise it throws `NullPointerException` naming the
 * missing id.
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
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPatientsHistoryFilterBinding implements ViewBinding {
  /**
   * `bind` casts the incoming root to `ConstraintLayout`, so the filter layout must have one at
   * its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TytoButton btnClear;

  @NonNull
  public final ConstraintLayout clPatients;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TytoTextView tvFilterName;

  private FragmentPatientsHistoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TytoButton btnClear,
      @NonNull ConstraintLayout clPatients, @NonNull RecyclerView rvPatients,
      @NonNull View topSeparator, @NonNull TytoTextView tvFilterName) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.btnClear = btnClear;
    this.clPatients = clPatients;
    this.rvPatients = rvPatients;
    this.topSeparator = topSeparator;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientsHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientsHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching happens separately below and needs
    // a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.fragment_patients_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientsHistoryFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id before searching, so after a break `id` identifies the first absent
    // child in this order.
    missingId: {
      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TytoButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.cl_patients;
      ConstraintLayout clPatients = ViewBindings.findChildViewById(rootView, id);
      if (clPatients == null) {
        break missingId;
      }

      id = R.id.rv_patients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      // The lookup searches only below this root, so an id name shared with the history layout
      // still resolves to this panel's own view.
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

      // The root cast happens only after all six lookups have succeeded. A root that is not a
      // `ConstraintLayout` throws `ClassCastException` here.
      return new FragmentPatientsHistoryFilterBinding((ConstraintLayout) rootView, bottomSeparator,
          btnClear, clPatients, rvPatients, topSeparator, tvFilterName);
    }
    // The message carries the resource name rather than the integer. For example, a missing clear
    // button is reported with an entry of btn_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
