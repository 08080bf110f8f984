/*
 * Gives typed access through final fields to the fourteen required views of the exclusive welcome
 * layout. These include a button holder, a logo, several instruction containers and texts, and a
 * provider label. The inflate methods turn the layout into a view tree and hand its root to bind,
 * which looks up each child by id in a fixed order and builds the binding only when every one is
 * found. A missing child stops the lookups and raises an exception naming it, and a root that is
 * not a ConstraintLayout fails the cast before construction. Instances keep no state besides these
 * references.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentWelcomeExclusiveStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * This field is typed as a plain ImageView, so any ImageView subclass in the layout satisfies
   * its lookup, whereas ivLogo requires a ShapeableImageView.
   */
  @NonNull
  public final ImageView circleImageView;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final LinearLayout llFullInstructions;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final LinearLayout llInstructionsSteps;

  @NonNull
  public final LinearLayout logoLinearLayout;

  @NonNull
  public final ImageView markImageView;

  @NonNull
  public final LinearLayout separateLinearLayout;

  @NonNull
  public final TytoTextView tvFullInstructions;

  @NonNull
  public final TytoTextView tvInstructionsDescription;

  @NonNull
  public final TytoTextView tvInstructionsTitle;

  @NonNull
  public final TytoTextView tvProvider;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Takes the root and the fourteen children in the same order as the fields. Only bind calls it,
   * with every argument resolved from one tree.
   */
  private FragmentWelcomeExclusiveStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView circleImageView,
      @NonNull ShapeableImageView ivLogo, @NonNull LinearLayout llFullInstructions,
      @NonNull LinearLayout llInstructions, @NonNull LinearLayout llInstructionsSteps,
      @NonNull LinearLayout logoLinearLayout, @NonNull ImageView markImageView,
      @NonNull LinearLayout separateLinearLayout, @NonNull TytoTextView tvFullInstructions,
      @NonNull TytoTextView tvInstructionsDescription, @NonNull TytoTextView tvInstructionsTitle,
      @NonNull TytoTextView tvProvider, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.circleImageView = circleImageView;
    this.ivLogo = ivLogo;
    this.llFullInstructions = llFullInstructions;
    this.llInstructions = llInstructions;
    this.llInstructionsSteps = llInstructionsSteps;
    this.logoLinearLayout = logoLinearLayout;
    this.markImageView = markImageView;
    this.separateLinearLayout = separateLinearLayout;
    this.tvFullInstructions = tvFullInstructions;
    this.tvInstructionsDescription = tvInstructionsDescription;
    this.tvInstructionsTitle = tvInstructionsTitle;
    this.tvProvider = tvProvider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the freshly inflated root
    // when the binding was built through inflate.
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeExclusiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no LayoutParams from its XML until a
    // container gives it some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeExclusiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, because attaching would return the parent instead of the
    // root. The parent only supplies LayoutParams here and is attached to on the next lines, where
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome_exclusive_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeExclusiveStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so when a null breaks out of the labeled block, id is the
    // view the error reports and the remaining lookups are skipped.
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      ImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      // A view with this id that is an ImageView but not a ShapeableImageView fails here with
      // ClassCastException rather than reaching the null check.
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_full_instructions;
      LinearLayout llFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llFullInstructions == null) {
        break missingId;
      }

      id = R.id.ll_instructions;
      LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llInstructions == null) {
        break missingId;
      }

      id = R.id.ll_instructions_steps;
      LinearLayout llInstructionsSteps = ViewBindings.findChildViewById(rootView, id);
      if (llInstructionsSteps == null) {
        break missingId;
      }

      id = R.id.logoLinearLayout;
      LinearLayout logoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLinearLayout == null) {
        break missingId;
      }

      id = R.id.markImageView;
      ImageView markImageView = ViewBindings.findChildViewById(rootView, id);
      if (markImageView == null) {
        break missingId;
      }

      id = R.id.separateLinearLayout;
      LinearLayout separateLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (separateLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_full_instructions;
      TytoTextView tvFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvFullInstructions == null) {
        break missingId;
      }

      id = R.id.tv_instructions_description;
      TytoTextView tvInstructionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsDescription == null) {
        break missingId;
      }

      id = R.id.tv_instructions_title;
      TytoTextView tvInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionsTitle == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      // Example: if tvProvider is absent, the twelve lookups before it succeed and this one
      // returns null. tvTitle is never looked up, and the message names tvProvider.
      TytoTextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentWelcomeExclusiveStateBinding((ConstraintLayout) rootView, buttonHolder,
          circleImageView, ivLogo, llFullInstructions, llInstructions, llInstructionsSteps,
          logoLinearLayout, markImageView, separateLinearLayout, tvFullInstructions,
          tvInstructionsDescription, tvInstructionsTitle, tvProvider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, so the message ends with the
    // missing view's complete resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
