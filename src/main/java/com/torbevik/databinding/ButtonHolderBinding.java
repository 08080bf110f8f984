/*
 * Binds button_holder. bind resolves five required children: the buttonsLayout row, primaryButton,
 * secondaryButton, the FrameLayout secondaryButtonLayout and a separator View, and stores them
 * with the LinearLayout root. Lookups run in that order, and the first absent ID stops binding
 * with a NullPointerException naming it, so every field of a returned instance is non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;

public final class ButtonHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TytoButton primaryButton;

  @NonNull
  public final TytoButton secondaryButton;

  /**
   * Looked up by its own ID, distinct from secondaryButton, so the binding holds both this
   * container and the button as separate references.
   */
  @NonNull
  public final FrameLayout secondaryButtonLayout;

  @NonNull
  public final View separator;

  private ButtonHolderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsLayout,
      @NonNull TytoButton primaryButton, @NonNull TytoButton secondaryButton,
      @NonNull FrameLayout secondaryButtonLayout, @NonNull View separator) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secondaryButtonLayout = secondaryButtonLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own LinearLayout. Attaching happens
    // afterwards only on request, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.button_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the failing entry. A layout
    // lacking secondaryButton reports that ID even if separator is also missing.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      TytoButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      TytoButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButtonLayout;
      FrameLayout secondaryButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new ButtonHolderBinding((LinearLayout) rootView, buttonsLayout, primaryButton,
          secondaryButton, secondaryButtonLayout, separator);
    }
    // Converts the int ID to its resource name for the message; the throw that follows means bind
    // never returns an incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
