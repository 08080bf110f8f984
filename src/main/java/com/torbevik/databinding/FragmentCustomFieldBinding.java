/*
 * Holds typed references to the views of the fragment_custom_field layout: a button holder, a
 * free-text field, a dropdown field, an input layout named tilDropdown, and a title. inflate
 * builds the tree, and bind resolves each child by id before calling the private constructor. Both
 * edtField and edtDropdown are required, so the layout has to contain both views, and bind throws
 * if either is missing.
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
import com.torbevik.ui.widget.TytoAutoCompleteTextView;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentCustomFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Required alongside edtField; bind fails if either of the two input views is absent from the
   * layout.
   */
  @NonNull
  public final TytoAutoCompleteTextView edtDropdown;

  @NonNull
  public final TytoEditText edtField;

  @NonNull
  public final TytoTextInputLayout tilDropdown;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentCustomFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoAutoCompleteTextView edtDropdown,
      @NonNull TytoEditText edtField, @NonNull TytoTextInputLayout tilDropdown,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtDropdown = edtDropdown;
    this.edtField = edtField;
    this.tilDropdown = tilDropdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params. attachToParent is honoured
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup and still holds that value when a null result breaks out. The
    // exception therefore names the first missing view in the order buttonHolder, edtDropdown,
    // edtField, tilDropdown, tvTitle.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtDropdown;
      TytoAutoCompleteTextView edtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (edtDropdown == null) {
        break missingId;
      }

      id = R.id.edtField;
      TytoEditText edtField = ViewBindings.findChildViewById(rootView, id);
      if (edtField == null) {
        break missingId;
      }

      id = R.id.tilDropdown;
      TytoTextInputLayout tilDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tilDropdown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast requires the root passed to bind
      // to be a ConstraintLayout.
      return new FragmentCustomFieldBinding((ConstraintLayout) rootView, buttonHolder, edtDropdown,
          edtField, tilDropdown, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
