/*
 * Binds the views of the fragment_multi_provider_epic_integration layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up eight required child views by ID
 * and wraps them, with the root, in a holder whose fields are final. Callers reach the widgets
 * through the public fields and the root through getRoot. bind throws a NullPointerException
 * naming the first ID it cannot find, so a holder is never built with a view absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoFocusableTextInputEditText;
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentMultiProviderEpicIntegrationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the inflated root to ConstraintLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoFocusableTextInputEditText edtPassword;

  @NonNull
  public final TytoTextInputEditTextAutofillNone edtUsername;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final TytoTextInputLayout tilPassword;

  @NonNull
  public final TytoTextView tvDisclaimer;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentMultiProviderEpicIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoFocusableTextInputEditText edtPassword,
      @NonNull TytoTextInputEditTextAutofillNone edtUsername, @NonNull LinearLayout llDisclaimer,
      @NonNull TytoTextInputLayout tilPassword, @NonNull TytoTextView tvDisclaimer,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtPassword = edtPassword;
    this.edtUsername = edtUsername;
    this.llDisclaimer = llDisclaimer;
    this.tilPassword = tilPassword;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiProviderEpicIntegrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiProviderEpicIntegrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, because inflating with attach true would return the
    // parent rather than this layout's root, and bind needs the root itself; a given parent only
    // supplies the root's layout params here.
    View root = inflater.inflate(R.layout.fragment_multi_provider_epic_integration, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiProviderEpicIntegrationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return, and id still
    // holds the ID that failed; the label and the later String are both named missingId, which
    // Java allows because labels have their own namespace.
    missingId: {
      id = R.id.button_holder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss: if button_holder is found but
      // edt_password is not, id stays R.id.edt_password and only that name is reported, even if
      // later views are also absent.
      id = R.id.edt_password;
      TytoFocusableTextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_username;
      TytoTextInputEditTextAutofillNone edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.ll_disclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
        break missingId;
      }

      id = R.id.til_password;
      TytoTextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TytoTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMultiProviderEpicIntegrationBinding((ConstraintLayout) rootView,
          buttonHolder, edtPassword, edtUsername, llDisclaimer, tilPassword, tvDisclaimer,
          tvSubtitle, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: com.torbevik:id/edt_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
