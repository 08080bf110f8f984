/*
 * Binds the professional location layout: a ConstraintLayout root with a button holder, an
 * autocomplete text field, and title and description text views. Every instance is created through
 * bind, either directly or via inflate, because the constructor is private. bind requires all four
 * children to be present before it returns a binding.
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
import com.torbevik.ui.widget.TytoAutoCompleteTextView;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentProfessionalLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoAutoCompleteTextView edtState;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentProfessionalLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoAutoCompleteTextView edtState,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtState = edtState;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfessionalLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfessionalLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on the parent.
    // The attach, if requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_professional_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfessionalLocationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order buttonHolder, edtState, tvDescription, tvTitle. A break from any of
    // them skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtState;
      // edtState is typed TytoAutoCompleteTextView, so a view found under this ID that is of
      // another class fails the assignment with ClassCastException.
      TytoAutoCompleteTextView edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentProfessionalLocationBinding((ConstraintLayout) rootView, buttonHolder,
          edtState, tvDescription, tvTitle);
    }
    // Example: a layout lacking tvTitle passes the first three checks, breaks with id at
    // R.id.tvTitle, and throws with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
