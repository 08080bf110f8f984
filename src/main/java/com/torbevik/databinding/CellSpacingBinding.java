/*
 * Wraps the root of the cell_spacing layout, a FrameLayout with no referenced children. inflate
 * builds it, and bind checks the root for null and casts it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class CellSpacingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CellSpacingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here. Attaching happens through addView when requested,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.cell_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSpacingBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView. A root that is not a FrameLayout fails
    // with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellSpacingBinding((FrameLayout) rootView);
  }
}
