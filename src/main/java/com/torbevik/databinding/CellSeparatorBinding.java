/*
 * Wraps the root of the cell_separator layout, a ConstraintLayout with no referenced children, and
 * gives callers that typed root through inflate or bind.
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

public final class CellSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the parent only supplies layout params. addView below attaches
    // the root when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cell_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSeparatorBinding bind(@NonNull View rootView) {
    // The explicit null check fails at once with the message rootView. A root that is not a
    // ConstraintLayout fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellSeparatorBinding((ConstraintLayout) rootView);
  }
}
