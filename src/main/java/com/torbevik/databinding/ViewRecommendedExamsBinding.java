/*
 * Holds the view_recommended_exams tree: a ConstraintLayout root with a ButtonHolder, a
 * RecyclerView and a plain View, each found by id. Every route to an instance ends in bind, either
 * through inflate or called directly on an existing tree. bind either returns a binding with all
 * three views set or throws.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class ViewRecommendedExamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Private so that a binding exists only after bind has found all three views.
   */
  private ViewRecommendedExamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull RecyclerView recyclerView,
      @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.recyclerView = recyclerView;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate passes null here, so the root then gets no layout parameters
    // from a parent.
    View root = inflater.inflate(R.layout.view_recommended_exams, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedExamsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      // The generic return type is bound to ButtonHolder here, so a view of another class under
      // this id throws ClassCastException.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      // Because the type is plain View, any widget with this id is accepted; only its presence is
      // checked.
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRecommendedExamsBinding((ConstraintLayout) rootView, buttonHolder, recyclerView,
          toolbarSeparator);
    }
    // Lookups stop at the first gap, so a tree lacking both recyclerView and toolbarSeparator
    // reports recyclerView only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
