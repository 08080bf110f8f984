/*
 * Wraps the waiting-for-exam layout and exposes only its root LinearLayout. No child views are
 * looked up, so bind never fails for a missing id.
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

public final class ViewWaitingForExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWaitingForExamBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingForExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingForExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_waiting_for_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingForExamBinding bind(@NonNull View rootView) {
    // With no child lookups to reject a bad argument, this explicit check makes a null root fail
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only other failure is a ClassCastException when the root is not a LinearLayout.
    return new ViewWaitingForExamBinding((LinearLayout) rootView);
  }
}
