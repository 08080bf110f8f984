/*
 * Binds the disclaimer layout to a typed object holding six child views. inflate inflates the
 * layout and passes its root to bind. bind looks up each child in field order and either builds
 * the instance or throws a NullPointerException naming the first id it could not find.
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

/**
 * The fields are final and filled only by bind through the private constructor, so a live instance
 * never holds a null child.
 */
public final class FragmentLlmDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final View llmSeperator;

  @NonNull
  public final TytoTextView tvReadMore;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Stores the arguments in field order; the null checks have already been done in bind.
   */
  private FragmentLlmDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView imgDisclaimer,
      @NonNull View llmSeperator, @NonNull TytoTextView tvReadMore, @NonNull TytoTextView tvSubtitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.imgDisclaimer = imgDisclaimer;
    this.llmSeperator = llmSeperator;
    this.tvReadMore = tvReadMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLlmDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlmDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the call returns the layout root itself. A non-null
    // parent still supplies layout params that match its type.
    View root = inflater.inflate(R.layout.fragment_llm_disclaimer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold this layout with a ConstraintLayout root, or the cast below fails after the
   * lookups.
   */
  @NonNull
  public static FragmentLlmDisclaimerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Because id is set before each lookup, a break leaves the missing view's id in it for the
      // message after the block.
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.imgDisclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      // If this view is missing, buttonHolder and imgDisclaimer were already found, and the error
      // names llmSeperator; tv_readMore and later views are not searched.
      id = R.id.llmSeperator;
      View llmSeperator = ViewBindings.findChildViewById(rootView, id);
      if (llmSeperator == null) {
        break missingId;
      }

      id = R.id.tv_readMore;
      TytoTextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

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

      return new FragmentLlmDisclaimerBinding((ConstraintLayout) rootView, buttonHolder,
          imgDisclaimer, llmSeperator, tvReadMore, tvSubtitle, tvTitle);
    }
    // The resource name, not the raw int, goes into the message, so the missing view is identified
    // by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
