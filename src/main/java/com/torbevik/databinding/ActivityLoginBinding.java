/*
 * Wraps the inflated activity_login layout in one object that holds a typed, final reference to
 * each of its 30 public views: 29 found by ID and one that is the root itself. Callers either
 * inflate through an inflate overload, and both end in bind, or call bind directly on a view tree
 * they already have. bind looks up every required view under the root in a fixed order. On the
 * first one missing it throws a NullPointerException naming that view's resource ID, so a binding
 * is only ever constructed with every reference non-null. The root must be a ConstraintLayout, and
 * it doubles as contentLoginActivity.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputEditTextWithHint;
import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.login.LoginModeSelectionView;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoLoginVerificationCodeView;
import com.torbevik.ui.widget.TytoMaterialButton;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. bind stores the same object in
   * contentLoginActivity, so both refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so the references stay fixed
   * for the binding's lifetime. A different view tree needs a new bind call and a new binding.
   */
  @NonNull
  public final Barrier barrierForLogin;

  @NonNull
  public final TytoButton btnLogin;

  @NonNull
  public final TytoMaterialButton btnMagicLink;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLoginActivity;

  @NonNull
  public final TytoTextInputEditTextWithHint edtPassword;

  @NonNull
  public final TytoTextInputEditTextAutofillNone edtPhoneNumber;

  @NonNull
  public final TytoTextInputEditTextWithHint edtUserName;

  @NonNull
  public final Guideline guidelineForLoginCl;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgLogoPoweredBy;

  @NonNull
  public final TytoTextView imgLogoText;

  @NonNull
  public final LinearLayout llEpicConnectTopInfo;

  @NonNull
  public final LinearLayout llSendEmailLayoutContainer;

  @NonNull
  public final LinearLayout llSendEmailLayoutLine;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final ConstraintLayout loginCl;

  @NonNull
  public final TextView poweredBytitle;

  @NonNull
  public final TytoButton signUpBtn;

  @NonNull
  public final TytoTextInputLayout tilPassword;

  @NonNull
  public final TytoTextInputLayout tilPhoneNumber;

  @NonNull
  public final TytoTextInputLayout tilUserName;

  @NonNull
  public final TytoTextView topButtonWhiteNoise;

  @NonNull
  public final TytoTextView tvHelp;

  @NonNull
  public final TytoTextView tvLoginViaSwitch;

  @NonNull
  public final TytoTextView tvOicLoginWithPassword;

  @NonNull
  public final TytoTextView tvOicWelcome;

  @NonNull
  public final TytoTextView txtForgotPassword;

  @NonNull
  public final TytoTextView txtNoPasswordNeeded;

  @NonNull
  public final LoginModeSelectionView viewLoginModeSelection;

  @NonNull
  public final TytoLoginVerificationCodeView viewLoginVerificationCode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor only stores references and does no lookup of its own.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierForLogin,
      @NonNull TytoButton btnLogin, @NonNull TytoMaterialButton btnMagicLink,
      @NonNull ConstraintLayout contentLoginActivity,
      @NonNull TytoTextInputEditTextWithHint edtPassword,
      @NonNull TytoTextInputEditTextAutofillNone edtPhoneNumber,
      @NonNull TytoTextInputEditTextWithHint edtUserName, @NonNull Guideline guidelineForLoginCl,
      @NonNull ImageView imgLogo, @NonNull ImageView imgLogoPoweredBy,
      @NonNull TytoTextView imgLogoText, @NonNull LinearLayout llEpicConnectTopInfo,
      @NonNull LinearLayout llSendEmailLayoutContainer,
      @NonNull LinearLayout llSendEmailLayoutLine, @NonNull LinearLayout llTopContent,
      @NonNull ConstraintLayout loginCl, @NonNull TextView poweredBytitle,
      @NonNull TytoButton signUpBtn, @NonNull TytoTextInputLayout tilPassword,
      @NonNull TytoTextInputLayout tilPhoneNumber, @NonNull TytoTextInputLayout tilUserName,
      @NonNull TytoTextView topButtonWhiteNoise, @NonNull TytoTextView tvHelp,
      @NonNull TytoTextView tvLoginViaSwitch, @NonNull TytoTextView tvOicLoginWithPassword,
      @NonNull TytoTextView tvOicWelcome, @NonNull TytoTextView txtForgotPassword,
      @NonNull TytoTextView txtNoPasswordNeeded,
      @NonNull LoginModeSelectionView viewLoginModeSelection,
      @NonNull TytoLoginVerificationCodeView viewLoginVerificationCode) {
    this.rootView = rootView;
    this.barrierForLogin = barrierForLogin;
    this.btnLogin = btnLogin;
    this.btnMagicLink = btnMagicLink;
    this.contentLoginActivity = contentLoginActivity;
    this.edtPassword = edtPassword;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtUserName = edtUserName;
    this.guidelineForLoginCl = guidelineForLoginCl;
    this.imgLogo = imgLogo;
    this.imgLogoPoweredBy = imgLogoPoweredBy;
    this.imgLogoText = imgLogoText;
    this.llEpicConnectTopInfo = llEpicConnectTopInfo;
    this.llSendEmailLayoutContainer = llSendEmailLayoutContainer;
    this.llSendEmailLayoutLine = llSendEmailLayoutLine;
    this.llTopContent = llTopContent;
    this.loginCl = loginCl;
    this.poweredBytitle = poweredBytitle;
    this.signUpBtn = signUpBtn;
    this.tilPassword = tilPassword;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilUserName = tilUserName;
    this.topButtonWhiteNoise = topButtonWhiteNoise;
    this.tvHelp = tvHelp;
    this.tvLoginViaSwitch = tvLoginViaSwitch;
    this.tvOicLoginWithPassword = tvOicLoginWithPassword;
    this.tvOicWelcome = tvOicWelcome;
    this.txtForgotPassword = txtForgotPassword;
    this.txtNoPasswordNeeded = txtNoPasswordNeeded;
    this.viewLoginModeSelection = viewLoginModeSelection;
    this.viewLoginVerificationCode = viewLoginVerificationCode;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. The inflated root
   * therefore gets no LayoutParams from a parent and stays detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With a non-null parent this still
    // builds LayoutParams for the root from that parent, and the inflater returns the inflated
    // root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the single error path. Each failed lookup breaks out with id still
    // holding the ID just tried, and only a complete run reaches the return inside. Lookups run in
    // the order below, so if both btnLogin and tvHelp were absent, the exception would name
    // btnLogin.
    missingId: {
      id = R.id.barrier_for_login;
      // ViewBindings.findChildViewById returns null when no view with this ID is found under the
      // root. Its generic result is cast to the declared type on assignment, so a view of the
      // wrong class fails with ClassCastException rather than taking the missing-ID path.
      Barrier barrierForLogin = ViewBindings.findChildViewById(rootView, id);
      if (barrierForLogin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TytoButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_MagicLink;
      TytoMaterialButton btnMagicLink = ViewBindings.findChildViewById(rootView, id);
      if (btnMagicLink == null) {
        break missingId;
      }

      // Uses the root itself, with no ID check. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout, and it runs only after the first three lookups succeed.
      ConstraintLayout contentLoginActivity = (ConstraintLayout) rootView;

      id = R.id.edtPassword;
      TytoTextInputEditTextWithHint edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      TytoTextInputEditTextAutofillNone edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      TytoTextInputEditTextWithHint edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.guideline_for_login_cl;
      Guideline guidelineForLoginCl = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForLoginCl == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogoPoweredBy;
      ImageView imgLogoPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoPoweredBy == null) {
        break missingId;
      }

      id = R.id.imgLogoText;
      TytoTextView imgLogoText = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoText == null) {
        break missingId;
      }

      id = R.id.ll_epic_connect_top_info;
      LinearLayout llEpicConnectTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEpicConnectTopInfo == null) {
        break missingId;
      }

      id = R.id.ll_sendEmailLayoutContainer;
      LinearLayout llSendEmailLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSendEmailLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_sendEmailLayoutLine;
      LinearLayout llSendEmailLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (llSendEmailLayoutLine == null) {
        break missingId;
      }

      id = R.id.ll_top_content;
      LinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.login_cl;
      ConstraintLayout loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }

      id = R.id.poweredBytitle;
      TextView poweredBytitle = ViewBindings.findChildViewById(rootView, id);
      if (poweredBytitle == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      TytoButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TytoTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPhoneNumber;
      TytoTextInputLayout tilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tilUserName;
      TytoTextInputLayout tilUserName = ViewBindings.findChildViewById(rootView, id);
      if (tilUserName == null) {
        break missingId;
      }

      id = R.id.top_button_white_noise;
      TytoTextView topButtonWhiteNoise = ViewBindings.findChildViewById(rootView, id);
      if (topButtonWhiteNoise == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TytoTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_loginViaSwitch;
      TytoTextView tvLoginViaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginViaSwitch == null) {
        break missingId;
      }

      id = R.id.tv_oic_login_with_password;
      TytoTextView tvOicLoginWithPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvOicLoginWithPassword == null) {
        break missingId;
      }

      id = R.id.tv_oic_welcome;
      TytoTextView tvOicWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvOicWelcome == null) {
        break missingId;
      }

      id = R.id.txtForgotPassword;
      TytoTextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txtNoPasswordNeeded;
      TytoTextView txtNoPasswordNeeded = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPasswordNeeded == null) {
        break missingId;
      }

      id = R.id.view_login_mode_selection;
      LoginModeSelectionView viewLoginModeSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginModeSelection == null) {
        break missingId;
      }

      id = R.id.view_loginVerificationCode;
      TytoLoginVerificationCodeView viewLoginVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginVerificationCode == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded, so every constructor argument is non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, barrierForLogin, btnLogin,
          btnMagicLink, contentLoginActivity, edtPassword, edtPhoneNumber, edtUserName,
          guidelineForLoginCl, imgLogo, imgLogoPoweredBy, imgLogoText, llEpicConnectTopInfo,
          llSendEmailLayoutContainer, llSendEmailLayoutLine, llTopContent, loginCl, poweredBytitle,
          signUpBtn, tilPassword, tilPhoneNumber, tilUserName, topButtonWhiteNoise, tvHelp,
          tvLoginViaSwitch, tvOicLoginWithPassword, tvOicWelcome, txtForgotPassword,
          txtNoPasswordNeeded, viewLoginModeSelection, viewLoginVerificationCode);
    }
    // Turns the numeric ID left in id into its resource name, in package:type/entry form, so the
    // message names the view instead of a raw integer. The name is resolved against the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's non-null result holds. No binding is constructed
    // when any view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
