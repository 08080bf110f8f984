/*
 * Binds the fragment_opt_in_patient_selection layout, rooted in a LinearLayout, to five typed
 * children: a button holder, a RecyclerView, a separator and two text views. Callers get a binding
 * from inflate, or from bind when the view already exists. Both paths run the same lookups, so a
 * layout lacking any of these IDs fails at bind time rather than on first use of a field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentOptInPatientSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final RecyclerView patientsRecyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private FragmentOptInPatientSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView patientsRecyclerView,
      @NonNull View separator, @NonNull TytoTextView subtitleTextView,
      @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.patientsRecyclerView = patientsRecyclerView;
    this.separator = separator;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, so the fields always point into the tree
    // this returns.
    return rootView;
  }

  @NonNull
  public static FragmentOptInPatientSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptInPatientSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opt_in_patient_selection, parent, false);
    if (attachToParent) {
      // This branch needs parent to be non-null; passing null with attachToParent true throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInPatientSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      // findChildViewById searches rootView's descendants. Its generic result is cast to the
      // variable's type on assignment, so a view with this ID but another class throws
      // ClassCastException instead of counting as missing.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.patientsRecyclerView;
      RecyclerView patientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (patientsRecyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Held as a plain View, so any widget class with this ID is accepted here.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // This is the last lookup, so titleTextView is reported only when the other four were all
      // found.
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentOptInPatientSelectionBinding((LinearLayout) rootView, buttonHolder,
          patientsRecyclerView, separator, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
