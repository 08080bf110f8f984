/*
 * Holds typed references to the views of the fragment_choose_zip_code layout, pairing the
 * edtZipCode edit field with the tilZipCode input layout alongside a button holder and two text
 * views. inflate produces the view tree, and bind fills the five final fields from it or throws,
 * naming the first child it could not find. No path yields a binding with a null field.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentChooseZipCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Looked up by its own id, independently of tilZipCode, so callers get the edit field directly
   * without going through the input layout.
   */
  @NonNull
  public final TytoEditText edtZipCode;

  @NonNull
  public final TytoTextInputLayout tilZipCode;

  @NonNull
  public final TytoTextView tvChooseStateTitle;

  @NonNull
  public final TytoTextView tvDescription;

  private FragmentChooseZipCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtZipCode,
      @NonNull TytoTextInputLayout tilZipCode, @NonNull TytoTextView tvChooseStateTitle,
      @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtZipCode = edtZipCode;
    this.tilZipCode = tilZipCode;
    this.tvChooseStateTitle = tvChooseStateTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseZipCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call. When attachToParent is true the root is added
    // afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_zip_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseZipCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read after the block, so a break carries the missing view's
    // id to the exception. If both edtZipCode and tvDescription are absent, the message names
    // edtZipCode because it is checked first.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      TytoEditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.tilZipCode;
      TytoTextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      id = R.id.tvChooseStateTitle;
      TytoTextView tvChooseStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseStateTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentChooseZipCodeBinding((ConstraintLayout) rootView, buttonHolder, edtZipCode,
          tilZipCode, tvChooseStateTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
