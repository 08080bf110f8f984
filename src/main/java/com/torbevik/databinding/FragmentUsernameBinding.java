/*
 * Binds five views of its layout to public final fields under a ConstraintLayout root: a
 * ButtonHolder, a TytoTextInputEditTextAutofillNone and three TytoTextViews. Both inflate methods
 * build the tree and pass the layout root to bind. bind looks up each id in order and returns a
 * holder only when all five are found; the first missing one causes a NullPointerException naming
 * that id.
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
import com.torbevik.ui.widget.TytoTextInputEditTextAutofillNone;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentUsernameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * The lookup is assigned to this exact widget type, so the view declared as edtUsername in the
   * layout must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TytoTextInputEditTextAutofillNone edtUsername;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvUsernameBottomHint;

  @NonNull
  public final TytoTextView tvUsernameTopHint;

  private FragmentUsernameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder,
      @NonNull TytoTextInputEditTextAutofillNone edtUsername, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvUsernameBottomHint, @NonNull TytoTextView tvUsernameTopHint) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtUsername = edtUsername;
    this.tvTitle = tvTitle;
    this.tvUsernameBottomHint = tvUsernameBottomHint;
    this.tvUsernameTopHint = tvUsernameTopHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller receives a root that has not
    // been added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root instead of parent. The explicit
    // addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsernameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // Checked second. If this view and any later one are both missing, the exception reports
      // edtUsername, because the first failing lookup ends the search.
      id = R.id.edtUsername;
      TytoTextInputEditTextAutofillNone edtUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtUsername == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUsernameBottomHint;
      TytoTextView tvUsernameBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameBottomHint == null) {
        break missingId;
      }

      id = R.id.tvUsernameTopHint;
      TytoTextView tvUsernameTopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameTopHint == null) {
        break missingId;
      }

      // The three TytoTextView arguments share a type and are passed by position, so reordering
      // them would still compile but would swap which text view each field refers to.
      return new FragmentUsernameBinding((ConstraintLayout) rootView, buttonHolder, edtUsername,
          tvTitle, tvUsernameBottomHint, tvUsernameTopHint);
    }
    // id holds the constant whose lookup failed. Its resource name, of the form package:id/entry,
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
