/*
 * Gives typed access to the view_item_progress_check layout: a ConstraintLayout root with a step
 * image and a step position label. inflate builds the tree and forwards it to bind. bind looks up
 * both children in order and only then calls the private constructor, so an instance never holds a
 * null view.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemProgressCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  /**
   * Looked up second, so its absence is reported only once iv_step has been found.
   */
  @NonNull
  public final TytoTextView tvStepPosition;

  private ViewItemProgressCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStep, @NonNull TytoTextView tvStepPosition) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.tvStepPosition = tvStepPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProgressCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProgressCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the item's own root. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_item_progress_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProgressCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so the exit path below knows which view was missing. If
    // both views are absent, only iv_step is named, because the first failure breaks out.
    missingId: {
      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.tv_step_position;
      TytoTextView tvStepPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvStepPosition == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after both lookups succeed. A root of another
      // class throws ClassCastException instead of returning a binding.
      return new ViewItemProgressCheckBinding((ConstraintLayout) rootView, ivStep, tvStepPosition);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
