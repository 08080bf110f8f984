/*
 * Wraps the holder_separator layout, which binds no child views, so bind only rejects a null root
 * and casts it to ConstraintLayout.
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

public final class HolderSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HolderSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for the addView call.
   */
  @NonNull
  public static HolderSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSeparatorBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is the only input rejected
    // here, and a root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HolderSeparatorBinding((ConstraintLayout) rootView);
  }
}
