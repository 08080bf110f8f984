/*
 * Binds the fragment_patient_programs layout, a ConstraintLayout root, to an avatar ImageView, a
 * RecyclerView, a separator View, a title text view and the root again. inflate builds the tree
 * and bind resolves four children by ID, so the private constructor runs only after every lookup
 * succeeds.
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

public final class FragmentPatientProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView patientItemAvatar;

  /**
   * Same object as the private rootView and as getRoot's result. It is not looked up by ID, so it
   * can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView title;

  private FragmentPatientProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView patientItemAvatar, @NonNull ConstraintLayout root,
      @NonNull RecyclerView rvPatients, @NonNull View separator, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.patientItemAvatar = patientItemAvatar;
    this.root = root;
    this.rvPatients = rvPatients;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_patient_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientProgramsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.patientItemAvatar;
      ImageView patientItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (patientItemAvatar == null) {
        break missingId;
      }

      // The root view itself is also exposed as root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // The root cast just above runs after the avatar lookup. A root of the wrong type therefore
      // fails with ClassCastException only once patientItemAvatar has been found, and before the
      // remaining lookups.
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

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor's first argument. Both casts yield the
      // same object, so rootView and root stay identical.
      return new FragmentPatientProgramsBinding((ConstraintLayout) rootView, patientItemAvatar, root,
          rvPatients, separator, title);
    }
    // With rvPatients absent, id is R.id.rvPatients at the break, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
