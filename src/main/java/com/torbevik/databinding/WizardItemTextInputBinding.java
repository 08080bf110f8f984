/*
 * Binds the wizard_item_text_input layout to its edit text (et_text) and its text input layout
 * (til_text) under the ConstraintLayout root. bind looks up et_text before til_text and throws
 * NullPointerException naming whichever is missing first, so a returned binding always holds both
 * views.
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

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoImeSupportEditText;

/**
 * Binding for wizard_item_text_input. TytoTextInputLayout is imported from the
 * com.google.android.material.textfield package, not from com.torbevik.
 */
public final class WizardItemTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoImeSupportEditText etText;

  /**
   * Typed by the class imported from the material textfield package. If the XML declares til_text
   * with another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TytoTextInputLayout tilText;

  private WizardItemTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoImeSupportEditText etText, @NonNull TytoTextInputLayout tilText) {
    this.rootView = rootView;
    this.etText = etText;
    this.tilText = tilText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.wizard_item_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemTextInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_text;
      // et_text is looked up by its own id under the root rather than through tilText, so it is
      // found wherever it sits below the root.
      TytoImeSupportEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.til_text;
      TytoTextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      return new WizardItemTextInputBinding((ConstraintLayout) rootView, etText, tilText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
