/*
 * Binds the wizard_item_big_button layout, exposing its action text view and its image view as
 * fields next to the ConstraintLayout root. Both inflate overloads end in bind, which looks up
 * btn_action and then iv_image, and builds the binding only when both exist.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class WizardItemBigButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TytoTextView, while WizardItemButtonBinding's field of the same name is a TytoButton, so
   * code that handles both bindings cannot treat the two fields as one type.
   */
  @NonNull
  public final TytoTextView btnAction;

  @NonNull
  public final ImageView ivImage;

  private WizardItemBigButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView btnAction, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemBigButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemBigButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wizard_item_big_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemBigButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_action;
      TytoTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new WizardItemBigButtonBinding((ConstraintLayout) rootView, btnAction, ivImage);
    }
    // Reached only through break, with id left at the failed lookup. For example, it holds
    // iv_image if btn_action was found but iv_image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
