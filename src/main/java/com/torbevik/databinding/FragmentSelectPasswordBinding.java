/*
 * Gives the fragment_select_password layout a typed handle with one final field per required view,
 * covering the password inputs, their validation rows, a barrier, text views and a button holder.
 * Either inflate overload produces the view tree and passes it to bind. bind looks up the children
 * one after another and builds the binding only if all are present, else throws naming the first
 * missing id. The ScrollView root is reached through getRoot, and every field is set once in the
 * constructor and never reassigned.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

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
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentSelectPasswordBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout; bind casts the passed view to this type only after
   * every child lookup succeeds.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier is a helper view with its own id, so bind requires it like any
   * visible child.
   */
  @NonNull
  public final Barrier barrierValidationBottom;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clPasswordValidation;

  @NonNull
  public final ConstraintLayout clRepeatPasswordValidation;

  /**
   * Both edit text fields share one type, so if their ids were swapped in the layout, bind would
   * still succeed, but each field would point at the other view.
   */
  @NonNull
  public final TytoFocusableTextInputEditText edtPassword;

  @NonNull
  public final TytoFocusableTextInputEditText edtRepeatPassword;

  /**
   * The four ImageView fields pair by name with four TytoTextView fields below; bind checks each
   * of them on its own.
   */
  @NonNull
  public final ImageView ivPassword8Characters;

  @NonNull
  public final ImageView ivPasswordNumbersOrSymbols;

  @NonNull
  public final ImageView ivPasswordUpperLower;

  @NonNull
  public final ImageView ivPasswordsMatch;

  @NonNull
  public final TytoTextInputLayout tilPassword;

  @NonNull
  public final TytoTextInputLayout tilRepeatPassword;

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
  public final TytoTextView tvSelectPasswordTitle;

  /**
   * Private: bind is the only caller, and it passes the root first and then its results in the
   * order they were looked up.
   */
  private FragmentSelectPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierValidationBottom, @NonNull ButtonHolder buttonHolder,
      @NonNull ConstraintLayout clPasswordValidation,
      @NonNull ConstraintLayout clRepeatPasswordValidation,
      @NonNull TytoFocusableTextInputEditText edtPassword,
      @NonNull TytoFocusableTextInputEditText edtRepeatPassword,
      @NonNull ImageView ivPassword8Characters, @NonNull ImageView ivPasswordNumbersOrSymbols,
      @NonNull ImageView ivPasswordUpperLower, @NonNull ImageView ivPasswordsMatch,
      @NonNull TytoTextInputLayout tilPassword, @NonNull TytoTextInputLayout tilRepeatPassword,
      @NonNull TytoTextView tvPassword8Characters,
      @NonNull TytoTextView tvPasswordNumbersOrSymbols, @NonNull TytoTextView tvPasswordPolicy,
      @NonNull TytoTextView tvPasswordUpperLower, @NonNull TytoTextView tvPasswordsMatch,
      @NonNull TytoTextView tvSelectPasswordTitle) {
    this.rootView = rootView;
    this.barrierValidationBottom = barrierValidationBottom;
    this.buttonHolder = buttonHolder;
    this.clPasswordValidation = clPasswordValidation;
    this.clRepeatPasswordValidation = clRepeatPasswordValidation;
    this.edtPassword = edtPassword;
    this.edtRepeatPassword = edtRepeatPassword;
    this.ivPassword8Characters = ivPassword8Characters;
    this.ivPasswordNumbersOrSymbols = ivPasswordNumbersOrSymbols;
    this.ivPasswordUpperLower = ivPasswordUpperLower;
    this.ivPasswordsMatch = ivPasswordsMatch;
    this.tilPassword = tilPassword;
    this.tilRepeatPassword = tilRepeatPassword;
    this.tvPassword8Characters = tvPassword8Characters;
    this.tvPasswordNumbersOrSymbols = tvPasswordNumbersOrSymbols;
    this.tvPasswordPolicy = tvPasswordPolicy;
    this.tvPasswordUpperLower = tvPasswordUpperLower;
    this.tvPasswordsMatch = tvPasswordsMatch;
    this.tvSelectPasswordTitle = tvSelectPasswordTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root gets no parent-derived layout params and is left
    // unattached for the caller to add wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make layout params for the ScrollView. false keeps
    // the inflater from attaching and from returning parent in place of the root.
    View root = inflater.inflate(R.layout.fragment_select_password, parent, false);
    // Attaching is done here by hand, which needs a non-null parent; bind then runs on the root
    // whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from fragment_select_password. A view from another layout
   * fails at the first id it lacks, or at the final cast if all ids happen to be there.
   */
  @NonNull
  public static FragmentSelectPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Trace: when every lookup through edtRepeatPassword succeeds and iv_password_8_characters
      // is absent, id equals R.id.iv_password_8_characters at the break, and the thrown message
      // names it.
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

      id = R.id.edtPassword;
      TytoFocusableTextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtRepeatPassword;
      TytoFocusableTextInputEditText edtRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtRepeatPassword == null) {
        break missingId;
      }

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

      id = R.id.tilPassword;
      // TytoTextInputLayout is imported from the com.google.android.material.textfield package,
      // not from com.torbevik.
      TytoTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilRepeatPassword;
      TytoTextInputLayout tilRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRepeatPassword == null) {
        break missingId;
      }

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

      id = R.id.tv_select_password_title;
      TytoTextView tvSelectPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPasswordTitle == null) {
        break missingId;
      }

      // The cast comes last, so a wrong root type surfaces as ClassCastException only after all 18
      // children were found.
      return new FragmentSelectPasswordBinding((ScrollView) rootView, barrierValidationBottom,
          buttonHolder, clPasswordValidation, clRepeatPasswordValidation, edtPassword,
          edtRepeatPassword, ivPassword8Characters, ivPasswordNumbersOrSymbols, ivPasswordUpperLower,
          ivPasswordsMatch, tilPassword, tilRepeatPassword, tvPassword8Characters,
          tvPasswordNumbersOrSymbols, tvPasswordPolicy, tvPasswordUpperLower, tvPasswordsMatch,
          tvSelectPasswordTitle);
    }
    // Resolves the int id left by the failed lookup to its full resource name, so the message
    // shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource exception, signals the missing view, so callers
    // catching by type must expect that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
