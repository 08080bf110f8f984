/*
 * Binds a layout whose ConstraintLayout root has no child needing a reference, so the binding
 * holds only the root. inflate builds the view, and bind checks it against null and casts it.
 * Unlike the other bindings, there is no id lookup and so no missing-view error.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beldetro.chatuikit.R;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEmptyViewHolderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BeldetroEmptyViewHolderRowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEmptyViewHolderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEmptyViewHolderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_empty_view_holder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEmptyViewHolderRowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and produce
    // a binding whose getRoot() returns null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BeldetroEmptyViewHolderRowBinding((ConstraintLayout) rootView);
  }
}
