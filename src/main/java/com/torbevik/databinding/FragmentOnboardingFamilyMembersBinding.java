/*
 * Gives the onboarding family-members screen typed access to its button holder, an add-patient row
 * with its icon, a patient RecyclerView and a title. Either inflate overload produces an
 * unattached tree and passes it to bind. bind finds the five children in a fixed order and throws,
 * naming the first one that is absent, or returns a holder whose final fields are all non-null.
 * getRoot yields the root ConstraintLayout for the fragment to display.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentOnboardingFamilyMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clAddPatient;

  @NonNull
  public final ImageView ivAddPatient;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentOnboardingFamilyMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clAddPatient,
      @NonNull ImageView ivAddPatient, @NonNull RecyclerView rvPatients,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clAddPatient = clAddPatient;
    this.ivAddPatient = ivAddPatient;
    this.rvPatients = rvPatients;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns this layout's root, which
    // bind must search, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_family_members, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFamilyMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so the break leaves it holding the id that failed; for
    // example, a missing rv_patients breaks after three successful lookups with id set to
    // R.id.rv_patients.
    missingId: {
      id = R.id.buttonHolder;
      // A view with this id but a different class throws ClassCastException through the inferred
      // generic type instead of taking the null branch.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_add_patient;
      ConstraintLayout clAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (clAddPatient == null) {
        break missingId;
      }

      id = R.id.iv_add_patient;
      ImageView ivAddPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPatient == null) {
        break missingId;
      }

      id = R.id.rv_patients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentOnboardingFamilyMembersBinding((ConstraintLayout) rootView, buttonHolder,
          clAddPatient, ivAddPatient, rvPatients, tvTitle);
    }
    // The numeric id is turned into a resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
