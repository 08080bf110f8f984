/*
 * Binds the general impression layout. inflate builds R.layout.fragment_general_impression and
 * forwards its root to bind, which looks up ten required children before constructing the binding.
 * The layout root is held twice: privately as rootView for getRoot and publicly as root, and both
 * point to the same ConstraintLayout. If a child is missing, bind throws NullPointerException
 * naming that view's resource. A root of another type fails the cast with ClassCastException.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentGeneralImpressionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final ConstraintLayout clImportance;

  @NonNull
  public final CardView cvImportance;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final LinearLayout llInstructions;

  /**
   * The same object as rootView. It is never looked up by ID, so it can never be the cause of a
   * missing-view failure.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TytoTextView tvGeneralImpressionDescription;

  @NonNull
  public final TytoTextView tvGeneralImpressionTitle;

  @NonNull
  public final TytoTextView tvImportanceSubtitle;

  @NonNull
  public final TytoTextView tvImportanceTitle;

  /**
   * The constructor is private, so instances only come from bind after every lookup passed its
   * null check.
   */
  private FragmentGeneralImpressionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clImportance,
      @NonNull CardView cvImportance, @NonNull ImageView ivIllustration,
      @NonNull LinearLayout llInstructions, @NonNull ConstraintLayout root,
      @NonNull ScrollView svContent, @NonNull TytoTextView tvGeneralImpressionDescription,
      @NonNull TytoTextView tvGeneralImpressionTitle, @NonNull TytoTextView tvImportanceSubtitle,
      @NonNull TytoTextView tvImportanceTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.clImportance = clImportance;
    this.cvImportance = cvImportance;
    this.ivIllustration = ivIllustration;
    this.llInstructions = llInstructions;
    this.root = root;
    this.svContent = svContent;
    this.tvGeneralImpressionDescription = tvGeneralImpressionDescription;
    this.tvGeneralImpressionTitle = tvGeneralImpressionTitle;
    this.tvImportanceSubtitle = tvImportanceSubtitle;
    this.tvImportanceTitle = tvImportanceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which leaves the root detached.
   */
  @NonNull
  public static FragmentGeneralImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The inflater therefore returns the new
    // root, which bind needs, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_general_impression, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each ID in field order and breaks on the first null, leaving that ID in id for the
   * error message. For example, if ll_instructions is missing, the four earlier lookups succeed
   * and the message names ll_instructions.
   */
  @NonNull
  public static FragmentGeneralImpressionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cl_importance;
      ConstraintLayout clImportance = ViewBindings.findChildViewById(rootView, id);
      if (clImportance == null) {
        break missingId;
      }

      id = R.id.cv_importance;
      CardView cvImportance = ViewBindings.findChildViewById(rootView, id);
      if (cvImportance == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      ImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.ll_instructions;
      LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llInstructions == null) {
        break missingId;
      }

      // No lookup is needed because root is simply the cast rootView. The cast runs here, before
      // sv_content is checked, so a root that is not a ConstraintLayout throws ClassCastException
      // even when later children are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_general_impression_description;
      TytoTextView tvGeneralImpressionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralImpressionDescription == null) {
        break missingId;
      }

      id = R.id.tv_general_impression_title;
      TytoTextView tvGeneralImpressionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralImpressionTitle == null) {
        break missingId;
      }

      id = R.id.tv_importance_subtitle;
      TytoTextView tvImportanceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportanceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_importance_title;
      TytoTextView tvImportanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImportanceTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, which yields the same object as root.
      return new FragmentGeneralImpressionBinding((ConstraintLayout) rootView, buttonHolder,
          clImportance, cvImportance, ivIllustration, llInstructions, root, svContent,
          tvGeneralImpressionDescription, tvGeneralImpressionTitle, tvImportanceSubtitle,
          tvImportanceTitle);
    }
    // This is reached only through a break, so id always holds a real ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
