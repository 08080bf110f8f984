/*
 * Wraps the LinearLayout root of the base placeholder list layout without binding any children.
 * inflate builds the view, and bind only null-checks and casts it.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldetro.chatuikit.R;

public final class ShimmerListBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerListBaseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving parent assignment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBaseBinding bind(@NonNull View rootView) {
    // Guards the root explicitly because the annotation does not reject null at runtime; a root
    // that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerListBaseBinding((LinearLayout) rootView);
  }
}
