/*
 * Gives typed access to the views of the fragment_onboarding_welcome layout. The inflate overloads
 * build the view tree and hand its root to bind, which resolves every child before calling the
 * private constructor. A returned binding therefore has every public field non-null, and its final
 * fields keep pointing at the same views for its lifetime.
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

public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final LinearLayout onboardingLayout;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  private FragmentOnboardingWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull LinearLayout onboardingLayout,
      @NonNull TytoTextView title, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.onboardingLayout = onboardingLayout;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. Parent is still passed so the root gets LayoutParams of parent's type, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id naming the view
    // that was not found. When all views are found, the method returns inside the block and never
    // reaches the throw.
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

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new FragmentOnboardingWelcomeBinding((LinearLayout) rootView, buttonHolder,
          onboardingLayout, title, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
