/*
 * Gives typed access to the views of the patient list screen. `inflate` builds the layout, and
 * `bind` resolves seven required children, then returns an instance holding all of them. One
 * field, `rlPatientsList`, is the root itself rather than a looked-up child. A missing child makes
 * `bind` throw `NullPointerException` naming the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPatientsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final ImageView logDebugFab;

  @NonNull
  public final ImageView patientEditBtn;

  @NonNull
  public final TytoTextView patientEditDoneBtn;

  @NonNull
  public final RecyclerView patientRecyclerView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout rlPatientsList;

  @NonNull
  public final TytoTextView tvLastLogin;

  @NonNull
  public final TytoTextView tvPatientsList;

  private FragmentPatientsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llHeader, @NonNull ImageView logDebugFab,
      @NonNull ImageView patientEditBtn, @NonNull TytoTextView patientEditDoneBtn,
      @NonNull RecyclerView patientRecyclerView, @NonNull ConstraintLayout rlPatientsList,
      @NonNull TytoTextView tvLastLogin, @NonNull TytoTextView tvPatientsList) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.logDebugFab = logDebugFab;
    this.patientEditBtn = patientEditBtn;
    this.patientEditDoneBtn = patientEditDoneBtn;
    this.patientRecyclerView = patientRecyclerView;
    this.rlPatientsList = rlPatientsList;
    this.tvLastLogin = tvLastLogin;
    this.tvPatientsList = tvPatientsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same `ConstraintLayout` that `rlPatientsList` holds.
    return rootView;
  }

  @NonNull
  public static FragmentPatientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to it happens below, and only when
    // `attachToParent` is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_patients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves `id` naming the first child not found.
    // The order below therefore decides which name the error reports.
    missingId: {
      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.logDebugFab;
      ImageView logDebugFab = ViewBindings.findChildViewById(rootView, id);
      if (logDebugFab == null) {
        break missingId;
      }

      id = R.id.patientEditBtn;
      ImageView patientEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientEditBtn == null) {
        break missingId;
      }

      id = R.id.patientEditDoneBtn;
      TytoTextView patientEditDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (patientEditDoneBtn == null) {
        break missingId;
      }

      id = R.id.patientRecyclerView;
      RecyclerView patientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (patientRecyclerView == null) {
        break missingId;
      }

      // No lookup or null check is done here; the root is cast directly. `id` still holds the
      // previous value, but nothing can break at this step. A root that is not a
      // `ConstraintLayout` throws `ClassCastException` here, before the last two lookups run.
      ConstraintLayout rlPatientsList = (ConstraintLayout) rootView;

      id = R.id.tvLastLogin;
      TytoTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tvPatientsList;
      TytoTextView tvPatientsList = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientsList == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as `rlPatientsList`, matching the cast
      // made above.
      return new FragmentPatientsListBinding((ConstraintLayout) rootView, llHeader, logDebugFab,
          patientEditBtn, patientEditDoneBtn, patientRecyclerView, rlPatientsList, tvLastLogin,
          tvPatientsList);
    }
    // Only a break reaches this line. For example, a layout without the last-login text reports an
    // entry ending in tvLastLogin, with the package name in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
