/*
 * Wraps a layout that exposes no child views, only its ConstraintLayout root, so the binding's job
 * is to inflate that layout and hand back the typed root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class CellCcmReminderAsNeededDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellCcmReminderAsNeededDescriptionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderAsNeededDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderAsNeededDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true; attaching happens through
    // addView below, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_as_needed_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderAsNeededDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no required children there is no missing-id path; a root of any other type fails the
    // cast with ClassCastException.
    return new CellCcmReminderAsNeededDescriptionBinding((ConstraintLayout) rootView);
  }
}
