/*
 * Binds the wizard_item_button layout, which has one required child: the TytoButton with id
 * btn_action. bind looks it up and builds the binding when it is found. When it is not found, bind
 * throws NullPointerException with the resource name of btn_action.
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
import com.torbevik.ui.widget.TytoButton;

public final class WizardItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnAction;

  /**
   * Refers to the same object as rootView, because bind passes the single cast root for both; root
   * and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  private WizardItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnAction, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      TytoButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // No lookup is needed because this field is the layout's own root. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new WizardItemButtonBinding((ConstraintLayout) rootView, btnAction, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
