/*
 * Binds the tyto_chips_view layout, a FrameLayout whose only bound child is a TytoWrapLinearLayout
 * container. Inflation always goes through bind, which fails with a named exception if that
 * container is missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.wrap_linear_layout.TytoWrapLinearLayout;

public final class TytoChipsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null on every instance, because bind constructs the binding only after finding this view
   * under chips_container.
   */
  @NonNull
  public final TytoWrapLinearLayout chipsContainer;

  private TytoChipsViewBinding(@NonNull FrameLayout rootView,
      @NonNull TytoWrapLinearLayout chipsContainer) {
    this.rootView = rootView;
    this.chipsContainer = chipsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoChipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no parent-derived layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoChipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tyto_chips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoChipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any missing-view failure always reports chips_container.
      id = R.id.chips_container;
      TytoWrapLinearLayout chipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      return new TytoChipsViewBinding((FrameLayout) rootView, chipsContainer);
    }
    // Produces a message such as "Missing required view with ID: " followed by
    // package:id/chips_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
