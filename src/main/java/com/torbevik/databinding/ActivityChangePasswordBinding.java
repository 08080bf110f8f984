/*
 * Binds the activity_change_password layout to typed fields: text input layouts with their edit
 * texts, icons and labels, three containers, a barrier, a button holder and a nested toolbar
 * binding. inflate builds the view tree and hands its root to bind. bind looks up every child by
 * id in the order the constructor takes them, converts the toolbar container into its own binding,
 * and builds the instance. Any lookup returning null stops binding with a NullPointerException
 * naming that id, so a partly bound instance never exists.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoFocusableTextInputEditText;
import com.torbevik.ui.widget.TytoTextInputEditText;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Instances hold 24 public views or bindings plus the root, each assigned once in the constructor
 * and never reassigned.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the ConstraintLayout Barrier helper, so the id must name a Barrier in the layout, or
   * the assignment of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final Barrier barrierValidationBottom;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * This, contentWrapper and the root are all ConstraintLayouts, so the field type alone does not
   * tell which container is which; only the id does.
   */
  @NonNull
  public final ConstraintLayout clPasswordValidation;

  @NonNull
  public final ConstraintLayout clRepeatPasswordValidation;

  @NonNull
  public final ConstraintLayout contentWrapper;

  /**
   * Typed as TytoFocusableTextInputEditText like edtNewPassword, unlike edtCurrentPassword. The
   * layout's widget for each id must match the declared type, since the result of
   * findChildViewById is cast on assignment.
   */
  @NonNull
  public final TytoFocusableTextInputEditText edtConfirmNewPassword;

  @NonNull
  public final TytoTextInputEditText edtCurrentPassword;

  @NonNull
  public final TytoFocusableTextInputEditText edtNewPassword;

  @NonNull
  public final TytoTextInputEditTextAutofillNone edtUserNameChangePass;

  @NonNull
  public final ImageView ivPassword8Characters;

  @NonNull
  public final ImageView ivPasswordNumbersOrSymbols;

  @NonNull
  public final ImageView ivPasswordUpperLower;

  @NonNull
  public final ImageView ivPasswordsMatch;

  @NonNull
  public final TytoTextInputLayout tilConfirmNewPassword;

  @NonNull
  public final TytoTextInputLayout tilCurrentPassword;

  @NonNull
  public final TytoTextInputLayout tilNewPassword;

  @NonNull
  public final TytoTextInputLayout tilUserNameChangePass;

  /**
   * Holds the nested binding built from the toolbarWrapper container, not the container view
   * itself.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvPassword8Characters;

  @NonNull
  public final TytoTextView tvPasswordNumbersOrSymbols;

  @NonNull
  public final TytoTextView tvPasswordPolicy;

  @NonNull
  public final TytoTextView tvPasswordUpperLower;

  @NonNull
  public final TytoTextView tvPasswordsMatch;

  @NonNull
  public final TytoTextView tvScreenTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierValidationBottom, @NonNull ButtonHolder buttonHolder,
      @NonNull ConstraintLayout clPasswordValidation,
      @NonNull ConstraintLayout clRepeatPasswordValidation,
      @NonNull ConstraintLayout contentWrapper,
      @NonNull TytoFocusableTextInputEditText edtConfirmNewPassword,
      @NonNull TytoTextInputEditText edtCurrentPassword,
      @NonNull TytoFocusableTextInputEditText edtNewPassword,
      @NonNull TytoTextInputEditTextAutofillNone edtUserNameChangePass,
      @NonNull ImageView ivPassword8Characters, @NonNull ImageView ivPasswordNumbersOrSymbols,
      @NonNull ImageView ivPasswordUpperLower, @NonNull ImageView ivPasswordsMatch,
      @NonNull TytoTextInputLayout tilConfirmNewPassword,
      @NonNull TytoTextInputLayout tilCurrentPassword, @NonNull TytoTextInputLayout tilNewPassword,
      @NonNull TytoTextInputLayout tilUserNameChangePass,
      @NonNull SimpleToolbarBinding toolbarWrapper,
      @NonNull TytoTextView tvPassword8Characters,
      @NonNull TytoTextView tvPasswordNumbersOrSymbols,
      @NonNull TytoTextView tvPasswordPolicy, @NonNull TytoTextView tvPasswordUpperLower,
      @NonNull TytoTextView tvPasswordsMatch, @NonNull TytoTextView tvScreenTitle) {
    // Plain assignments with no checks; all null checks happen in bind before this runs.
    this.rootView = rootView;
    this.barrierValidationBottom = barrierValidationBottom;
    this.buttonHolder = buttonHolder;
    this.clPasswordValidation = clPasswordValidation;
    this.clRepeatPasswordValidation = clRepeatPasswordValidation;
    this.contentWrapper = contentWrapper;
    this.edtConfirmNewPassword = edtConfirmNewPassword;
    this.edtCurrentPassword = edtCurrentPassword;
    this.edtNewPassword = edtNewPassword;
    this.edtUserNameChangePass = edtUserNameChangePass;
    this.ivPassword8Characters = ivPassword8Characters;
    this.ivPasswordNumbersOrSymbols = ivPasswordNumbersOrSymbols;
    this.ivPasswordUpperLower = ivPasswordUpperLower;
    this.ivPasswordsMatch = ivPasswordsMatch;
    this.tilConfirmNewPassword = tilConfirmNewPassword;
    this.tilCurrentPassword = tilCurrentPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilUserNameChangePass = tilUserNameChangePass;
    this.toolbarWrapper = toolbarWrapper;
    this.tvPassword8Characters = tvPassword8Characters;
    this.tvPasswordNumbersOrSymbols = tvPasswordNumbersOrSymbols;
    this.tvPasswordPolicy = tvPasswordPolicy;
    this.tvPasswordUpperLower = tvPasswordUpperLower;
    this.tvPasswordsMatch = tvPasswordsMatch;
    this.tvScreenTitle = tvScreenTitle;
  }

  /**
   * Returns the same view that was passed to bind, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is unattached and gets no layout params from a
   * parent. The caller must place it into a window or view tree.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater builds fitting layout params for the root. Passing
    // false keeps the root detached until the addView below.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // Only works with a non-null parent. The single-argument inflate always passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already holding these ids, not only one inflated by this class. No view
   * is created here.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so id names the view being searched whenever a
      // break occurs.
      id = R.id.barrier_validation_bottom;
      Barrier barrierValidationBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierValidationBottom == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_password_validation;
      ConstraintLayout clPasswordValidation = ViewBindings.findChildViewById(rootView, id);
      if (clPasswordValidation == null) {
        break missingId;
      }

      id = R.id.cl_repeat_password_validation;
      ConstraintLayout clRepeatPasswordValidation = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatPasswordValidation == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.edtConfirmNewPassword;
      TytoFocusableTextInputEditText edtConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.edtCurrentPassword;
      TytoTextInputEditText edtCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      TytoFocusableTextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtUserNameChangePass;
      TytoTextInputEditTextAutofillNone edtUserNameChangePass = ViewBindings.findChildViewById(rootView, id);
      if (edtUserNameChangePass == null) {
        break missingId;
      }

      // The four ImageView lookups share a type, so swapping two of their ids would bind the wrong
      // views without any error.
      id = R.id.iv_password_8_characters;
      ImageView ivPassword8Characters = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword8Characters == null) {
        break missingId;
      }

      id = R.id.iv_password_numbers_or_symbols;
      ImageView ivPasswordNumbersOrSymbols = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordNumbersOrSymbols == null) {
        break missingId;
      }

      id = R.id.iv_password_upper_lower;
      ImageView ivPasswordUpperLower = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordUpperLower == null) {
        break missingId;
      }

      id = R.id.iv_passwords_match;
      ImageView ivPasswordsMatch = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordsMatch == null) {
        break missingId;
      }

      // The four TytoTextInputLayout lookups likewise share a type. Each til id is looked up
      // separately from the edt id next to it, so both must exist in the layout.
      id = R.id.tilConfirmNewPassword;
      TytoTextInputLayout tilConfirmNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmNewPassword == null) {
        break missingId;
      }

      id = R.id.tilCurrentPassword;
      TytoTextInputLayout tilCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPassword;
      TytoTextInputLayout tilNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPassword == null) {
        break missingId;
      }

      id = R.id.tilUserNameChangePass;
      TytoTextInputLayout tilUserNameChangePass = ViewBindings.findChildViewById(rootView, id);
      if (tilUserNameChangePass == null) {
        break missingId;
      }

      // Looked up as a plain View because the field holds a nested binding rather than the view.
      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the null check. Later lookups can still fail, and then this nested binding
      // is dropped with the rest.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      // The six TytoTextView lookups share one type, so the compiler cannot catch two of their ids
      // being swapped.
      id = R.id.tv_password_8_characters;
      TytoTextView tvPassword8Characters = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword8Characters == null) {
        break missingId;
      }

      id = R.id.tv_password_numbers_or_symbols;
      TytoTextView tvPasswordNumbersOrSymbols = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordNumbersOrSymbols == null) {
        break missingId;
      }

      id = R.id.tvPasswordPolicy;
      TytoTextView tvPasswordPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPolicy == null) {
        break missingId;
      }

      id = R.id.tv_password_upper_lower;
      TytoTextView tvPasswordUpperLower = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordUpperLower == null) {
        break missingId;
      }

      id = R.id.tv_passwords_match;
      TytoTextView tvPasswordsMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordsMatch == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      TytoTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Adjacent parameters of the same type,
      // such as the four ImageViews or the text views, would accept a swapped pair silently.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView,
          barrierValidationBottom, buttonHolder, clPasswordValidation, clRepeatPasswordValidation,
          contentWrapper, edtConfirmNewPassword, edtCurrentPassword, edtNewPassword,
          edtUserNameChangePass, ivPassword8Characters, ivPasswordNumbersOrSymbols,
          ivPasswordUpperLower, ivPasswordsMatch, tilConfirmNewPassword, tilCurrentPassword,
          tilNewPassword, tilUserNameChangePass, binding_toolbarWrapper, tvPassword8Characters,
          tvPasswordNumbersOrSymbols, tvPasswordPolicy, tvPasswordUpperLower, tvPasswordsMatch,
          tvScreenTitle);
    }
    // Reached only through a break. For example, if every view up to tilNewPassword is found but
    // tilUserNameChangePass is missing, id still holds R.id.tilUserNameChangePass and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
