/*
 * Binds the radio list item: one radio button and one role label under a LinearLayout root.
 * Callers either inflate it through one of the overloads or hand an existing view to bind. bind
 * looks up radioButton first and textViewRole second, and it stops at the first one that is
 * absent.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Binding for beldetro_list_scope_change_item_radio. Both child views must exist below the root,
 * or bind throws.
 */
public final class BeldetroListScopeChangeItemRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView textViewRole;

  private BeldetroListScopeChangeItemRadioBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView textViewRole) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.textViewRole = textViewRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroListScopeChangeItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root element's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroListScopeChangeItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the item root itself; attaching happens below
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.beldetro_list_scope_change_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroListScopeChangeItemRadioBinding bind(@NonNull View rootView) {
    int id;
    // A break from either lookup skips the return and falls through to the throw, with id naming
    // the view that is missing.
    missingId: {
      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.textViewRole;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, but that
      // check runs only after both children have been found.
      return new BeldetroListScopeChangeItemRadioBinding((LinearLayout) rootView, radioButton,
          textViewRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
