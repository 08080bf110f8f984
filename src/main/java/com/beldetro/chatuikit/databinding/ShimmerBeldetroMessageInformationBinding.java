/*
 * Wraps the root of the message information placeholder layout, a LinearLayout with no bound
 * children. inflate produces the view and hands it to bind, which only checks for null and casts.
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

public final class ShimmerBeldetroMessageInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerBeldetroMessageInformationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBeldetroMessageInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBeldetroMessageInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false even when attaching, so the returned view is always the layout
    // root and the addView below does the attaching.
    View root = inflater.inflate(R.layout.shimmer_beldetro_message_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBeldetroMessageInformationBinding bind(@NonNull View rootView) {
    // Reports the parameter name rather than a resource name, since this binding does no id
    // lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerBeldetroMessageInformationBinding((LinearLayout) rootView);
  }
}
