/*
 * Binds the navigation_onboarding_external_instructions_step_layout layout: a LinearLayout root
 * with a separator view above and below, a step-number box holding a TextView, a title, and a
 * ConstraintLayout content area. The inflate overloads create the tree and defer to bind. bind
 * resolves the six children by id in declaration order and builds the binding only when all are
 * present; otherwise it throws with the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class NavigationOnboardingExternalInstructionsStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RelativeLayout rlStepNumber;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six child views already resolved.
   */
  private NavigationOnboardingExternalInstructionsStepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull ConstraintLayout clContent,
      @NonNull RelativeLayout rlStepNumber, @NonNull View topSeparator,
      @NonNull TextView tvStepNumber, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.clContent = clContent;
    this.rlStepNumber = rlStepNumber;
    this.topSeparator = topSeparator;
    this.tvStepNumber = tvStepNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationOnboardingExternalInstructionsStepLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationOnboardingExternalInstructionsStepLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params fitted to parent while
    // returning this layout's root. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.navigation_onboarding_external_instructions_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationOnboardingExternalInstructionsStepLayoutBinding bind(
      @NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The six lookups run in the written order. The first null exits the block, so the constructor
    // is never called with a missing child and later ids go unchecked.
    missingId: {
      id = R.id.bottom_separator;
      // The separators are plain View fields, so any view class carrying these ids is accepted.
      // The remaining children must match their declared types.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.rl_step_number;
      RelativeLayout rlStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlStepNumber == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.tv_step_number;
      // Declared as a framework TextView, not TytoTextView, so any TextView subclass with this id
      // passes.
      TextView tvStepNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvStepNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new NavigationOnboardingExternalInstructionsStepLayoutBinding((LinearLayout) rootView,
          bottomSeparator, clContent, rlStepNumber, topSeparator, tvStepNumber, tvTitle);
    }
    // The message carries the resource name of the first absent view. For example, if only
    // tv_title is missing, it ends in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
