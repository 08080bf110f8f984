/*
 * Binds fragment_training_visit_welcome to typed fields for its button holder, tips view,
 * universal visual, subtitle and title. The inflate overloads produce the root view and delegate
 * to bind, which resolves five ids in sequence and either builds the binding from all five or
 * throws naming the first absent id. Callers then reach the tree through getRoot or the public
 * fields.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;
import com.torbevik.ui.widget.tips.TipsView;

public final class FragmentTrainingVisitWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TipsView tips;

  @NonNull
  public final TytoUniversalVisual tuvVisual;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Private; bind is the sole caller and passes only views it has already checked for null.
   */
  private FragmentTrainingVisitWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TipsView tips,
      @NonNull TytoUniversalVisual tuvVisual, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.tips = tips;
    this.tuvVisual = tuvVisual;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingVisitWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingVisitWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training_visit_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingVisitWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is buttonHolder, tips, tuv_visual, tv_subtitle, tv_title; if tips is absent
      // along with any later view, the exception still reports tips.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.tips;
      TipsView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tuv_visual;
      TytoUniversalVisual tuvVisual = ViewBindings.findChildViewById(rootView, id);
      if (tuvVisual == null) {
        break missingId;
      }

      // Subtitle and title are both TytoTextView, found by the snake_case ids tv_subtitle and
      // tv_title, unlike the tvTitle id used by the terms layouts.
      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-view exception.
      return new FragmentTrainingVisitWelcomeBinding((ConstraintLayout) rootView, buttonHolder, tips,
          tuvVisual, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
