/*
 * Binds the tyto_add_guest_form_view layout, a FrameLayout root, to eighteen typed child views.
 * These are edit fields and input layouts whose ids name first name, last name, email, phone and
 * list, plus country and phone code containers and labels, an arrow image and an underline. bind
 * looks up every child by id in a fixed order and constructs the binding only when all are
 * present, so every public field of an instance is non-null. Both inflate methods route through
 * bind, so the same check covers freshly inflated and pre-existing views.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class TytoAddGuestFormViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout so callers get the
   * concrete container without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clCountryCode;

  @NonNull
  public final ConstraintLayout clPhoneEdit;

  @NonNull
  public final TytoEditText edtEmail;

  @NonNull
  public final TytoEditText edtFirstName;

  @NonNull
  public final TytoEditText edtLastName;

  @NonNull
  public final TytoEditText edtList;

  @NonNull
  public final TytoEditText edtPhone;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llFormContent;

  @NonNull
  public final TytoTextInputLayout tilEmail;

  @NonNull
  public final TytoTextInputLayout tilFirstName;

  @NonNull
  public final TytoTextInputLayout tilLastName;

  @NonNull
  public final TytoTextInputLayout tilList;

  @NonNull
  public final TytoTextInputLayout tilPhone;

  @NonNull
  public final TytoTextView tvCountryCode;

  @NonNull
  public final TytoTextView tvPhoneCode;

  @NonNull
  public final View viewUnderline;

  /**
   * Private, so instances come only from bind, which has already located every argument. The
   * constructor itself performs no checks.
   */
  private TytoAddGuestFormViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clCountryCode, @NonNull ConstraintLayout clPhoneEdit,
      @NonNull TytoEditText edtEmail, @NonNull TytoEditText edtFirstName,
      @NonNull TytoEditText edtLastName, @NonNull TytoEditText edtList,
      @NonNull TytoEditText edtPhone, @NonNull FrameLayout flList, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llFormContent, @NonNull TytoTextInputLayout tilEmail,
      @NonNull TytoTextInputLayout tilFirstName, @NonNull TytoTextInputLayout tilLastName,
      @NonNull TytoTextInputLayout tilList, @NonNull TytoTextInputLayout tilPhone,
      @NonNull TytoTextView tvCountryCode, @NonNull TytoTextView tvPhoneCode,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.clCountryCode = clCountryCode;
    this.clPhoneEdit = clPhoneEdit;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtList = edtList;
    this.edtPhone = edtPhone;
    this.flList = flList;
    this.ivArrow = ivArrow;
    this.llFormContent = llFormContent;
    this.tilEmail = tilEmail;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.tilList = tilList;
    this.tilPhone = tilPhone;
    this.tvCountryCode = tvCountryCode;
    this.tvPhoneCode = tvPhoneCode;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoAddGuestFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from for the root, so
    // a caller adding the view later has to provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoAddGuestFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the view is attached by the addView below.
    // That call dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tyto_add_guest_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoAddGuestFormViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and can be turned into the error message.
    int id;
    // Each step stores its id before searching, and a null result breaks out, skipping
    // construction. Lookups run in the written order, so only the first missing view is reported:
    // if both edt_email and til_phone are absent, the message names edt_email.
    missingId: {
      id = R.id.cl_country_code;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment instead of yielding null.
      ConstraintLayout clCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (clCountryCode == null) {
        break missingId;
      }

      id = R.id.cl_phone_edit;
      ConstraintLayout clPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneEdit == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TytoEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      TytoEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      TytoEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_list;
      TytoEditText edtList = ViewBindings.findChildViewById(rootView, id);
      if (edtList == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      TytoEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.fl_list;
      FrameLayout flList = ViewBindings.findChildViewById(rootView, id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_form_content;
      LinearLayout llFormContent = ViewBindings.findChildViewById(rootView, id);
      if (llFormContent == null) {
        break missingId;
      }

      id = R.id.til_email;
      TytoTextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_first_name;
      TytoTextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.til_last_name;
      TytoTextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      id = R.id.til_list;
      TytoTextInputLayout tilList = ViewBindings.findChildViewById(rootView, id);
      if (tilList == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TytoTextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TytoTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TytoTextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      id = R.id.view_underline;
      // Declared as plain View, so any view class under this id is accepted and only absence can
      // fail this lookup.
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the passed view is not a FrameLayout. It runs
      // only after all eighteen children were found.
      return new TytoAddGuestFormViewBinding((FrameLayout) rootView, clCountryCode, clPhoneEdit,
          edtEmail, edtFirstName, edtLastName, edtList, edtPhone, flList, ivArrow, llFormContent,
          tilEmail, tilFirstName, tilLastName, tilList, tilPhone, tvCountryCode, tvPhoneCode,
          viewUnderline);
    }
    // Converts the numeric id into a readable name of the form package:id/entry, such as
    // package:id/til_phone when that lookup failed, so the exception identifies the layout element
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
