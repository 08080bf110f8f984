/*
 * Binds the patient options menu layout to typed fields. The layout is a ConstraintLayout root
 * holding a ButtonHolder, title and patient-name text, an overlay, a separator, and four groups of
 * container, icon and label named for the same option. Both inflate overloads load
 * R.layout.view_patient_options_menu and pass the root to bind. bind performs 18 id lookups in
 * field order and then calls the private constructor. Callers then read the public final fields.
 * Any missing id aborts the whole bind, so a binding either holds every view or does not exist.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewPatientOptionsMenuBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the outer layout that bind searches under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ButtonHolder is a project widget. The lookup result is cast to it on assignment, so a view of
   * another type under this id throws ClassCastException during bind.
   */
  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Found by id below the root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clPatientOptionsMenu;

  /**
   * The cl_pom_, iv_pom_ and tv_pom_ fields sharing a suffix form one option's container, icon and
   * label. bind finds each one separately, so nothing here checks that they are nested.
   */
  @NonNull
  public final ConstraintLayout clPomEditPatient;

  @NonNull
  public final ConstraintLayout clPomSendVisitConsent;

  @NonNull
  public final ConstraintLayout clPomStartWithNewClinician;

  @NonNull
  public final ConstraintLayout clPomStartWithPreviousClinician;

  @NonNull
  public final ImageView ivPomEditPatient;

  @NonNull
  public final ImageView ivPomSendVisitConsent;

  @NonNull
  public final ImageView ivPomStartWithNewClinician;

  @NonNull
  public final ImageView ivPomStartWithPreviousClinician;

  @NonNull
  public final TytoTextView tvPomEditPatient;

  @NonNull
  public final TytoTextView tvPomPatientName;

  @NonNull
  public final TytoTextView tvPomSendVisitConsent;

  @NonNull
  public final TytoTextView tvPomStartWithNewClinician;

  @NonNull
  public final TytoTextView tvPomStartWithPreviousClinician;

  @NonNull
  public final TytoTextView tvPomVisitTitle;

  /**
   * Plain View fields: only the id must be present, and any View subclass is accepted.
   */
  @NonNull
  public final View viewPomOverlay;

  @NonNull
  public final View viewPomSeparator;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the list bind passes at its return.
   */
  private ViewPatientOptionsMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clPatientOptionsMenu,
      @NonNull ConstraintLayout clPomEditPatient,
      @NonNull ConstraintLayout clPomSendVisitConsent,
      @NonNull ConstraintLayout clPomStartWithNewClinician,
      @NonNull ConstraintLayout clPomStartWithPreviousClinician,
      @NonNull ImageView ivPomEditPatient, @NonNull ImageView ivPomSendVisitConsent,
      @NonNull ImageView ivPomStartWithNewClinician,
      @NonNull ImageView ivPomStartWithPreviousClinician,
      @NonNull TytoTextView tvPomEditPatient, @NonNull TytoTextView tvPomPatientName,
      @NonNull TytoTextView tvPomSendVisitConsent,
      @NonNull TytoTextView tvPomStartWithNewClinician,
      @NonNull TytoTextView tvPomStartWithPreviousClinician,
      @NonNull TytoTextView tvPomVisitTitle, @NonNull View viewPomOverlay,
      @NonNull View viewPomSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clPatientOptionsMenu = clPatientOptionsMenu;
    this.clPomEditPatient = clPomEditPatient;
    this.clPomSendVisitConsent = clPomSendVisitConsent;
    this.clPomStartWithNewClinician = clPomStartWithNewClinician;
    this.clPomStartWithPreviousClinician = clPomStartWithPreviousClinician;
    this.ivPomEditPatient = ivPomEditPatient;
    this.ivPomSendVisitConsent = ivPomSendVisitConsent;
    this.ivPomStartWithNewClinician = ivPomStartWithNewClinician;
    this.ivPomStartWithPreviousClinician = ivPomStartWithPreviousClinician;
    this.tvPomEditPatient = tvPomEditPatient;
    this.tvPomPatientName = tvPomPatientName;
    this.tvPomSendVisitConsent = tvPomSendVisitConsent;
    this.tvPomStartWithNewClinician = tvPomStartWithNewClinician;
    this.tvPomStartWithPreviousClinician = tvPomStartWithPreviousClinician;
    this.tvPomVisitTitle = tvPomVisitTitle;
    this.viewPomOverlay = viewPomOverlay;
    this.viewPomSeparator = viewPomSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientOptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // For use when no container is known: the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientOptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind gets the layout root rather than the
    // parent. With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_patient_options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientOptionsMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read which lookup failed.
    int id;
    missingId: {
      // The first absent id stops the chain, and the remaining views are not searched.
      id = R.id.buttonHolder;
      // findChildViewById searches below rootView and yields null when no view carries the id.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_patientOptionsMenu;
      ConstraintLayout clPatientOptionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (clPatientOptionsMenu == null) {
        break missingId;
      }

      id = R.id.cl_pom_editPatient;
      ConstraintLayout clPomEditPatient = ViewBindings.findChildViewById(rootView, id);
      if (clPomEditPatient == null) {
        break missingId;
      }

      id = R.id.cl_pom_send_visit_consent;
      ConstraintLayout clPomSendVisitConsent = ViewBindings.findChildViewById(rootView, id);
      if (clPomSendVisitConsent == null) {
        break missingId;
      }

      id = R.id.cl_pom_startWithNewClinician;
      ConstraintLayout clPomStartWithNewClinician = ViewBindings.findChildViewById(rootView, id);
      if (clPomStartWithNewClinician == null) {
        break missingId;
      }

      id = R.id.cl_pom_startWithPreviousClinician;
      ConstraintLayout clPomStartWithPreviousClinician = ViewBindings.findChildViewById(rootView, id);
      if (clPomStartWithPreviousClinician == null) {
        break missingId;
      }

      id = R.id.iv_pom_editPatient;
      ImageView ivPomEditPatient = ViewBindings.findChildViewById(rootView, id);
      if (ivPomEditPatient == null) {
        break missingId;
      }

      id = R.id.iv_pom_send_visit_consent;
      ImageView ivPomSendVisitConsent = ViewBindings.findChildViewById(rootView, id);
      if (ivPomSendVisitConsent == null) {
        break missingId;
      }

      id = R.id.iv_pom_startWithNewClinician;
      ImageView ivPomStartWithNewClinician = ViewBindings.findChildViewById(rootView, id);
      if (ivPomStartWithNewClinician == null) {
        break missingId;
      }

      id = R.id.iv_pom_startWithPreviousClinician;
      ImageView ivPomStartWithPreviousClinician = ViewBindings.findChildViewById(rootView, id);
      if (ivPomStartWithPreviousClinician == null) {
        break missingId;
      }

      id = R.id.tv_pom_editPatient;
      TytoTextView tvPomEditPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPomEditPatient == null) {
        break missingId;
      }

      id = R.id.tv_pom_patient_name;
      TytoTextView tvPomPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPomPatientName == null) {
        break missingId;
      }

      id = R.id.tv_pom_send_visit_consent;
      TytoTextView tvPomSendVisitConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvPomSendVisitConsent == null) {
        break missingId;
      }

      id = R.id.tv_pom_startWithNewClinician;
      TytoTextView tvPomStartWithNewClinician = ViewBindings.findChildViewById(rootView, id);
      if (tvPomStartWithNewClinician == null) {
        break missingId;
      }

      id = R.id.tv_pom_startWithPreviousClinician;
      TytoTextView tvPomStartWithPreviousClinician = ViewBindings.findChildViewById(rootView, id);
      if (tvPomStartWithPreviousClinician == null) {
        break missingId;
      }

      id = R.id.tv_pom_visit_title;
      TytoTextView tvPomVisitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPomVisitTitle == null) {
        break missingId;
      }

      id = R.id.view_pom_overlay;
      View viewPomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewPomOverlay == null) {
        break missingId;
      }

      id = R.id.view_pom_separator;
      View viewPomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPomSeparator == null) {
        break missingId;
      }

      // The root cast happens only after all 18 lookups succeed. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewPatientOptionsMenuBinding((ConstraintLayout) rootView, buttonHolder,
          clPatientOptionsMenu, clPomEditPatient, clPomSendVisitConsent, clPomStartWithNewClinician,
          clPomStartWithPreviousClinician, ivPomEditPatient, ivPomSendVisitConsent,
          ivPomStartWithNewClinician, ivPomStartWithPreviousClinician, tvPomEditPatient,
          tvPomPatientName, tvPomSendVisitConsent, tvPomStartWithNewClinician,
          tvPomStartWithPreviousClinician, tvPomVisitTitle, viewPomOverlay, viewPomSeparator);
    }
    // Example: if both iv_pom_send_visit_consent and tv_pom_visit_title are missing, id holds
    // R.id.iv_pom_send_visit_consent because that one is checked earlier, and only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a binding with null fields keeps the @NonNull fields true for
    // every instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
