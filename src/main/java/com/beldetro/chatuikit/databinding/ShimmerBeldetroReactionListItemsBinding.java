/*
 * Wraps the root of the reaction list item placeholder layout, a LinearLayout with no bound
 * children. Both inflate overloads end in bind, which checks for null and casts.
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

public final class ShimmerBeldetroReactionListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerBeldetroReactionListItemsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBeldetroReactionListItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds the returned root and sets its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBeldetroReactionListItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_beldetro_reaction_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBeldetroReactionListItemsBinding bind(@NonNull View rootView) {
    // A null root throws here with the parameter name; otherwise, a root that is not a
    // LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerBeldetroReactionListItemsBinding((LinearLayout) rootView);
  }
}
