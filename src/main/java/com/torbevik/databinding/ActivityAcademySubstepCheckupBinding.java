/*
 * Binds the activity_academy_substep_checkup layout: a TytoButton plus two included subtrees, the
 * reflection content and the toolbar, each held as its own binding. inflate builds the tree and
 * defers to bind. bind checks each child in order, wraps the included subtrees, and casts the
 * root. The first view that cannot be found is reported by resource name in a
 * NullPointerException.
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
import com.torbevik.ui.widget.TytoButton;

public final class ActivityAcademySubstepCheckupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnNext;

  /**
   * This is a nested FragmentExamReflectionBinding, not a view. Its inner views are reached
   * through this object.
   */
  @NonNull
  public final FragmentExamReflectionBinding reflectionContent;

  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  private ActivityAcademySubstepCheckupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnNext, @NonNull FragmentExamReflectionBinding reflectionContent,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.reflectionContent = reflectionContent;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademySubstepCheckupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademySubstepCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the call returns the inflated root, not parent. Attaching is done
    // separately below, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_academy_substep_checkup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySubstepCheckupBinding bind(@NonNull View rootView) {
    int id;
    // id is always assigned before its lookup, so a break leaves id holding the view that failed.
    // If reflection_content is missing, toolbarWrapper is never searched.
    missingId: {
      id = R.id.btn_next;
      TytoButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.reflection_content;
      View reflectionContent = ViewBindings.findChildViewById(rootView, id);
      if (reflectionContent == null) {
        break missingId;
      }
      // This is reached only after the null check, so the nested bind always gets an existing
      // view.
      FragmentExamReflectionBinding binding_reflectionContent = FragmentExamReflectionBinding.bind(reflectionContent);

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityAcademySubstepCheckupBinding((ConstraintLayout) rootView, btnNext,
          binding_reflectionContent, binding_toolbarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
