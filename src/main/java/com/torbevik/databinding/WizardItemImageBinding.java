/*
 * Binds the wizard_item_image layout to its single required child, a TytoUniversalVisual with id
 * universalVisual, held alongside the ConstraintLayout root.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class WizardItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child field. bind guarantees it is non-null, so callers can configure it without
   * checks.
   */
  @NonNull
  public final TytoUniversalVisual universalVisual;

  private WizardItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoUniversalVisual universalVisual) {
    this.rootView = rootView;
    this.universalVisual = universalVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent, while attachToParent is handled separately, gives the root parent's
    // layout params even when the caller attaches it later itself.
    View root = inflater.inflate(R.layout.wizard_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardItemImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.universalVisual;
      // If rootView is not a ViewGroup, the lookup finds nothing and bind throws
      // NullPointerException naming universalVisual rather than ClassCastException.
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      return new WizardItemImageBinding((ConstraintLayout) rootView, universalVisual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so callers that catch a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
