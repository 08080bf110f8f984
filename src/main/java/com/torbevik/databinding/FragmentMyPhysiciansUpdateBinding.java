/*
 * Binds the fragment_my_physicians_update layout: a ConstraintLayout root holding thirteen
 * children. These are a button holder, a nested ConstraintLayout, five text-input fields and six
 * text views. Both inflate paths end in bind, which resolves the children by id in a fixed order
 * and constructs the holder only after every lookup succeeds. The instance then exposes the views
 * as public final fields, so callers use them without searching the tree again.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMyPhysiciansUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * A ConstraintLayout found under the root by cl_compound_subtitle, looked up separately from the
   * root and held as its own field.
   */
  @NonNull
  public final ConstraintLayout clCompoundSubtitle;

  /**
   * All five entry fields share the TytoTextInputEditTextAutofillNone type and each is resolved by
   * its own id. If two of those ids were swapped in the layout, the wrong fields would be bound
   * with no error raised.
   */
  @NonNull
  public final TytoTextInputEditTextAutofillNone etEmail;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etFirstName;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etLastName;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etPhoneNumber;

  @NonNull
  public final TytoTextInputEditTextAutofillNone etSpecialty;

  /**
   * tvEmailError and tvPhoneError are required like the rest, so bind fails if either is removed
   * from the layout, whatever its visibility.
   */
  @NonNull
  public final TytoTextView tvEmailError;

  @NonNull
  public final TytoTextView tvHowDoIShare;

  @NonNull
  public final TytoTextView tvMandatoryField;

  @NonNull
  public final TytoTextView tvPhoneError;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Takes the thirteen children in the same order as the fields. Its only caller, bind, passes
   * references it has already checked for null.
   */
  private FragmentMyPhysiciansUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clCompoundSubtitle,
      @NonNull TytoTextInputEditTextAutofillNone etEmail,
      @NonNull TytoTextInputEditTextAutofillNone etFirstName,
      @NonNull TytoTextInputEditTextAutofillNone etLastName,
      @NonNull TytoTextInputEditTextAutofillNone etPhoneNumber,
      @NonNull TytoTextInputEditTextAutofillNone etSpecialty,
      @NonNull TytoTextView tvEmailError, @NonNull TytoTextView tvHowDoIShare,
      @NonNull TytoTextView tvMandatoryField, @NonNull TytoTextView tvPhoneError,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clCompoundSubtitle = clCompoundSubtitle;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.etSpecialty = etSpecialty;
    this.tvEmailError = tvEmailError;
    this.tvHowDoIShare = tvHowDoIShare;
    this.tvMandatoryField = tvMandatoryField;
    this.tvPhoneError = tvPhoneError;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPhysiciansUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the returned root detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPhysiciansUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so this call returns the layout's root
    // rather than the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_my_physicians_update, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent set to true throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPhysiciansUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_compound_subtitle;
      ConstraintLayout clCompoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clCompoundSubtitle == null) {
        break missingId;
      }

      id = R.id.et_email;
      // A type mismatch shows up here as ClassCastException, because the generic lookup casts to
      // the declared type on assignment. It does not produce the missing-view exception.
      TytoTextInputEditTextAutofillNone etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_firstName;
      TytoTextInputEditTextAutofillNone etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_lastName;
      TytoTextInputEditTextAutofillNone etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phoneNumber;
      TytoTextInputEditTextAutofillNone etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_specialty;
      TytoTextInputEditTextAutofillNone etSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (etSpecialty == null) {
        break missingId;
      }

      id = R.id.tv_email_error;
      TytoTextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.tv_how_do_i_share;
      TytoTextView tvHowDoIShare = ViewBindings.findChildViewById(rootView, id);
      if (tvHowDoIShare == null) {
        break missingId;
      }

      id = R.id.tv_mandatory_field;
      TytoTextView tvMandatoryField = ViewBindings.findChildViewById(rootView, id);
      if (tvMandatoryField == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TytoTextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Checked last, so if tv_subtitle and tv_title are both missing, the message names
      // tv_subtitle.
      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMyPhysiciansUpdateBinding((ConstraintLayout) rootView, buttonHolder,
          clCompoundSubtitle, etEmail, etFirstName, etLastName, etPhoneNumber, etSpecialty,
          tvEmailError, tvHowDoIShare, tvMandatoryField, tvPhoneError, tvSubtitle, tvTitle);
    }
    // The message carries the full resource name, for example "com.torbevik:id/tv_phone_error". It
    // is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
