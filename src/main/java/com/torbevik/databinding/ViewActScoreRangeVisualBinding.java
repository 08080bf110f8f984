/*
 * Binds a layout whose only referenced view is its LinearLayout root. bind does no child lookups
 * and just wraps the given view, and inflate creates the tree and returns that wrapper.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class ViewActScoreRangeVisualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewActScoreRangeVisualBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActScoreRangeVisualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActScoreRangeVisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_act_score_range_visual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActScoreRangeVisualBinding bind(@NonNull View rootView) {
    // Guards the root explicitly because there is no child lookup that would fail first. A null
    // root throws NullPointerException with the message rootView, and a root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewActScoreRangeVisualBinding((LinearLayout) rootView);
  }
}
