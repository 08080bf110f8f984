/*
 * Binds the views of the dialog_biometric_save_credentials layout, rooted at a ConstraintLayout,
 * to eight required typed fields. The inflate overloads create the tree and pass its root to bind.
 * bind resolves every child by id in a fixed order and builds the instance only when all eight are
 * present, otherwise throwing with the first missing id. The fields and getRoot then refer into
 * that one view tree; the binding holds no other state.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogBiometricSaveCredentialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Barrier is a View, so it is looked up and required like the visible children;
   * removing it from the layout also makes bind throw.
   */
  @NonNull
  public final Barrier barrierForButtons;

  @NonNull
  public final ConstraintLayout clBiometric;

  /**
   * A nested ConstraintLayout found under the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clDontAskAgainCheckbox;

  @NonNull
  public final ImageView ivBiometric;

  @NonNull
  public final ImageView ivDontAskAgainCheck;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TytoTextView tvBiometricDescription;

  @NonNull
  public final TytoTextView tvDontAskAgainDescription;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private DialogBiometricSaveCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierForButtons, @NonNull ConstraintLayout clBiometric,
      @NonNull ConstraintLayout clDontAskAgainCheckbox, @NonNull ImageView ivBiometric,
      @NonNull ImageView ivDontAskAgainCheck, @NonNull ProgressBar progressBar,
      @NonNull TytoTextView tvBiometricDescription,
      @NonNull TytoTextView tvDontAskAgainDescription) {
    this.rootView = rootView;
    this.barrierForButtons = barrierForButtons;
    this.clBiometric = clBiometric;
    this.clDontAskAgainCheckbox = clDontAskAgainCheckbox;
    this.ivBiometric = ivBiometric;
    this.ivDontAskAgainCheck = ivDontAskAgainCheck;
    this.progressBar = progressBar;
    this.tvBiometricDescription = tvBiometricDescription;
    this.tvDontAskAgainDescription = tvDontAskAgainDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricSaveCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricSaveCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout's own root instead of parent,
    // which bind casts to ConstraintLayout; parent still provides layout params, and addView
    // attaches the root afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_biometric_save_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricSaveCredentialsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.barrier_for_buttons;
      // findChildViewById looks only below rootView, so an id on the root itself would not be
      // found here.
      Barrier barrierForButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierForButtons == null) {
        break missingId;
      }

      id = R.id.cl_biometric;
      ConstraintLayout clBiometric = ViewBindings.findChildViewById(rootView, id);
      if (clBiometric == null) {
        break missingId;
      }

      id = R.id.cl_dont_ask_again_checkbox;
      ConstraintLayout clDontAskAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (clDontAskAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_biometric;
      ImageView ivBiometric = ViewBindings.findChildViewById(rootView, id);
      if (ivBiometric == null) {
        break missingId;
      }

      id = R.id.iv_dont_ask_again_check;
      ImageView ivDontAskAgainCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivDontAskAgainCheck == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_biometric_description;
      TytoTextView tvBiometricDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBiometricDescription == null) {
        break missingId;
      }

      id = R.id.tv_dont_ask_again_description;
      TytoTextView tvDontAskAgainDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDontAskAgainDescription == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; another root type throws ClassCastException.
      return new DialogBiometricSaveCredentialsBinding((ConstraintLayout) rootView,
          barrierForButtons, clBiometric, clDontAskAgainCheckbox, ivBiometric, ivDontAskAgainCheck,
          progressBar, tvBiometricDescription, tvDontAskAgainDescription);
    }
    // Only a break lands here; id then names the earliest missing view, so barrier_for_buttons is
    // reported rather than progressBar if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
