/*
 * Binds the loading layout, a LinearLayout root that holds one ImageView. inflate builds the views
 * and calls bind, and bind checks for that one child before it returns a binding.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Binding for beldetro_loading_layout. viewLoading and getRoot() are the same LinearLayout.
 */
public final class BeldetroLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout viewLoading;

  private BeldetroLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
      @NonNull LinearLayout viewLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the loading root rather than parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.beldetro_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroLoadingLayoutBinding bind(@NonNull View rootView) {
    // Only one child is required, so no labeled block is used, and the missing case throws right
    // here.
    int id = R.id.iv_loading;
    ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
    if (ivLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Taken by cast instead of by id because the id lookup searches only below the root; a root of
    // another type throws ClassCastException.
    LinearLayout viewLoading = (LinearLayout) rootView;

    return new BeldetroLoadingLayoutBinding((LinearLayout) rootView, ivLoading, viewLoading);
  }
}
