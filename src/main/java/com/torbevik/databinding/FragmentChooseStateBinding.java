/*
 * Holds typed references to the views of the fragment_choose_state layout: a button holder, the
 * edtState auto-complete field and two text views. inflate creates the view tree and delegates to
 * bind, and bind resolves each child by id before calling the private constructor. An instance
 * therefore exists only when all four children were found. Fields are final and fixed at
 * construction.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentChooseStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final AutoCompleteTextView edtState;

  @NonNull
  public final TytoTextView tvChooseStateTitle;

  @NonNull
  public final TytoTextView tvDescription;

  private FragmentChooseStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull AutoCompleteTextView edtState,
      @NonNull TytoTextView tvChooseStateTitle, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtState = edtState;
    this.tvChooseStateTitle = tvChooseStateTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; the flag is honoured through parent.addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks to the throw below with id naming that view,
    // so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.edtState;
      AutoCompleteTextView edtState = ViewBindings.findChildViewById(rootView, id);
      if (edtState == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes it
      // throw ClassCastException.
      return new FragmentChooseStateBinding((ConstraintLayout) rootView, buttonHolder, edtState,
          tvChooseStateTitle, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
