/*
 * Binds the activity_academy_substep_feedback layout and keeps its root, three ConstraintLayout
 * containers, a content wrapper, three ImageViews, two TytoTextViews and the toolbar subtree as a
 * nested binding. inflate creates the tree and passes its root to bind; bind can also be called on
 * a tree inflated elsewhere. bind fetches the ten children in a fixed order, wraps the toolbar
 * view in SimpleToolbarAcademyBinding, and builds the immutable instance. If a child is absent,
 * bind throws a NullPointerException naming the first missing id.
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

public final class ActivityAcademySubstepFeedbackBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNeedSomeHelp;

  @NonNull
  public final ConstraintLayout clNextExamTutorial;

  @NonNull
  public final ConstraintLayout clTryOneMoreTime;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ImageView ivHelpIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReplay;

  /**
   * This is a nested binding; the toolbar's inner views are accessed through it rather than
   * through fields here.
   */
  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvNextExamTutorial;

  @NonNull
  public final TytoTextView tvTryOneMoreTime;

  /**
   * Called only from bind, once all ten lookups have succeeded. The argument order must match the
   * call that ends bind.
   */
  private ActivityAcademySubstepFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNeedSomeHelp, @NonNull ConstraintLayout clNextExamTutorial,
      @NonNull ConstraintLayout clTryOneMoreTime, @NonNull ConstraintLayout contentWrapper,
      @NonNull ImageView ivHelpIcon, @NonNull ImageView ivNext, @NonNull ImageView ivReplay,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper,
      @NonNull TytoTextView tvNextExamTutorial, @NonNull TytoTextView tvTryOneMoreTime) {
    this.rootView = rootView;
    this.clNeedSomeHelp = clNeedSomeHelp;
    this.clNextExamTutorial = clNextExamTutorial;
    this.clTryOneMoreTime = clTryOneMoreTime;
    this.contentWrapper = contentWrapper;
    this.ivHelpIcon = ivHelpIcon;
    this.ivNext = ivNext;
    this.ivReplay = ivReplay;
    this.toolbarWrapper = toolbarWrapper;
    this.tvNextExamTutorial = tvNextExamTutorial;
    this.tvTryOneMoreTime = tvTryOneMoreTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademySubstepFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademySubstepFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout's root instead of parent,
    // which bind requires. Attaching, if requested, is a separate addView call, which assumes
    // parent is non-null.
    View root = inflater.inflate(R.layout.activity_academy_substep_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySubstepFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns its id, so a break out of the labeled block leaves id set to the
    // first missing view. For example, if the three cl_ containers and content_wrapper are found
    // but iv_help_icon is not, the exception names iv_help_icon and iv_next onward are never
    // checked.
    missingId: {
      id = R.id.cl_need_some_help;
      ConstraintLayout clNeedSomeHelp = ViewBindings.findChildViewById(rootView, id);
      if (clNeedSomeHelp == null) {
        break missingId;
      }

      id = R.id.cl_next_exam_tutorial;
      ConstraintLayout clNextExamTutorial = ViewBindings.findChildViewById(rootView, id);
      if (clNextExamTutorial == null) {
        break missingId;
      }

      id = R.id.cl_try_one_more_time;
      ConstraintLayout clTryOneMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (clTryOneMoreTime == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.iv_help_icon;
      ImageView ivHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Held as a plain View because it is wrapped in a nested binding instead of stored directly.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      id = R.id.tv_next_exam_tutorial;
      TytoTextView tvNextExamTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvNextExamTutorial == null) {
        break missingId;
      }

      id = R.id.tv_try_one_more_time;
      TytoTextView tvTryOneMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTryOneMoreTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; if not, it throws
      // ClassCastException.
      return new ActivityAcademySubstepFeedbackBinding((ConstraintLayout) rootView,
          clNeedSomeHelp, clNextExamTutorial, clTryOneMoreTime, contentWrapper, ivHelpIcon, ivNext,
          ivReplay, binding_toolbarWrapper, tvNextExamTutorial, tvTryOneMoreTime);
    }
    // Only reached through a break. The numeric id is turned into its package:id/entry resource
    // name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
