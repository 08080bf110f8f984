/*
 * Wraps the view_item_delete_account layout in a holder for its LinearLayout root, a TytoButton
 * and a divider View. inflate builds the tree and passes the root to bind. bind looks up the
 * button and then the divider, and throws a NullPointerException naming whichever one is missing
 * first.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;

public final class ViewItemDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoButton deleteButton;

  @NonNull
  public final View divider;

  private ViewItemDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TytoButton deleteButton, @NonNull View divider) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it;
    // attaching happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDeleteAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // deleteButton is checked before divider, so if both are absent the message names
    // deleteButton.
    missingId: {
      id = R.id.deleteButton;
      TytoButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This is reached only after both lookups succeed, and the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ViewItemDeleteAccountBinding((LinearLayout) rootView, deleteButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
