/*
 * Gives typed access to holder_choice: a ConstraintLayout root, two ImageViews and a text view.
 * Both inflate overloads end in bind. bind resolves ivCheck, ivRemove and tvText in that order and
 * reuses the root view as the root field. It throws a NullPointerException naming the first absent
 * ID.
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

public final class HolderChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRemove;

  /**
   * Refers to the same object as rootView, because bind fills both from the passed root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvText;

  private HolderChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivRemove, @NonNull ConstraintLayout root, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivRemove = ivRemove;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below attaches only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break here leaves id at the failed lookup. For example, if ivRemove is absent, id equals
    // R.id.ivRemove and tvText is never searched.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The root is never searched for; it is the passed view itself, and the cast fails with
      // ClassCastException if that view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new HolderChoiceBinding((ConstraintLayout) rootView, ivCheck, ivRemove, root, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
