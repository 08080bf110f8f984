/*
 * Binds the wizard_item_qr layout, exposing the image view found by iv_qr and the ProgressBar
 * found by loader under the ConstraintLayout root. bind checks iv_qr first and then loader, and
 * returns the binding only when both exist.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class WizardItemQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQr;

  /**
   * Non-null once bind returns. The binding only holds references and sets no visibility or
   * progress on this view or on ivQr.
   */
  @NonNull
  public final ProgressBar loader;

  private WizardItemQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQr,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated for parent but attached only if attachToParent is true. The
    // one-argument inflate passes null and false, which leaves the root detached.
    View root = inflater.inflate(R.layout.wizard_item_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemQrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast of rootView is the last step that can
      // fail.
      return new WizardItemQrBinding((ConstraintLayout) rootView, ivQr, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
