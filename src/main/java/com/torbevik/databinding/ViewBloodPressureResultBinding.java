/*
 * Binds the view_blood_pressure_result layout to typed fields: its cards, the systolic, diastolic
 * and pulse sections with their value inputs, titles and units, plus guidelines, separators,
 * header, instruction and warning text. An inflate overload creates the tree and passes it to
 * bind, which is the only path to an instance because the constructor is private. bind resolves
 * each required child by id in a fixed order, stops at the first one absent, and throws with its
 * resource name. The root must be a ConstraintLayout and doubles as bpContainer. Every field is
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewBloodPressureResultBinding implements ViewBinding {
  /**
   * getRoot returns this. It is the same object as bpContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bpCategories;

  /**
   * bind fills this from the root cast, not from a lookup, so it cannot be reported missing and is
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout bpContainer;

  @NonNull
  public final MaterialCardView bpResultsView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDiastolic;

  @NonNull
  public final ConstraintLayout clPulse;

  @NonNull
  public final ConstraintLayout clSystolic;

  /**
   * The three value fields are EditText, unlike the TytoTextView titles and units beside them, so
   * these are the editable views of each section.
   */
  @NonNull
  public final EditText diastolicValue;

  /**
   * Guidelines are looked up like any other child. A layout without them fails bind even though
   * they draw nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final EditText pulseValue;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final EditText systolicValue;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TytoTextView tvDiastolicTitle;

  @NonNull
  public final TytoTextView tvDiastolicUnit;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvPulseTitle;

  @NonNull
  public final TytoTextView tvPulseUnit;

  @NonNull
  public final TytoTextView tvSystolicTitle;

  @NonNull
  public final TytoTextView tvSystolicUnit;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvWarning;

  /**
   * Reached only from bind, after all lookups succeed. Parameters follow the field order, so
   * adding a view means changing the field, this parameter list, the assignments and the call in
   * bind together.
   */
  private ViewBloodPressureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bpCategories, @NonNull ConstraintLayout bpContainer,
      @NonNull MaterialCardView bpResultsView, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDiastolic,
      @NonNull ConstraintLayout clPulse, @NonNull ConstraintLayout clSystolic,
      @NonNull EditText diastolicValue, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView icon, @NonNull ImageView imgInfo, @NonNull EditText pulseValue,
      @NonNull View separator1, @NonNull View separator2, @NonNull EditText systolicValue,
      @NonNull LinearLayout titleLayout, @NonNull TytoTextView tvDiastolicTitle,
      @NonNull TytoTextView tvDiastolicUnit, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvPulseTitle,
      @NonNull TytoTextView tvPulseUnit, @NonNull TytoTextView tvSystolicTitle,
      @NonNull TytoTextView tvSystolicUnit, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvWarning) {
    this.rootView = rootView;
    this.bpCategories = bpCategories;
    this.bpContainer = bpContainer;
    this.bpResultsView = bpResultsView;
    this.card = card;
    this.clContent = clContent;
    this.clDiastolic = clDiastolic;
    this.clPulse = clPulse;
    this.clSystolic = clSystolic;
    this.diastolicValue = diastolicValue;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.imgInfo = imgInfo;
    this.pulseValue = pulseValue;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.systolicValue = systolicValue;
    this.titleLayout = titleLayout;
    this.tvDiastolicTitle = tvDiastolicTitle;
    this.tvDiastolicUnit = tvDiastolicUnit;
    this.tvHeader = tvHeader;
    this.tvInstruction = tvInstruction;
    this.tvPulseTitle = tvPulseTitle;
    this.tvPulseUnit = tvPulseUnit;
    this.tvSystolicTitle = tvSystolicTitle;
    this.tvSystolicUnit = tvSystolicUnit;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBloodPressureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so parent only supplies layout params, and attaching
   * happens through addView below. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static ViewBloodPressureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_blood_pressure_result, parent, false);
    // bind runs on the same root whether or not it was attached, so the returned binding does not
    // depend on attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBloodPressureResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the failed view. For
    // example, if only tv_warning is absent, the first 26 lookups succeed, id ends as
    // R.id.tv_warning, and the message names that resource.
    missingId: {
      id = R.id.bpCategories;
      // findChildViewById is generic, so the declared type acts as a cast. A view with this id but
      // another class throws ClassCastException here, not the missing-view exception.
      ConstraintLayout bpCategories = ViewBindings.findChildViewById(rootView, id);
      if (bpCategories == null) {
        break missingId;
      }

      // The root is cast after only the bpCategories lookup. A missing bpCategories is reported
      // first; otherwise a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout bpContainer = (ConstraintLayout) rootView;

      id = R.id.bpResultsView;
      MaterialCardView bpResultsView = ViewBindings.findChildViewById(rootView, id);
      if (bpResultsView == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_diastolic;
      ConstraintLayout clDiastolic = ViewBindings.findChildViewById(rootView, id);
      if (clDiastolic == null) {
        break missingId;
      }

      id = R.id.cl_pulse;
      ConstraintLayout clPulse = ViewBindings.findChildViewById(rootView, id);
      if (clPulse == null) {
        break missingId;
      }

      id = R.id.cl_systolic;
      ConstraintLayout clSystolic = ViewBindings.findChildViewById(rootView, id);
      if (clSystolic == null) {
        break missingId;
      }

      id = R.id.diastolic_value;
      EditText diastolicValue = ViewBindings.findChildViewById(rootView, id);
      if (diastolicValue == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.pulse_value;
      EditText pulseValue = ViewBindings.findChildViewById(rootView, id);
      if (pulseValue == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.systolic_value;
      EditText systolicValue = ViewBindings.findChildViewById(rootView, id);
      if (systolicValue == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_title;
      TytoTextView tvDiastolicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolicTitle == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_unit;
      TytoTextView tvDiastolicUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiastolicUnit == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TytoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_pulse_title;
      TytoTextView tvPulseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseTitle == null) {
        break missingId;
      }

      id = R.id.tv_pulse_unit;
      TytoTextView tvPulseUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseUnit == null) {
        break missingId;
      }

      id = R.id.tv_systolic_title;
      TytoTextView tvSystolicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolicTitle == null) {
        break missingId;
      }

      id = R.id.tv_systolic_unit;
      TytoTextView tvSystolicUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSystolicUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TytoTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It already passed the same cast for
      // bpContainer, so both fields hold one object.
      return new ViewBloodPressureResultBinding((ConstraintLayout) rootView, bpCategories,
          bpContainer, bpResultsView, card, clContent, clDiastolic, clPulse, clSystolic,
          diastolicValue, guideline1, guideline2, icon, imgInfo, pulseValue, separator1, separator2,
          systolicValue, titleLayout, tvDiastolicTitle, tvDiastolicUnit, tvHeader, tvInstruction,
          tvPulseTitle, tvPulseUnit, tvSystolicTitle, tvSystolicUnit, tvTitle, tvWarning);
    }
    // This runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException. The resource name is carried in its
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
