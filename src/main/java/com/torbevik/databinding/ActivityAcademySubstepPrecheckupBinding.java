/*
 * Binds the activity_academy_substep_precheckup layout. It keeps the root, a ButtonHolder, two
 * ConstraintLayout containers, an ImageView, two TytoTextViews, and the toolbar as a nested
 * SimpleToolbarAcademyBinding. inflate creates the view tree and passes its root to bind, which
 * looks up seven children in order and calls the private constructor only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing view.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityAcademySubstepPrecheckupBinding implements ViewBinding {
  /**
   * Accessible only via getRoot, which returns the root typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ImageView ivPrecheckupIcon;

  /**
   * This is a nested binding: the toolbar is found as a View and wrapped, so its inner views come
   * from that object.
   */
  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvNowYouTry;

  @NonNull
  public final TytoTextView tvPracticeYour;

  /**
   * Reached only from bind after every lookup succeeds; the parameters must stay in step with that
   * call's arguments.
   */
  private ActivityAcademySubstepPrecheckupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout contentWrapper, @NonNull ImageView ivPrecheckupIcon,
      @NonNull SimpleToolbarAcademyBinding toolbarWrapper, @NonNull TytoTextView tvNowYouTry,
      @NonNull TytoTextView tvPracticeYour) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clDescription = clDescription;
    this.contentWrapper = contentWrapper;
    this.ivPrecheckupIcon = ivPrecheckupIcon;
    this.toolbarWrapper = toolbarWrapper;
    this.tvNowYouTry = tvNowYouTry;
    this.tvPracticeYour = tvPracticeYour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcademySubstepPrecheckupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcademySubstepPrecheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent. Attaching
    // is done separately and dereferences parent, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_academy_substep_precheckup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySubstepPrecheckupBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id at the first view not found.
    // For example, if tv_now_you_try is missing, the exception names it and tv_practice_your is
    // never looked up.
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

      id = R.id.iv_precheckup_icon;
      ImageView ivPrecheckupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrecheckupIcon == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind receives an existing view.
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      id = R.id.tv_now_you_try;
      TytoTextView tvNowYouTry = ViewBindings.findChildViewById(rootView, id);
      if (tvNowYouTry == null) {
        break missingId;
      }

      id = R.id.tv_practice_your;
      TytoTextView tvPracticeYour = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeYour == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAcademySubstepPrecheckupBinding((ConstraintLayout) rootView, buttonHolder,
          clDescription, contentWrapper, ivPrecheckupIcon, binding_toolbarWrapper, tvNowYouTry,
          tvPracticeYour);
    }
    // Only reached via break. The numeric id is translated into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
