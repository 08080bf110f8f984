/*
 * Binds the fragment_patient_history layout, rooted in a ConstraintLayout, to a RecyclerView, a
 * separator View and a text view. bind is the single place instances are made. It checks the three
 * children in order and refuses to build a binding unless all are present, so the public fields
 * are never null.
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
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentPatientHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPatientHistory;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TytoTextView tvNoExams;

  private FragmentPatientHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPatientHistory, @NonNull View topSeparator,
      @NonNull TytoTextView tvNoExams) {
    this.rootView = rootView;
    this.rvPatientHistory = rvPatientHistory;
    this.topSeparator = topSeparator;
    this.tvNoExams = tvNoExams;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same root that was passed to bind; the binding never inflates again.
    return rootView;
  }

  @NonNull
  public static FragmentPatientHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_patient_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.rvPatientHistory;
      RecyclerView rvPatientHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvPatientHistory == null) {
        break missingId;
      }

      // The ID is top_separator but the field is topSeparator. Because the field is a plain View,
      // any widget class with this ID passes.
      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tvNoExams;
      TytoTextView tvNoExams = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExams == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentPatientHistoryBinding((ConstraintLayout) rootView, rvPatientHistory,
          topSeparator, tvNoExams);
    }
    // If only tvNoExams is missing, the two earlier lookups succeed, id is left at R.id.tvNoExams,
    // and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
