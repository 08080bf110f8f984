/*
 * Binds the three text views of one shared-exam item layout and its constraint-layout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each text view by
 * id in a fixed order and, at the first one absent, leaves the labelled block so only that id is
 * reported. The returned holder keeps the views in final fields, so one instance serves for the
 * life of that view tree.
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

public final class ViewItemActiveSharedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvSharedOn;

  @NonNull
  public final TytoTextView tvState;

  private ViewItemActiveSharedExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvSharedOn,
      @NonNull TytoTextView tvState) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvSharedOn = tvSharedOn;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemActiveSharedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemActiveSharedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_active_shared_exam, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here; the
    // one-argument overload passes false and null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemActiveSharedExamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Each id is stored before its lookup, so after a break id still holds the view that was not
      // found.
      id = R.id.tv_sharedOn;
      TytoTextView tvSharedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedOn == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TytoTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ViewItemActiveSharedExamBinding((ConstraintLayout) rootView, tvDescription,
          tvSharedOn, tvState);
    }
    // Reached only by a break. It turns the failing id, for example R.id.tv_state when only the
    // last lookup fails, into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
