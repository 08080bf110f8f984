/*
 * Maps the view_insights_result_item layout, a ConstraintLayout with a description and a result
 * text view, onto typed fields. Inflation is always detached, with optional manual attachment to
 * the parent, and ends in bind. bind requires both text views and throws a NullPointerException
 * naming whichever is missing first.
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

public final class ViewInsightsResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvResult;

  private ViewInsightsResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvResult) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightsResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller attaches the root if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightsResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_insights_result_item, parent, false);
    // Adding after inflation keeps the layout root as the value handed to bind; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightsResultItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // If tvDescription is present but tvResult is not, id is R.id.tvResult here and the message
      // names that resource.
      id = R.id.tvResult;
      TytoTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ViewInsightsResultItemBinding((ConstraintLayout) rootView, tvDescription,
          tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
