/*
 * Binds the fragment_navigation_onboarding layout, whose root is a LinearLayout. inflate builds
 * the tree without attaching it through the inflater and adds it to a parent only on request. It
 * then passes the root to bind, which looks up four children by id. bind returns a holder only
 * when all four are found; otherwise it throws with the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentNavigationOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * A LinearLayout found under the root by the onboardingLayout id. It is kept apart from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout onboardingLayout;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView titleTextView;

  private FragmentNavigationOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull LinearLayout onboardingLayout,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.onboardingLayout = onboardingLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means the returned view is
    // the layout root in both cases. A given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_navigation_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.onboardingLayout;
      LinearLayout onboardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLayout == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout. Any other root class throws
      // ClassCastException, but only after all four lookups succeed.
      return new FragmentNavigationOnboardingBinding((LinearLayout) rootView, buttonHolder,
          onboardingLayout, subtitleTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
