/*
 * Wraps the root of beldetro_option_view_container. With nothing to look up by id, bind reduces to
 * a null check and a cast, and inflate supplies it with the freshly inflated root.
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

/**
 * Binding for beldetro_option_view_container, whose only bound view is the root LinearLayout.
 */
public final class BeldetroOptionViewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionsViewContainer;

  private BeldetroOptionViewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionsViewContainer) {
    this.rootView = rootView;
    this.optionsViewContainer = optionsViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroOptionViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroOptionViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams. Attaching is done below so that bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.beldetro_option_view_container, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroOptionViewContainerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and the binding would then hold null references. This check stops
    // that early with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // optionsViewContainer and rootView end up as the same object. A root of any other type throws
    // ClassCastException here.
    LinearLayout optionsViewContainer = (LinearLayout) rootView;

    return new BeldetroOptionViewContainerBinding((LinearLayout) rootView, optionsViewContainer);
  }
}
