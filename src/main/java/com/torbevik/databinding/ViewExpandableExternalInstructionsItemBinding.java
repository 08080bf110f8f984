/*
 * Binds the view_expandable_external_instructions_item layout, a ConstraintLayout root, to eight
 * child views: a header layout, an image, two linear layouts, a separator and three text views.
 * bind finds them in a fixed order and reaches the private constructor only when all eight are
 * present, so every field is non-null on a built instance. A missing child makes bind throw with
 * the resource name of the first one absent. inflate only creates the tree and delegates to bind.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewExpandableExternalInstructionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by ID, not the root, even though it has the same ConstraintLayout type as
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llFullInstructions;

  @NonNull
  public final LinearLayout llSteps;

  /**
   * Typed as a plain View, so any view class carrying this ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvFullInstructions;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewExpandableExternalInstructionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivImage,
      @NonNull LinearLayout llFullInstructions, @NonNull LinearLayout llSteps,
      @NonNull View separator, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvFullInstructions, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivImage = ivImage;
    this.llFullInstructions = llFullInstructions;
    this.llSteps = llSteps;
    this.separator = separator;
    this.tvDescription = tvDescription;
    this.tvFullInstructions = tvFullInstructions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableExternalInstructionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandableExternalInstructionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent helps resolve the root's layout params, while false keeps the returned view the item
    // root rather than parent. Attaching then follows only if requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_expandable_external_instructions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableExternalInstructionsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for the error: if ivImage and separator are both missing, the break at
    // ivImage leaves id at R.id.ivImage and separator is never checked.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_full_instructions;
      LinearLayout llFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llFullInstructions == null) {
        break missingId;
      }

      id = R.id.ll_steps;
      LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
      if (llSteps == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_full_instructions;
      TytoTextView tvFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvFullInstructions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all eight lookups pass.
      return new ViewExpandableExternalInstructionsItemBinding((ConstraintLayout) rootView, clHeader,
          ivImage, llFullInstructions, llSteps, separator, tvDescription, tvFullInstructions,
          tvTitle);
    }
    // Message example: "com.torbevik:id/ll_steps".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
