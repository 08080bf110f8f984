/*
 * Binds the fragment_organization_code layout, a ConstraintLayout root, to five typed children: a
 * TytoButton, a ButtonHolder, a TytoEditText, a nested ConstraintLayout and a TytoTextView header.
 * inflate builds the tree, and bind finds each child by ID in a fixed order before the private
 * constructor stores them, so a returned binding never carries a null field.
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

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentOrganizationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnWhatRegCodeIs;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoEditText edtCode;

  @NonNull
  public final ConstraintLayout enterCodeLayout;

  @NonNull
  public final TytoTextView tvHeader;

  private FragmentOrganizationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnWhatRegCodeIs, @NonNull ButtonHolder buttonHolder,
      @NonNull TytoEditText edtCode, @NonNull ConstraintLayout enterCodeLayout,
      @NonNull TytoTextView tvHeader) {
    this.rootView = rootView;
    this.btnWhatRegCodeIs = btnWhatRegCodeIs;
    this.buttonHolder = buttonHolder;
    this.edtCode = edtCode;
    this.enterCodeLayout = enterCodeLayout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take LayoutParams from parent,
    // without it being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_organization_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnWhatRegCodeIs;
      TytoButton btnWhatRegCodeIs = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatRegCodeIs == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtCode;
      TytoEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.enterCodeLayout;
      // enterCodeLayout is a child ConstraintLayout distinct from the root. findChildViewById
      // looks below rootView, so the root itself cannot satisfy this lookup.
      ConstraintLayout enterCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeLayout == null) {
        break missingId;
      }

      // The layout ID is tv_header even though the field is named tvHeader, so a missing header is
      // reported under tv_header.
      id = R.id.tv_header;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentOrganizationCodeBinding((ConstraintLayout) rootView, btnWhatRegCodeIs,
          buttonHolder, edtCode, enterCodeLayout, tvHeader);
    }
    // For example, with edtCode absent the block breaks at its check and id equals R.id.edtCode.
    // The exception then reads "Missing required view with ID: " followed by a name like
    // package:id/edtCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
