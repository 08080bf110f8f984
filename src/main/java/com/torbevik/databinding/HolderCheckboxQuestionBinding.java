/*
 * Binds holder_checkbox_question, a ConstraintLayout root with an ImageView and a text view, to
 * typed fields. bind resolves the two children by ID and takes the root from the passed view
 * itself. It throws a NullPointerException naming the first ID it cannot find.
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

public final class HolderCheckboxQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Same object as the private rootView, filled by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TytoTextView tvText;

  private HolderCheckboxQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout root, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.root = root;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCheckboxQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCheckboxQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_checkbox_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCheckboxQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break leaves the failing ID in it; ivCheck is checked
    // before tvText.
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // findChildViewById does not match the view it starts from, so the root is taken by cast.
      // This step has no path to the label and leaves id at the ivCheck value.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new HolderCheckboxQuestionBinding((ConstraintLayout) rootView, ivCheck, root, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
