/*
 * Binds the SMS verification code view: six EditText fields etCiv0 to etCiv5, a close icon, title,
 * description, error and resend texts, and an inner code input container. inflate creates the
 * layout and passes its root to bind. bind looks up the twelve child views in a fixed order and
 * returns a binding only when all are present. The root itself is stored twice, as rootView and as
 * clLoginViaSMSCode, so both fields and getRoot() point at one ConstraintLayout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewLoginVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCodeInputView;

  /**
   * Not a child: bind sets it by casting the root, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clLoginViaSMSCode;

  /**
   * etCiv0 to etCiv5 are separate fields, not an array, so code that walks them must name each
   * one.
   */
  @NonNull
  public final EditText etCiv0;

  @NonNull
  public final EditText etCiv1;

  @NonNull
  public final EditText etCiv2;

  @NonNull
  public final EditText etCiv3;

  @NonNull
  public final EditText etCiv4;

  @NonNull
  public final EditText etCiv5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TytoTextView tvSmsCodeDescription;

  @NonNull
  public final TytoTextView tvSmsCodeTitle;

  @NonNull
  public final TytoTextView tvVerificationCodeError;

  @NonNull
  public final TytoTextView tvVerificationCodeResend;

  /**
   * Private: instances come only from bind, after it has checked that each view argument is
   * non-null.
   */
  private ViewLoginVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCodeInputView, @NonNull ConstraintLayout clLoginViaSMSCode,
      @NonNull EditText etCiv0, @NonNull EditText etCiv1, @NonNull EditText etCiv2,
      @NonNull EditText etCiv3, @NonNull EditText etCiv4, @NonNull EditText etCiv5,
      @NonNull ImageView ivClose, @NonNull TytoTextView tvSmsCodeDescription,
      @NonNull TytoTextView tvSmsCodeTitle, @NonNull TytoTextView tvVerificationCodeError,
      @NonNull TytoTextView tvVerificationCodeResend) {
    this.rootView = rootView;
    this.clCodeInputView = clCodeInputView;
    this.clLoginViaSMSCode = clLoginViaSMSCode;
    this.etCiv0 = etCiv0;
    this.etCiv1 = etCiv1;
    this.etCiv2 = etCiv2;
    this.etCiv3 = etCiv3;
    this.etCiv4 = etCiv4;
    this.etCiv5 = etCiv5;
    this.ivClose = ivClose;
    this.tvSmsCodeDescription = tvSmsCodeDescription;
    this.tvSmsCodeTitle = tvSmsCodeTitle;
    this.tvVerificationCodeError = tvVerificationCodeError;
    this.tvVerificationCodeResend = tvVerificationCodeResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ConstraintLayout root, not parent, is returned for bind.
    // parent only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_login_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginVerificationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_codeInputView;
      ConstraintLayout clCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (clCodeInputView == null) {
        break missingId;
      }

      // Cast here, after clCodeInputView is found. A root of the wrong type that has that child
      // throws ClassCastException, but one lacking it gets the missing-ID error first.
      ConstraintLayout clLoginViaSMSCode = (ConstraintLayout) rootView;

      // Digits are checked from index 0 upward, so if et_civ3 and et_civ5 are both absent, the
      // error names et_civ3.
      id = R.id.et_civ0;
      EditText etCiv0 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv0 == null) {
        break missingId;
      }

      id = R.id.et_civ1;
      EditText etCiv1 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv1 == null) {
        break missingId;
      }

      id = R.id.et_civ2;
      EditText etCiv2 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv2 == null) {
        break missingId;
      }

      id = R.id.et_civ3;
      EditText etCiv3 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv3 == null) {
        break missingId;
      }

      id = R.id.et_civ4;
      EditText etCiv4 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv4 == null) {
        break missingId;
      }

      id = R.id.et_civ5;
      EditText etCiv5 = ViewBindings.findChildViewById(rootView, id);
      if (etCiv5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_description;
      TytoTextView tvSmsCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeDescription == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_title;
      TytoTextView tvSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_error;
      TytoTextView tvVerificationCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeError == null) {
        break missingId;
      }

      id = R.id.tv_verification_code_resend;
      TytoTextView tvVerificationCodeResend = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCodeResend == null) {
        break missingId;
      }

      return new ViewLoginVerificationCodeBinding((ConstraintLayout) rootView, clCodeInputView,
          clLoginViaSMSCode, etCiv0, etCiv1, etCiv2, etCiv3, etCiv4, etCiv5, ivClose,
          tvSmsCodeDescription, tvSmsCodeTitle, tvVerificationCodeError, tvVerificationCodeResend);
    }
    // For example, a layout without tv_verification_code_resend passes eleven checks and leaves id
    // at that ID, so the message ends with id/tv_verification_code_resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
