/*
 * Binds the patient picker layout: a ConstraintLayout root holding a RecyclerView and a separator
 * view. The inflate overloads load R.layout.view_patient_picker and forward the root to bind. bind
 * resolves both children by id and returns the binding, or throws naming the id that is missing.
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

public final class ViewPatientPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final View separator;

  private ViewPatientPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPatients, @NonNull View separator) {
    this.rootView = rootView;
    this.rvPatients = rvPatients;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the layout root. A null parent
    // with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_patient_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvPatients is checked before separator, so if both are absent the message names
      // rvPatients.
      id = R.id.rvPatients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root surfaces
      // as ClassCastException here.
      return new ViewPatientPickerBinding((ConstraintLayout) rootView, rvPatients, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
