/*
 * Binds the activity_forgot_password layout to typed fields: a button holder, two TytoTextView
 * titles, a TytoEditText for the username and a nested SimpleToolbarBinding. inflate builds the
 * tree and delegates to bind. bind resolves the children one at a time and keeps the id under test
 * in a local, so the first one not found can be named in the thrown NullPointerException. The
 * fields are final and set once, so the holder reflects the tree as it was when bind ran.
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
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Same object as rootView: bind fills it from the root itself rather than a child lookup, so
   * this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout forgotPasswordContainer;

  @NonNull
  public final TytoTextView subTitleForgotPas;

  @NonNull
  public final TytoTextView titleForgotPas;

  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  @NonNull
  public final TytoEditText usernameEt;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout forgotPasswordContainer,
      @NonNull TytoTextView subTitleForgotPas, @NonNull TytoTextView titleForgotPas,
      @NonNull SimpleToolbarBinding toolbarWrapper, @NonNull TytoEditText usernameEt) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.forgotPasswordContainer = forgotPasswordContainer;
    this.subTitleForgotPas = subTitleForgotPas;
    this.titleForgotPas = titleForgotPas;
    this.toolbarWrapper = toolbarWrapper;
    this.usernameEt = usernameEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent here would throw, so callers
      // asking to attach must pass one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // The container is the root, so it needs no lookup and no missing-id check; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout forgotPasswordContainer = (ConstraintLayout) rootView;

      id = R.id.subTitleForgotPas;
      TytoTextView subTitleForgotPas = ViewBindings.findChildViewById(rootView, id);
      if (subTitleForgotPas == null) {
        break missingId;
      }

      id = R.id.titleForgotPas;
      TytoTextView titleForgotPas = ViewBindings.findChildViewById(rootView, id);
      if (titleForgotPas == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The toolbar subtree is handed to SimpleToolbarBinding.bind, so callers reach its children
      // through that binding rather than through a plain View.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      id = R.id.usernameEt;
      TytoEditText usernameEt = ViewBindings.findChildViewById(rootView, id);
      if (usernameEt == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, buttonHolder,
          forgotPasswordContainer, subTitleForgotPas, titleForgotPas, binding_toolbarWrapper,
          usernameEt);
    }
    // The checks run in field order, so the earliest gap is reported; for example, if only
    // usernameEt is absent, id is R.id.usernameEt and the message ends with id/usernameEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
