/*
 * Binds the item_clinician_group_header layout, a LinearLayout holding a header text view and a
 * separator view. Both inflate overloads pass the new root to bind, which finds the two children
 * in order and fails on the first one that is absent. The resulting holder gives fixed, non-null
 * references for the lifetime of that view tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemClinicianGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoTextView cliniciansGroupHeader;

  @NonNull
  public final View viewSeparator;

  private ItemClinicianGroupHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TytoTextView cliniciansGroupHeader, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cliniciansGroupHeader = cliniciansGroupHeader;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClinicianGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClinicianGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept away from the inflater. parent only shapes layout parameters, and
    // attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_clinician_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClinicianGroupHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.cliniciansGroupHeader;
      TytoTextView cliniciansGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (cliniciansGroupHeader == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // The lookup is typed as plain View, so any view class carrying view_separator satisfies it.
      // Only its absence makes bind throw.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemClinicianGroupHeaderBinding((LinearLayout) rootView, cliniciansGroupHeader,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
