/*
 * Holds typed references to the seven required views of the
 * fragment_multi_providers_associate_choose_patient layout. Both inflate overloads create the view
 * tree and pass its root to bind. bind finds each view by ID and constructs the holder only when
 * all of them are present; otherwise it throws a NullPointerException naming the first ID not
 * found. After that the list, text views, initials view and button holder are read straight from
 * the public fields.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.initials.TytoInitialsView;

public final class FragmentMultiProvidersAssociateChoosePatientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * A second ConstraintLayout separate from the root; it is looked up by its own ID, and the
   * fields after it are found by searching from the root, not from inside this container.
   */
  @NonNull
  public final ConstraintLayout clPatientInfo;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final TytoTextView tvPatientAge;

  @NonNull
  public final TytoTextView tvPatientName;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoInitialsView viewInitials;

  /**
   * Reached only from bind, with all seven views already checked for null.
   */
  private FragmentMultiProvidersAssociateChoosePatientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clPatientInfo,
      @NonNull RecyclerView rvPatients, @NonNull TytoTextView tvPatientAge,
      @NonNull TytoTextView tvPatientName, @NonNull TytoTextView tvTitle,
      @NonNull TytoInitialsView viewInitials) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clPatientInfo = clPatientInfo;
    this.rvPatients = rvPatients;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvTitle = tvTitle;
    this.viewInitials = viewInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiProvidersAssociateChoosePatientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiProvidersAssociateChoosePatientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is a separate addView, so bind always receives this
    // layout's own root whatever the caller passes.
    View root = inflater.inflate(R.layout.fragment_multi_providers_associate_choose_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiProvidersAssociateChoosePatientBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_holder;
      // findChildViewById takes its return type from the variable, so a view with this ID but of
      // another class fails with ClassCastException at this assignment, not with the missing-view
      // exception below.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_patient_info;
      ConstraintLayout clPatientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPatientInfo == null) {
        break missingId;
      }

      id = R.id.rv_patients;
      RecyclerView rvPatients = ViewBindings.findChildViewById(rootView, id);
      if (rvPatients == null) {
        break missingId;
      }

      id = R.id.tv_patient_age;
      TytoTextView tvPatientAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientAge == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TytoTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_initials;
      TytoInitialsView viewInitials = ViewBindings.findChildViewById(rootView, id);
      if (viewInitials == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass; a layout whose top element is not a
      // ConstraintLayout then fails with ClassCastException.
      return new FragmentMultiProvidersAssociateChoosePatientBinding((ConstraintLayout) rootView,
          buttonHolder, clPatientInfo, rvPatients, tvPatientAge, tvPatientName, tvTitle,
          viewInitials);
    }
    // Reached only through a break; id is the last ID assigned, e.g. R.id.view_initials when the
    // six earlier lookups succeeded and only that one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
