/*
 * Binds the view_biometric_save_dialog layout to typed fields, so callers reach its buttons,
 * image, description text and separators without looking them up again. Either inflate overload
 * builds the view tree and passes it to bind. bind is the only way to get an instance, because the
 * constructor is private. It looks up each required child by id in a fixed order and fails on the
 * first one that is absent. The root must be a ConstraintLayout, and it is stored both as rootView
 * and as clBiometric.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewBiometricSaveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierForButtons;

  @NonNull
  public final TytoTextView btnBiometricCancel;

  @NonNull
  public final TytoTextView btnBiometricDontAskAgain;

  @NonNull
  public final TytoTextView btnBiometricSave;

  /**
   * bind does not look this up by id; it fills it from the root cast, so it is the same object as
   * rootView and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clBiometric;

  @NonNull
  public final ImageView ivBiometric;

  @NonNull
  public final TytoTextView tvBiometricDescription;

  @NonNull
  public final View viewSeparator0;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument arrives
   * non-null.
   */
  private ViewBiometricSaveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierForButtons, @NonNull TytoTextView btnBiometricCancel,
      @NonNull TytoTextView btnBiometricDontAskAgain, @NonNull TytoTextView btnBiometricSave,
      @NonNull ConstraintLayout clBiometric, @NonNull ImageView ivBiometric,
      @NonNull TytoTextView tvBiometricDescription, @NonNull View viewSeparator0,
      @NonNull View viewSeparator1, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.barrierForButtons = barrierForButtons;
    this.btnBiometricCancel = btnBiometricCancel;
    this.btnBiometricDontAskAgain = btnBiometricDontAskAgain;
    this.btnBiometricSave = btnBiometricSave;
    this.clBiometric = clBiometric;
    this.ivBiometric = ivBiometric;
    this.tvBiometricDescription = tvBiometricDescription;
    this.viewSeparator0 = viewSeparator0;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBiometricSaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so parent only supplies layout params, and attaching is
   * done by addView below. Passing true with a null parent throws when addView is called.
   */
  @NonNull
  public static ViewBiometricSaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_biometric_save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBiometricSaveDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so after any break, id names the view that was not
    // found. For example, if btn_biometric_save is absent, the first three lookups pass, id is
    // R.id.btn_biometric_save, and the exception names that resource.
    missingId: {
      id = R.id.barrier_for_buttons;
      // findChildViewById is generic, so the declared type acts as a cast. A view with this id but
      // another class throws ClassCastException here rather than taking the missing-view path.
      Barrier barrierForButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierForButtons == null) {
        break missingId;
      }

      id = R.id.btn_biometric_cancel;
      TytoTextView btnBiometricCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricCancel == null) {
        break missingId;
      }

      id = R.id.btn_biometric_dont_ask_again;
      TytoTextView btnBiometricDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricDontAskAgain == null) {
        break missingId;
      }

      id = R.id.btn_biometric_save;
      TytoTextView btnBiometricSave = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricSave == null) {
        break missingId;
      }

      // The root is cast here, after four lookups. So a missing earlier child is reported before a
      // wrong root type could throw ClassCastException.
      ConstraintLayout clBiometric = (ConstraintLayout) rootView;

      id = R.id.iv_biometric;
      ImageView ivBiometric = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometric == null) {
        break missingId;
      }

      id = R.id.tv_biometric_description;
      TytoTextView tvBiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricDescription == null) {
        break missingId;
      }

      id = R.id.view_separator0;
      View viewSeparator0 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator0 == null) {
        break missingId;
      }

      id = R.id.view_separator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      return new ViewBiometricSaveDialogBinding((ConstraintLayout) rootView, barrierForButtons,
          btnBiometricCancel, btnBiometricDontAskAgain, btnBiometricSave, clBiometric, ivBiometric,
          tvBiometricDescription, viewSeparator0, viewSeparator1, viewSeparator2);
    }
    // This runs only after a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
