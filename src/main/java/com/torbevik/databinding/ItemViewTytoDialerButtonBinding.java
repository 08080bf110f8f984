/*
 * Wraps the item_view_tyto_dialer_button layout, whose root view is itself the dialer button, so
 * the binding holds that single view and no children. Both inflate overloads end in bind, which
 * looks up no ids; it only rejects null and casts the root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.dialer.TytoDialerButtonView;

public final class ItemViewTytoDialerButtonBinding implements ViewBinding {
  @NonNull
  private final TytoDialerButtonView rootView;

  private ItemViewTytoDialerButtonBinding(@NonNull TytoDialerButtonView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TytoDialerButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewTytoDialerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewTytoDialerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while still returning the button itself. Attaching separately keeps that return
    // value, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_tyto_dialer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewTytoDialerButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TytoDialerButtonView fails this cast with ClassCastException.
    return new ItemViewTytoDialerButtonBinding((TytoDialerButtonView) rootView);
  }
}
