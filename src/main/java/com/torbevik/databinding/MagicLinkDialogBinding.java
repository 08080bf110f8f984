/*
 * Binds the magic_link_dialog layout: a ConstraintLayout root plus twelve child views, among them
 * text views, an email input, a Lottie loader, a send-button holder, a close button and the layout
 * groups around them. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves every child by id before it calls the constructor, so any binding it returns has all
 * twelve fields set. Callers show the dialog through getRoot and reach its parts through the
 * public fields.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextInputEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class MagicLinkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView animatedTitleTextView;

  @NonNull
  public final TytoTextView descTextView;

  @NonNull
  public final LinearLayout llAnimationLayout;

  @NonNull
  public final LinearLayout llEmailLayout;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llFooterAnimation;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final ButtonHolder sendEmailBtn;

  @NonNull
  public final TytoTextInputEditText titleTextInputEdit;

  @NonNull
  public final TytoTextView titleTextView;

  @NonNull
  public final TytoTextView tvSuccessTitle;

  @NonNull
  public final ImageButton xClose;

  /**
   * Called only from bind, after all twelve lookups have succeeded.
   */
  private MagicLinkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView animatedTitleTextView, @NonNull TytoTextView descTextView,
      @NonNull LinearLayout llAnimationLayout, @NonNull LinearLayout llEmailLayout,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llFooterAnimation,
      @NonNull LottieAnimationView lottieLoader, @NonNull ButtonHolder sendEmailBtn,
      @NonNull TytoTextInputEditText titleTextInputEdit, @NonNull TytoTextView titleTextView,
      @NonNull TytoTextView tvSuccessTitle, @NonNull ImageButton xClose) {
    this.rootView = rootView;
    this.animatedTitleTextView = animatedTitleTextView;
    this.descTextView = descTextView;
    this.llAnimationLayout = llAnimationLayout;
    this.llEmailLayout = llEmailLayout;
    this.llFooter = llFooter;
    this.llFooterAnimation = llFooterAnimation;
    this.lottieLoader = lottieLoader;
    this.sendEmailBtn = sendEmailBtn;
    this.titleTextInputEdit = titleTextInputEdit;
    this.titleTextView = titleTextView;
    this.tvSuccessTitle = tvSuccessTitle;
    this.xClose = xClose;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicLinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicLinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout params that fit parent, but the
    // inflater returns the inflated root rather than parent. This lets bind receive the dialog's
    // own root.
    View root = inflater.inflate(R.layout.magic_link_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicLinkDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order. The first one that comes back null breaks out of the
    // block, skipping the remaining lookups and the return. Only that first missing view is
    // reported, even if several are absent.
    missingId: {
      id = R.id.animatedTitleTextView;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A view that has the id but is of another class fails the assignment with
      // ClassCastException instead of being reported as missing.
      TytoTextView animatedTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (animatedTitleTextView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TytoTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.ll_animationLayout;
      LinearLayout llAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAnimationLayout == null) {
        break missingId;
      }

      id = R.id.ll_emailLayout;
      LinearLayout llEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmailLayout == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.ll_footer_animation;
      LinearLayout llFooterAnimation = ViewBindings.findChildViewById(rootView, id);
      if (llFooterAnimation == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.sendEmailBtn;
      ButtonHolder sendEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailBtn == null) {
        break missingId;
      }

      id = R.id.titleTextInputEdit;
      TytoTextInputEditText titleTextInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleTextInputEdit == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TytoTextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      id = R.id.x_close;
      ImageButton xClose = ViewBindings.findChildViewById(rootView, id);
      if (xClose == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException after
      // all the children have been found.
      return new MagicLinkDialogBinding((ConstraintLayout) rootView, animatedTitleTextView,
          descTextView, llAnimationLayout, llEmailLayout, llFooter, llFooterAnimation, lottieLoader,
          sendEmailBtn, titleTextInputEdit, titleTextView, tvSuccessTitle, xClose);
    }
    // Reached only through a break, so id is set. getResourceName gives the full
    // package:type/entry form; for example, a missing close button yields a name ending in
    // id/x_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
