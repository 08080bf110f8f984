/*
 * Binds the activity_academy_substep_intro layout, holding its root, a ButtonHolder, two
 * ConstraintLayout containers, an ImageView, two TextViews, and nested bindings for the toolbar
 * and the view_academy_progress subtree. Both inflate overloads build the tree and then delegate
 * to bind, which is the only path to the private constructor. bind searches for eight children in
 * declaration order; the two included subtrees are found as plain Views and wrapped in their own
 * binding classes. The first missing child ends binding with a NullPointerException carrying its
 * resource name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class ActivityAcademySubstepIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ImageView ivAcademyIntroIcon;

  /**
   * This is a nested binding. The toolbar's own views are reached through
   * SimpleToolbarAcademyBinding.
   */
  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvThe;

  /**
   * This is also a nested binding, wrapping the view_academy_progress subtree rather than exposing
   * it as a view.
   */
  @NonNull
  public final ViewItemAcademyProgressBinding viewAcademyProgress;

  /**
   * Only invoked at the end of bind, when all eight lookups have produced non-null results.
   */
  private ActivityAcademySubstepIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout contentWrapper, @NonNull ImageView ivAcademyIntroIcon,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper, @NonNull TextView tvExamName,
      @NonNull TextView tvThe, @NonNull ViewItemAcademyProgressBinding viewAcademyProgress) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clDescription = clDescription;
    this.contentWrapper = contentWrapper;
    this.ivAcademyIntroIcon = ivAcademyIntroIcon;
    this.toolbarWrapper = toolbarWrapper;
    this.tvExamName = tvExamName;
    this.tvThe = tvThe;
    this.viewAcademyProgress = viewAcademyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademySubstepIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademySubstepIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root rather than parent. When
    // attachToParent is true, the addView call below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_academy_substep_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySubstepIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the missing view. Later
    // lookups are skipped: a missing buttonHolder is reported even if other views are also
    // missing.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_description;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.iv_academy_intro_icon;
      ImageView ivAcademyIntroIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAcademyIntroIcon == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null.
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_the;
      TextView tvThe = ViewBindings.findChildViewById(rootView, id);
      if (tvThe == null) {
        break missingId;
      }

      id = R.id.view_academy_progress;
      View viewAcademyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAcademyProgress == null) {
        break missingId;
      }
      // The same pattern as the toolbar: find the child as a View, check it for null, then wrap it
      // in its own binding.
      ViewItemAcademyProgressBinding binding_viewAcademyProgress = ViewItemAcademyProgressBinding.bind(viewAcademyProgress);

      // ClassCastException results if the layout's root element is not a ConstraintLayout.
      return new ActivityAcademySubstepIntroBinding((ConstraintLayout) rootView, buttonHolder,
          clDescription, contentWrapper, ivAcademyIntroIcon, binding_toolbarWrapper, tvExamName,
          tvThe, binding_viewAcademyProgress);
    }
    // getResourceName converts the failed id into its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
