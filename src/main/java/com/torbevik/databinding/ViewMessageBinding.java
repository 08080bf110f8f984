/*
 * Binds the views of the view_message layout: a ConstraintLayout root holding five TytoTextView
 * children and a separator View. Both inflate overloads build the view tree from the layout
 * resource and hand it to bind. bind looks up each child by ID and calls the private constructor
 * only after every lookup succeeds, so every public field is non-null once an instance exists.
 * Callers either inflate fresh views or wrap an already inflated root with bind.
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

public final class ViewMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvFrom;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvSender;

  @NonNull
  public final TytoTextView tvTime;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final View viewSeparator;

  private ViewMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TytoTextView tvFrom,
      @NonNull TytoTextView tvMessage, @NonNull TytoTextView tvSender, @NonNull TytoTextView tvTime,
      @NonNull TytoTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.tvFrom = tvFrom;
    this.tvMessage = tvMessage;
    this.tvSender = tvSender;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent is still passed
    // so that it generates layout params for the root, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out of this block with id
    // still holding that view's ID, so the error below names exactly that view. For example, a
    // missing tvSender means tvTime, tvTitle and view_separator are never searched.
    missingId: {
      id = R.id.tvFrom;
      TytoTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSender;
      TytoTextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TytoTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ViewMessageBinding((ConstraintLayout) rootView, tvFrom, tvMessage, tvSender,
          tvTime, tvTitle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
