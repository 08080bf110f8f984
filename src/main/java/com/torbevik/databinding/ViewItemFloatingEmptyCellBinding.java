/*
 * Wraps the inflated view_item_floating_empty_cell layout, whose LinearLayout root is the only
 * view this binding holds. Both inflate overloads end in bind, and a view inflated elsewhere can
 * also be passed to bind directly; getRoot then returns that same root object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class ViewItemFloatingEmptyCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewItemFloatingEmptyCellBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemFloatingEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemFloatingEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; passing
    // false keeps the new view detached until the optional addView below.
    View root = inflater.inflate(R.layout.view_item_floating_empty_cell, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent even though
      // the parameter is marked nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemFloatingEmptyCellBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name as the message, before the cast below could run on a
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout's root to be a LinearLayout, otherwise it throws
    // ClassCastException.
    return new ViewItemFloatingEmptyCellBinding((LinearLayout) rootView);
  }
}
