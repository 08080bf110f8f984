/*
 * Wraps a layout whose root is itself a patient picker, exposing that root both through getRoot()
 * and as patientPicker. Inflation funnels into bind, which needs no child lookups.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.widget.patient_picker.PatientPickerLayout;

public final class CellCcmPatientsBinding implements ViewBinding {
  @NonNull
  private final PatientPickerLayout rootView;

  @NonNull
  public final PatientPickerLayout patientPicker;

  private CellCcmPatientsBinding(@NonNull PatientPickerLayout rootView,
      @NonNull PatientPickerLayout patientPicker) {
    this.rootView = rootView;
    this.patientPicker = patientPicker;
  }

  @Override
  @NonNull
  public PatientPickerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_ccm_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmPatientsBinding bind(@NonNull View rootView) {
    // The explicit check reports a null root with the message rootView, rather than letting null
    // pass through the cast into the constructor and both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is some other view type; patientPicker
    // and rootView end up as the same object.
    PatientPickerLayout patientPicker = (PatientPickerLayout) rootView;
    return new CellCcmPatientsBinding((PatientPickerLayout) rootView, patientPicker);
  }
}
