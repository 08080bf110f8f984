/*
 * Wraps the tab_background_with_margin layout. Its root is a ConstraintLayout and no child views
 * are bound, so the binding holds only that root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class TabBackgroundWithMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TabBackgroundWithMarginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBackgroundWithMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBackgroundWithMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Attachment happens only through the explicit addView call.
    View root = inflater.inflate(R.layout.tab_background_with_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBackgroundWithMarginBinding bind(@NonNull View rootView) {
    // Rejects a null view up front with an exception naming the parameter. Without this check the
    // cast below would accept null and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TabBackgroundWithMarginBinding((ConstraintLayout) rootView);
  }
}
