/*
 * Binds the view_insight_questions layout, rooted at a MaterialCardView, to five typed fields: two
 * images, a RecyclerView, a ConstraintLayout and a text view. inflate always produces the tree
 * detached and then calls bind. bind checks the children in declaration order and throws a
 * NullPointerException naming the first absent id instead of returning a partial holder.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewInsightQuestionsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final ConstraintLayout tvHeader;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewInsightQuestionsBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivDropdown, @NonNull ImageView ivImage,
      @NonNull RecyclerView rvQuestions, @NonNull ConstraintLayout tvHeader,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivDropdown = ivDropdown;
    this.ivImage = ivImage;
    this.rvQuestions = rvQuestions;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and the returned root is not in
    // any hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_insight_questions, parent, false);
    // Attachment is done by hand after inflation, so bind always receives the layout's own root
    // rather than the parent; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightQuestionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup assigns id before searching, so on a break id names exactly the view that
    // failed; views found earlier are simply discarded.
    missingId: {
      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      ConstraintLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all five lookups pass, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new ViewInsightQuestionsBinding((MaterialCardView) rootView, ivDropdown, ivImage,
          rvQuestions, tvHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
