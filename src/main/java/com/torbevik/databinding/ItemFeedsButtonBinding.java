/*
 * Binds the item_feeds_button layout, a ConstraintLayout whose only looked-up child is the button
 * btn. bind returns a holder in which both root and getRoot refer to the same top-level view.
 * inflate reaches bind only after any requested attachment to the parent.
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

public final class ItemFeedsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btn;

  @NonNull
  public final ConstraintLayout root;

  private ItemFeedsButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TytoButton btn,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btn = btn;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflated root. The explicit addView performs the
    // attachment and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_feeds_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedsButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // btn is the only lookup that can fail, so it is the only id the exception can ever name.
      id = R.id.btn;
      TytoButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // No search is done for root. It is the root view itself, so it always matches getRoot and
      // can never be reported missing, and the cast throws ClassCastException for a root of
      // another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemFeedsButtonBinding((ConstraintLayout) rootView, btn, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
