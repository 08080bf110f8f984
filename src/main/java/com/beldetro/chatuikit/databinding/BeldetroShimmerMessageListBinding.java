/*
 * Wraps the layout beldetro_shimmer_message_list, which binds no child views: only the
 * LinearLayout root is kept and returned by getRoot. bind needs nothing beyond the root, so its
 * only checks are for null and, through the cast, for the root's type.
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

public final class BeldetroShimmerMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BeldetroShimmerMessageListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroShimmerMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroShimmerMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_shimmer_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroShimmerMessageListBinding bind(@NonNull View rootView) {
    // There is no child id to report, so a null root fails with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new BeldetroShimmerMessageListBinding((LinearLayout) rootView);
  }
}
