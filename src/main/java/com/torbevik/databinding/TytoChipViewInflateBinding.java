/*
 * Wraps the tyto_chip_view_inflate layout, whose root is itself a TytoChipView. No children are
 * looked up, so binding is just a null check and a cast.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.widget.tyto_chips.TytoChipView;

public final class TytoChipViewInflateBinding implements ViewBinding {
  @NonNull
  private final TytoChipView rootView;

  private TytoChipViewInflateBinding(@NonNull TytoChipView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TytoChipView getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoChipViewInflateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoChipViewInflateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params. Attaching is done by the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.tyto_chip_view_inflate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoChipViewInflateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TytoChipView fails here with ClassCastException. Null was already
    // rejected above.
    return new TytoChipViewInflateBinding((TytoChipView) rootView);
  }
}
