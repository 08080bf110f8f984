/*
 * Binds fragment_choose_country to a ConstraintLayout root, a ButtonHolder, an
 * AutoCompleteTextView for entering the country, and two TytoTextView labels. Either inflate
 * overload passes the new view to bind. bind resolves the four ids in order and returns a binding
 * only when all are present; otherwise it throws with the name of the first missing id.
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

public final class FragmentChooseCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * This is the platform AutoCompleteTextView rather than a project widget, so the layout element
   * must be that class or a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView edtCountry;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentChooseCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull AutoCompleteTextView edtCountry,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.edtCountry = edtCountry;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent, when given, only shapes layout parameters;
    // adding the view is done just below.
    View root = inflater.inflate(R.layout.fragment_choose_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      // The ids in this layout are camelCase, such as edtCountry and tvTitle, so they must match
      // the layout exactly; a snake_case id would not resolve.
      id = R.id.edtCountry;
      AutoCompleteTextView edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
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

      // Reached only when all four finds returned views; the root cast assumes a ConstraintLayout
      // top element.
      return new FragmentChooseCountryBinding((ConstraintLayout) rootView, buttonHolder, edtCountry,
          tvDescription, tvTitle);
    }
    // Because the lookups stop at the first miss, a layout missing both tvDescription and tvTitle
    // reports only tvDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
