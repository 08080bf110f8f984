/*
 * Binds the fragment_new_patient layout, a ConstraintLayout root with one TytoButton and four
 * TytoTextViews. Both inflate overloads produce the tree and route it through bind. bind checks
 * each of the five ids in turn and builds the holder only once all of them resolve. Callers then
 * use the fields, such as addNewPatientBtn, without further lookups.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentNewPatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TytoButton, so the view under addNewPatientBtn in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TytoButton addNewPatientBtn;

  @NonNull
  public final TytoTextView patientAgeInstraction;

  /**
   * textView3, textView6 and textView7 take their names from their layout ids, and bind looks each
   * one up by exactly that id.
   */
  @NonNull
  public final TytoTextView textView3;

  @NonNull
  public final TytoTextView textView6;

  @NonNull
  public final TytoTextView textView7;

  private FragmentNewPatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton addNewPatientBtn, @NonNull TytoTextView patientAgeInstraction,
      @NonNull TytoTextView textView3, @NonNull TytoTextView textView6,
      @NonNull TytoTextView textView7) {
    this.rootView = rootView;
    this.addNewPatientBtn = addNewPatientBtn;
    this.patientAgeInstraction = patientAgeInstraction;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is not attached and has no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_patient, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPatientBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addNewPatientBtn;
      TytoButton addNewPatientBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewPatientBtn == null) {
        break missingId;
      }

      id = R.id.patientAgeInstraction;
      TytoTextView patientAgeInstraction = ViewBindings.findChildViewById(rootView, id);
      if (patientAgeInstraction == null) {
        break missingId;
      }

      // A missing textView3 is reported even when textView6 and textView7 are also missing, since
      // the checks stop at the first failure.
      id = R.id.textView3;
      TytoTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TytoTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TytoTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      return new FragmentNewPatientBinding((ConstraintLayout) rootView, addNewPatientBtn,
          patientAgeInstraction, textView3, textView6, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
