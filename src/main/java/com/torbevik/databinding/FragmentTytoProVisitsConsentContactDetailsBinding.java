/*
 * Binds the contact details form of the pro visits consent flow: phone entry with a dial code list
 * and country code, an email field with its input layout, a consent checkbox row, labels, hints,
 * an error text, a disclaimer and a button holder. inflate builds the layout and passes its root
 * to bind, which resolves all 23 child views by id, one after another. It returns a binding only
 * when every one is present. The first absent id ends the search and is reported by name in a
 * NullPointerException, so removing any of these ids from this layout makes bind throw.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentTytoProVisitsConsentContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button container. In this layout its id is buttonHolder, not the button_holder id used by the
   * instructions layout in this package.
   */
  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clCountryCode;

  @NonNull
  public final ConstraintLayout clDialCodeSelection;

  @NonNull
  public final ConstraintLayout clPhoneEdit;

  @NonNull
  public final TytoEditText edtEmail;

  @NonNull
  public final TytoEditText edtPhone;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSendCheckbox;

  @NonNull
  public final LinearLayout llConsentCheckbox;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Dial code list. As with any RecyclerView, it shows nothing until it has a layout manager and
   * an adapter, whether set by the layout or by the caller.
   */
  @NonNull
  public final RecyclerView rvDialCodesList;

  /**
   * Email input container, bound by its own id alongside edtEmail. The binding records no link
   * between the two, only that both exist in the layout.
   */
  @NonNull
  public final TytoTextInputLayout tilEmail;

  @NonNull
  public final TytoTextView tvCheckboxLabel;

  @NonNull
  public final TytoTextView tvCountryCode;

  @NonNull
  public final TytoTextView tvDisclaimer;

  @NonNull
  public final TytoTextView tvEmailLabel;

  @NonNull
  public final TytoTextView tvPhoneCode;

  @NonNull
  public final TytoTextView tvPhoneEmailEmptyHint;

  @NonNull
  public final TytoTextView tvPhoneError;

  @NonNull
  public final TytoTextView tvPhoneLabel;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final View viewUnderline;

  /**
   * Ten parameters are TytoTextView and three besides the root are ConstraintLayout, so the
   * compiler cannot catch a misordered argument. The call in bind must list the views in exactly
   * this order, or fields will point at the wrong views.
   */
  private FragmentTytoProVisitsConsentContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clCountryCode,
      @NonNull ConstraintLayout clDialCodeSelection, @NonNull ConstraintLayout clPhoneEdit,
      @NonNull TytoEditText edtEmail, @NonNull TytoEditText edtPhone, @NonNull ImageView ivArrow,
      @NonNull ImageView ivSendCheckbox, @NonNull LinearLayout llConsentCheckbox,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvDialCodesList,
      @NonNull TytoTextInputLayout tilEmail, @NonNull TytoTextView tvCheckboxLabel,
      @NonNull TytoTextView tvCountryCode, @NonNull TytoTextView tvDisclaimer,
      @NonNull TytoTextView tvEmailLabel, @NonNull TytoTextView tvPhoneCode,
      @NonNull TytoTextView tvPhoneEmailEmptyHint, @NonNull TytoTextView tvPhoneError,
      @NonNull TytoTextView tvPhoneLabel, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle, @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clCountryCode = clCountryCode;
    this.clDialCodeSelection = clDialCodeSelection;
    this.clPhoneEdit = clPhoneEdit;
    this.edtEmail = edtEmail;
    this.edtPhone = edtPhone;
    this.ivArrow = ivArrow;
    this.ivSendCheckbox = ivSendCheckbox;
    this.llConsentCheckbox = llConsentCheckbox;
    this.llContent = llContent;
    this.rvDialCodesList = rvDialCodesList;
    this.tilEmail = tilEmail;
    this.tvCheckboxLabel = tvCheckboxLabel;
    this.tvCountryCode = tvCountryCode;
    this.tvDisclaimer = tvDisclaimer;
    this.tvEmailLabel = tvEmailLabel;
    this.tvPhoneCode = tvPhoneCode;
    this.tvPhoneEmailEmptyHint = tvPhoneEmailEmptyHint;
    this.tvPhoneError = tvPhoneError;
    this.tvPhoneLabel = tvPhoneLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, cast to ConstraintLayout there. Construction only happens
    // after every lookup succeeds, so a binding never exists with a null field.
    return rootView;
  }

  @NonNull
  public static FragmentTytoProVisitsConsentContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoProVisitsConsentContactDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. When attachToParent is true the
    // root is added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tyto_pro_visits_consent_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoProVisitsConsentContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. A break jumps past the constructor call with id still
    // set to the view that was missing, which is all the code after the block needs.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_country_code;
      ConstraintLayout clCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (clCountryCode == null) {
        break missingId;
      }

      id = R.id.cl_dial_code_selection;
      ConstraintLayout clDialCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (clDialCodeSelection == null) {
        break missingId;
      }

      id = R.id.cl_phone_edit;
      ConstraintLayout clPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneEdit == null) {
        break missingId;
      }

      // Both text fields are TytoEditText found by separate ids, edt_email then edt_phone. On
      // failure, the order of these checks decides which one is reported.
      id = R.id.edt_email;
      TytoEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      TytoEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_send_checkbox;
      ImageView ivSendCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivSendCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_consent_checkbox;
      LinearLayout llConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_dial_codes_list;
      RecyclerView rvDialCodesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDialCodesList == null) {
        break missingId;
      }

      id = R.id.til_email;
      TytoTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tv_checkbox_label;
      TytoTextView tvCheckboxLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckboxLabel == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TytoTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TytoTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_email_label;
      TytoTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TytoTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // Every TytoTextView here, the hint and the error included, is required. bind keeps no
      // optional views, so each must exist in the layout even if it is hidden.
      id = R.id.tv_phone_email_empty_hint;
      TytoTextView tvPhoneEmailEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneEmailEmptyHint == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TytoTextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tv_phone_label;
      TytoTextView tvPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // viewUnderline is a plain View and comes last in the order, so it is checked only after the
      // 22 lookups before it have succeeded.
      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Only reached when every lookup passed, so all 23 children are non-null. The root cast
      // requires a ConstraintLayout top view and throws ClassCastException otherwise.
      return new FragmentTytoProVisitsConsentContactDetailsBinding((ConstraintLayout) rootView,
          buttonHolder, clCountryCode, clDialCodeSelection, clPhoneEdit, edtEmail, edtPhone, ivArrow,
          ivSendCheckbox, llConsentCheckbox, llContent, rvDialCodesList, tilEmail, tvCheckboxLabel,
          tvCountryCode, tvDisclaimer, tvEmailLabel, tvPhoneCode, tvPhoneEmailEmptyHint,
          tvPhoneError, tvPhoneLabel, tvSubtitle, tvTitle, viewUnderline);
    }
    // For example, if tv_phone_error were absent, id holds R.id.tv_phone_error, and the message
    // ends with a name of the form package:id/tv_phone_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
