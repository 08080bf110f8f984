/*
 * Wraps the view_external_exam layout, whose root is itself a ConstraintLayout and which needs no
 * child lookups. bind checks the root for null and exposes it twice: through getRoot and through
 * the public container field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class ViewExternalExamBinding implements ViewBinding {
  /**
   * Same object as rootView; bind passes the one cast view as both arguments.
   */
  public final ConstraintLayout container;
  private final ConstraintLayout rootView;

  private ViewExternalExamBinding(final ConstraintLayout rootView, final ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewExternalExamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewExternalExamBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given; attachment happens only if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_external_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  public static ViewExternalExamBinding bind(View rootView) {
    // Without this check a null root would pass both casts unchanged and yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout container = (ConstraintLayout) rootView;
    return new ViewExternalExamBinding((ConstraintLayout) rootView, container);
  }
}
