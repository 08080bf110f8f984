/*
 * Binds a layout whose root is itself a RecommendedCheckupsView and has no child views to look up,
 * so the binding holds only that root. inflate builds the view and passes it to bind, which checks
 * for null and casts.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView;

public final class ViewRecommendedExamsStubBinding implements ViewBinding {
  @NonNull
  private final RecommendedCheckupsView rootView;

  private ViewRecommendedExamsStubBinding(@NonNull RecommendedCheckupsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecommendedCheckupsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedExamsStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedExamsStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommended_exams_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedExamsStubBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with a
    // named exception rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecommendedCheckupsView.
    return new ViewRecommendedExamsStubBinding((RecommendedCheckupsView) rootView);
  }
}
