/*
 * Wraps a layout whose root is itself a TytoClinicianDashboardView and which exposes no child
 * views, so the binding only carries and returns that root. inflate creates
 * R.layout.view_clinician_dashboard_view_inflate, and bind casts the resulting view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.feature.clinician_dashboard.ui.view.TytoClinicianDashboardView;

public final class ViewClinicianDashboardViewInflateBinding implements ViewBinding {
  @NonNull
  private final TytoClinicianDashboardView rootView;

  private ViewClinicianDashboardViewInflateBinding(@NonNull TytoClinicianDashboardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TytoClinicianDashboardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClinicianDashboardViewInflateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClinicianDashboardViewInflateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent also calls addView on it,
    // so the parent must then be non-null.
    View root = inflater.inflate(R.layout.view_clinician_dashboard_view_inflate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClinicianDashboardViewInflateBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ViewClinicianDashboardViewInflateBinding((TytoClinicianDashboardView) rootView);
  }
}
