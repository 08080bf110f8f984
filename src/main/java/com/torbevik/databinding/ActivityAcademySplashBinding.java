/*
 * Inflates the activity_academy_splash layout and keeps direct references to its root and twelve
 * children, so callers do not need repeated findViewById lookups. Callers either use inflate,
 * which builds the view tree and passes it to bind, or call bind on a tree they already inflated.
 * bind resolves each required child by id, wraps the toolbarWrapper and view_academy_progress
 * subtrees in their own binding objects, and hands everything to the private constructor. Every
 * field is final and set once, so a built binding never changes. If any required view is missing,
 * binding stops with an exception naming the first absent id.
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
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityAcademySplashBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and only reachable through getRoot, which returns it
   * as its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnContinue;

  @NonNull
  public final ConstraintLayout clAcademyProgress;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final ImageView ivCongratsTyto;

  @NonNull
  public final TytoTextView tipDescription;

  @NonNull
  public final TytoTextView tipTitle;

  @NonNull
  public final ConstraintLayout tipsView;

  /**
   * This is a nested binding, not a view. bind looks up the toolbarWrapper child as a plain View
   * and passes it to SimpleToolbarAcademyBinding.bind, so the toolbar's inner views are reached
   * through this object.
   */
  @NonNull
  public final SimpleToolbarAcademyBinding toolbarWrapper;

  @NonNull
  public final TytoTextView tvLearnHow;

  @NonNull
  public final TextView tvTytoAcademy;

  @NonNull
  public final TytoTextView tvWelcomeBack;

  /**
   * Also a nested binding: the view_academy_progress subtree is reached through
   * ViewItemAcademyProgressBinding rather than as a raw view.
   */
  @NonNull
  public final ViewItemAcademyProgressBinding viewAcademyProgress;

  /**
   * Only bind calls this, and only after every lookup has passed its null check. The parameter
   * order must match the argument list at the end of bind.
   */
  private ActivityAcademySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnContinue, @NonNull ConstraintLayout clAcademyProgress,
      @NonNull ConstraintLayout contentWrapper, @NonNull ImageView ivCongratsTyto,
      @NonNull TytoTextView tipDescription, @NonNull TytoTextView tipTitle,
      @NonNull ConstraintLayout tipsView, @NonNull SimpleToolbarAcademyBinding toolbarWrapper,
      @NonNull TytoTextView tvLearnHow, @NonNull TextView tvTytoAcademy,
      @NonNull TytoTextView tvWelcomeBack, @NonNull ViewItemAcademyProgressBinding viewAcademyProgress) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clAcademyProgress = clAcademyProgress;
    this.contentWrapper = contentWrapper;
    this.ivCongratsTyto = ivCongratsTyto;
    this.tipDescription = tipDescription;
    this.tipTitle = tipTitle;
    this.tipsView = tipsView;
    this.toolbarWrapper = toolbarWrapper;
    this.tvLearnHow = tvLearnHow;
    this.tvTytoAcademy = tvTytoAcademy;
    this.tvWelcomeBack = tvWelcomeBack;
    this.viewAcademyProgress = viewAcademyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityAcademySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityAcademySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params that suit parent
    // without attaching. This call therefore returns the layout's own root rather than parent,
    // which is what bind needs. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_academy_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcademySplashBinding bind(@NonNull View rootView) {
    // The id of each view is stored in id before its lookup, so after a break leaves the labeled
    // block, id still holds the view that was not found. Lookups run in a fixed order and stop at
    // the first miss. For example, if btn_continue is found but cl_academy_progress is not, the
    // second break fires, the exception names cl_academy_progress, and the later views are never
    // searched.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TytoButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cl_academy_progress;
      ConstraintLayout clAcademyProgress = ViewBindings.findChildViewById(rootView, id);
      if (clAcademyProgress == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.iv_congrats_tyto;
      ImageView ivCongratsTyto = ViewBindings.findChildViewById(rootView, id);
      if (ivCongratsTyto == null) {
        break missingId;
      }

      id = R.id.tip_description;
      TytoTextView tipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tipDescription == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TytoTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tips_view;
      ConstraintLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Typed as a plain View because it is wrapped in a nested binding rather than stored
      // directly.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives a null view.
      SimpleToolbarAcademyBinding binding_toolbarWrapper = SimpleToolbarAcademyBinding.bind(toolbarWrapper);

      id = R.id.tv_learn_how;
      TytoTextView tvLearnHow = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnHow == null) {
        break missingId;
      }

      id = R.id.tv_tyto_academy;
      TextView tvTytoAcademy = ViewBindings.findChildViewById(rootView, id);
      if (tvTytoAcademy == null) {
        break missingId;
      }

      id = R.id.tv_welcome_back;
      TytoTextView tvWelcomeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeBack == null) {
        break missingId;
      }

      id = R.id.view_academy_progress;
      View viewAcademyProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewAcademyProgress == null) {
        break missingId;
      }
      ViewItemAcademyProgressBinding binding_viewAcademyProgress = ViewItemAcademyProgressBinding.bind(viewAcademyProgress);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAcademySplashBinding((ConstraintLayout) rootView, btnContinue,
          clAcademyProgress, contentWrapper, ivCongratsTyto, tipDescription, tipTitle, tipsView,
          binding_toolbarWrapper, tvLearnHow, tvTytoAcademy, tvWelcomeBack,
          binding_viewAcademyProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
