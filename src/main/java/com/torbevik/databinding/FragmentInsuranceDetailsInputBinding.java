/*
 * Binds the insurance-details input layout to a typed object whose public final fields point at 28
 * child views, so callers need no repeated lookups. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all of them were found. On the first failed lookup, bind throws a
 * NullPointerException naming that view instead. The fields are set once in the constructor and
 * never reassigned, so the only shared state is the view tree itself.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoAutoCompleteTextView;
import com.torbevik.ui.widget.TytoFocusableTextInputEditText;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot, while the
 * typed child references stay available as plain fields.
 */
public final class FragmentInsuranceDetailsInputBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a child that bind found by id. None can be null on a constructed
   * instance, because bind exits before construction on the first null lookup.
   */
  @NonNull
  public final TytoAutoCompleteTextView acDob;

  @NonNull
  public final TytoAutoCompleteTextView acGender;

  @NonNull
  public final ConstraintLayout acGenderDobRow;

  @NonNull
  public final TytoTextInputLayout acMemberIdView;

  @NonNull
  public final View bottomDividerBottom;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoFocusableTextInputEditText edtMemberID;

  @NonNull
  public final TytoFocusableTextInputEditText etFirstName;

  @NonNull
  public final TytoFocusableTextInputEditText etLastName;

  @NonNull
  public final ConstraintLayout headerSecuredInfo;

  @NonNull
  public final TytoTextInputLayout ilDob;

  @NonNull
  public final TytoTextInputLayout ilFirstName;

  @NonNull
  public final TytoTextInputLayout ilGender;

  @NonNull
  public final TytoTextInputLayout ilInsuranceProvider;

  @NonNull
  public final TytoTextInputLayout ilLastName;

  @NonNull
  public final TytoTextInputLayout ilRelationship;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llRelationship;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TytoTextView tvInsuraceDescriptionBottom;

  @NonNull
  public final TytoTextView tvInsuranceDescription;

  @NonNull
  public final TytoAutoCompleteTextView tvInsuranceProvider;

  @NonNull
  public final TytoTextView tvInsuranceSubtitle;

  @NonNull
  public final TytoTextView tvInsuranceTitle;

  @NonNull
  public final TytoAutoCompleteTextView tvRelationship;

  @NonNull
  public final TextView tvRelationshipLabel;

  @NonNull
  public final TextView tvSecuredInfo;

  /**
   * Private, so bind is the only way to build an instance. It runs no checks because bind has
   * already rejected every null, and its arguments follow field order.
   */
  private FragmentInsuranceDetailsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoAutoCompleteTextView acDob, @NonNull TytoAutoCompleteTextView acGender,
      @NonNull ConstraintLayout acGenderDobRow, @NonNull TytoTextInputLayout acMemberIdView,
      @NonNull View bottomDividerBottom, @NonNull ButtonHolder buttonHolder,
      @NonNull TytoFocusableTextInputEditText edtMemberID,
      @NonNull TytoFocusableTextInputEditText etFirstName,
      @NonNull TytoFocusableTextInputEditText etLastName,
      @NonNull ConstraintLayout headerSecuredInfo, @NonNull TytoTextInputLayout ilDob,
      @NonNull TytoTextInputLayout ilFirstName, @NonNull TytoTextInputLayout ilGender,
      @NonNull TytoTextInputLayout ilInsuranceProvider, @NonNull TytoTextInputLayout ilLastName,
      @NonNull TytoTextInputLayout ilRelationship, @NonNull ImageView ivClose,
      @NonNull ImageView ivLock, @NonNull LinearLayout llRelationship, @NonNull View topDivider,
      @NonNull TytoTextView tvInsuraceDescriptionBottom,
      @NonNull TytoTextView tvInsuranceDescription,
      @NonNull TytoAutoCompleteTextView tvInsuranceProvider,
      @NonNull TytoTextView tvInsuranceSubtitle, @NonNull TytoTextView tvInsuranceTitle,
      @NonNull TytoAutoCompleteTextView tvRelationship, @NonNull TextView tvRelationshipLabel,
      @NonNull TextView tvSecuredInfo) {
    this.rootView = rootView;
    this.acDob = acDob;
    this.acGender = acGender;
    this.acGenderDobRow = acGenderDobRow;
    this.acMemberIdView = acMemberIdView;
    this.bottomDividerBottom = bottomDividerBottom;
    this.buttonHolder = buttonHolder;
    this.edtMemberID = edtMemberID;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.headerSecuredInfo = headerSecuredInfo;
    this.ilDob = ilDob;
    this.ilFirstName = ilFirstName;
    this.ilGender = ilGender;
    this.ilInsuranceProvider = ilInsuranceProvider;
    this.ilLastName = ilLastName;
    this.ilRelationship = ilRelationship;
    this.ivClose = ivClose;
    this.ivLock = ivLock;
    this.llRelationship = llRelationship;
    this.topDivider = topDivider;
    this.tvInsuraceDescriptionBottom = tvInsuraceDescriptionBottom;
    this.tvInsuranceDescription = tvInsuranceDescription;
    this.tvInsuranceProvider = tvInsuranceProvider;
    this.tvInsuranceSubtitle = tvInsuranceSubtitle;
    this.tvInsuranceTitle = tvInsuranceTitle;
    this.tvRelationship = tvRelationship;
    this.tvRelationshipLabel = tvRelationshipLabel;
    this.tvSecuredInfo = tvSecuredInfo;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout, on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With a null parent the root gets no
   * layout params from a container, so whoever adds it to a parent later supplies them.
   */
  @NonNull
  public static FragmentInsuranceDetailsInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsuranceDetailsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout root itself rather than the
    // parent. Passing parent still lets LayoutInflater build layout params that match the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_insurance_details_input, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with a
    // NullPointerException, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required view throws only after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must already hold this layout: a ConstraintLayout root with every id looked up below.
   * It may come from inflate or be inflated elsewhere and passed in directly.
   */
  @NonNull
  public static FragmentInsuranceDetailsInputBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The return at the end of this block is its only normal exit, so the code after the block
    // runs only after a break.
    missingId: {
      // id is assigned before each lookup rather than after, so at a break it still holds the id
      // of the view that was not found.
      id = R.id.ac_dob;
      TytoAutoCompleteTextView acDob = ViewBindings.findChildViewById(rootView, id);
      if (acDob == null) {
        break missingId;
      }

      id = R.id.ac_gender;
      TytoAutoCompleteTextView acGender = ViewBindings.findChildViewById(rootView, id);
      if (acGender == null) {
        break missingId;
      }

      id = R.id.ac_gender_dob_row;
      ConstraintLayout acGenderDobRow = ViewBindings.findChildViewById(rootView, id);
      if (acGenderDobRow == null) {
        break missingId;
      }

      id = R.id.acMemberIdView;
      TytoTextInputLayout acMemberIdView = ViewBindings.findChildViewById(rootView, id);
      if (acMemberIdView == null) {
        break missingId;
      }

      id = R.id.bottom_divider_bottom;
      View bottomDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerBottom == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtMemberID;
      TytoFocusableTextInputEditText edtMemberID = ViewBindings.findChildViewById(rootView, id);
      if (edtMemberID == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TytoFocusableTextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TytoFocusableTextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.header_secured_info;
      ConstraintLayout headerSecuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerSecuredInfo == null) {
        break missingId;
      }

      id = R.id.il_dob;
      TytoTextInputLayout ilDob = ViewBindings.findChildViewById(rootView, id);
      if (ilDob == null) {
        break missingId;
      }

      id = R.id.il_first_name;
      TytoTextInputLayout ilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ilFirstName == null) {
        break missingId;
      }

      // Worked case: if il_gender is absent, the twelve lookups above succeed, this line sets id,
      // the lookup returns null, and the break leaves id equal to R.id.il_gender for the message.
      id = R.id.il_gender;
      TytoTextInputLayout ilGender = ViewBindings.findChildViewById(rootView, id);
      if (ilGender == null) {
        break missingId;
      }

      id = R.id.il_insurance_provider;
      TytoTextInputLayout ilInsuranceProvider = ViewBindings.findChildViewById(rootView, id);
      if (ilInsuranceProvider == null) {
        break missingId;
      }

      id = R.id.il_last_name;
      TytoTextInputLayout ilLastName = ViewBindings.findChildViewById(rootView, id);
      if (ilLastName == null) {
        break missingId;
      }

      id = R.id.il_relationship;
      TytoTextInputLayout ilRelationship = ViewBindings.findChildViewById(rootView, id);
      if (ilRelationship == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_relationship;
      LinearLayout llRelationship = ViewBindings.findChildViewById(rootView, id);
      if (llRelationship == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_insurace_description_bottom;
      TytoTextView tvInsuraceDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuraceDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.tv_insurance_description;
      TytoTextView tvInsuranceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceDescription == null) {
        break missingId;
      }

      id = R.id.tv_insurance_provider;
      TytoAutoCompleteTextView tvInsuranceProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceProvider == null) {
        break missingId;
      }

      id = R.id.tv_insurance_subtitle;
      TytoTextView tvInsuranceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_insurance_title;
      TytoTextView tvInsuranceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceTitle == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TytoAutoCompleteTextView tvRelationship = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_relationship_label;
      TextView tvRelationshipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationshipLabel == null) {
        break missingId;
      }

      // This is the last lookup. When several views are missing, only the earliest in this order
      // is reported: with both ac_dob and tv_secured_info absent, the message names ac_dob.
      id = R.id.tv_secured_info;
      TextView tvSecuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuredInfo == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentInsuranceDetailsInputBinding((ConstraintLayout) rootView, acDob, acGender,
          acGenderDobRow, acMemberIdView, bottomDividerBottom, buttonHolder, edtMemberID,
          etFirstName, etLastName, headerSecuredInfo, ilDob, ilFirstName, ilGender,
          ilInsuranceProvider, ilLastName, ilRelationship, ivClose, ivLock, llRelationship,
          topDivider, tvInsuraceDescriptionBottom, tvInsuranceDescription, tvInsuranceProvider,
          tvInsuranceSubtitle, tvInsuranceTitle, tvRelationship, tvRelationshipLabel,
          tvSecuredInfo);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message identifies
    // the view by name rather than by raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate method catches this exception, so it reaches their callers with the missing
    // view's name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
