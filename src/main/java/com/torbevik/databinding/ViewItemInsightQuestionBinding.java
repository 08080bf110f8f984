/*
 * Binds the view_item_insight_question layout, a ConstraintLayout root with a title text and a
 * body text. inflate creates the tree and calls bind. bind finds both texts before constructing,
 * so an instance never holds a null field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemInsightQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvQuestionBody;

  @NonNull
  public final TytoTextView tvQuestionTitle;

  private ViewItemInsightQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvQuestionBody, @NonNull TytoTextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvQuestionBody = tvQuestionBody;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInsightQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInsightQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is not attached here.
    View root = inflater.inflate(R.layout.view_item_insight_question, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInsightQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Body is looked up before title, so if both are missing only tvQuestionBody is named in the
    // exception.
    missingId: {
      id = R.id.tvQuestionBody;
      TytoTextView tvQuestionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionBody == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TytoTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the root of the layout.
      return new ViewItemInsightQuestionBinding((ConstraintLayout) rootView, tvQuestionBody,
          tvQuestionTitle);
    }
    // id still holds the failed lookup when this line runs, since only a break reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
