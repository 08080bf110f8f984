/*
 * Binds the activity_survey_by_token layout, whose only looked-up child is the
 * loading_survey_title text view. The root ConstraintLayout is exposed twice: privately as
 * rootView for getRoot and publicly as the root field, and both hold the same object. inflate
 * routes through bind, which throws a NullPointerException naming loading_survey_title when that
 * view is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivitySurveyByTokenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView loadingSurveyTitle;

  /**
   * The same instance as rootView; it needs no lookup because it is the layout root.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivitySurveyByTokenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView loadingSurveyTitle, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.loadingSurveyTitle = loadingSurveyTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyByTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyByTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey_by_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyByTokenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here id is assigned only on failure, which is enough because there is a single lookup.
      TytoTextView loadingSurveyTitle = ViewBindings.findChildViewById(rootView,
          R.id.loading_survey_title);
      if (loadingSurveyTitle == null) {
        id = R.id.loading_survey_title;
        break missingId;
      }

      // A ClassCastException here means the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ActivitySurveyByTokenBinding((ConstraintLayout) rootView, loadingSurveyTitle,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
