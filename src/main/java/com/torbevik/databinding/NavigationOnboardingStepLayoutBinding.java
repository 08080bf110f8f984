/*
 * Binds the navigation_onboarding_step_layout layout: a LinearLayout root with an icon, a
 * separator and title and subtitle text views. inflate builds the tree and calls bind. bind finds
 * the four children by id and constructs the binding only when all are present; otherwise it
 * throws with the resource name of the first one absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class NavigationOnboardingStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TytoTextView stepSubtitleTextView;

  @NonNull
  public final TytoTextView stepTitleTextView;

  /**
   * Every argument has already passed bind's null checks.
   */
  private NavigationOnboardingStepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull View separatorView,
      @NonNull TytoTextView stepSubtitleTextView, @NonNull TytoTextView stepTitleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.separatorView = separatorView;
    this.stepSubtitleTextView = stepSubtitleTextView;
    this.stepTitleTextView = stepTitleTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationOnboardingStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationOnboardingStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The inflater returns the step layout's own root, which
    // addView attaches when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.navigation_onboarding_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationOnboardingStepLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of checks is icon, separator, subtitle, then title. If several are missing, the
    // earliest in that order is the one reported.
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // The separator is typed as plain View, so its class is not checked, only that the id
      // exists.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.stepSubtitleTextView;
      TytoTextView stepSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.stepTitleTextView;
      TytoTextView stepTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new NavigationOnboardingStepLayoutBinding((LinearLayout) rootView, iconImageView,
          separatorView, stepSubtitleTextView, stepTitleTextView);
    }
    // getResourceName maps the id left over from the failed lookup back to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
