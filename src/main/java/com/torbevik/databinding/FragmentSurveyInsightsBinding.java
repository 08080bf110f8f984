/*
 * Binds the fragment_survey_insights layout: both inflate overloads end in bind, which finds three
 * child views by id and passes them with the root, cast to ConstraintLayout, to the private
 * constructor. A missing view makes bind throw a NullPointerException naming it, so no binding
 * with a null field is ever returned.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class FragmentSurveyInsightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoUniversalVisual universalVisual;

  /**
   * Only called from bind once all three lookups have succeeded, so every stored view is non-null.
   */
  private FragmentSurveyInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView,
      @NonNull TytoUniversalVisual universalVisual) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.universalVisual = universalVisual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used by the inflater only for the root's layout params; the view is attached
    // through addView when attachToParent is set. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyInsightsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order subtitle, title, visual. If both title views are absent, only
    // subtitleTextView is reported.
    missingId: {
      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      return new FragmentSurveyInsightsBinding((ConstraintLayout) rootView, subtitleTextView,
          titleTextView, universalVisual);
    }
    // Converts the id left by the break into its resource name, such as package:id/universalVisual
    // when the last lookup fails, and throws rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
