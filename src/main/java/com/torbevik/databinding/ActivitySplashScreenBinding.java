/*
 * Binds the three views of the activity_splash_screen layout, two ImageViews and a separator View,
 * to final fields under a ConstraintLayout root. Both inflate overloads delegate to bind, which
 * checks imgLogoPoweredBy, owlLogoImageView and separator in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogoPoweredBy;

  @NonNull
  public final ImageView owlLogoImageView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLogoPoweredBy, @NonNull ImageView owlLogoImageView,
      @NonNull View separator) {
    this.rootView = rootView;
    this.imgLogoPoweredBy = imgLogoPoweredBy;
    this.owlLogoImageView = owlLogoImageView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params, and the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block instead of early returns: every failed lookup breaks to the single error
    // path below, carrying the id set just before it.
    missingId: {
      id = R.id.imgLogoPoweredBy;
      ImageView imgLogoPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoPoweredBy == null) {
        break missingId;
      }

      id = R.id.owlLogoImageView;
      ImageView owlLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (owlLogoImageView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, imgLogoPoweredBy,
          owlLogoImageView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
