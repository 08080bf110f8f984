/*
 * Binds R.layout.activity_external_exam_home to its ConstraintLayout root, a content wrapper, a
 * RecyclerView and a toolbar, which is wrapped in a nested SimpleToolbarBinding. inflate creates
 * the tree and bind resolves the children by ID. bind throws NullPointerException with the
 * resource name of the first ID it cannot find. The RecyclerView is only exposed here; setting its
 * adapter and layout manager is left to the caller.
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

public final class ActivityExternalExamHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final RecyclerView rvExternalExams;

  /**
   * A nested binding, built in bind from the view under R.id.toolbarWrapper, rather than a raw
   * View.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  /**
   * Only bind constructs this, after every lookup has succeeded.
   */
  private ActivityExternalExamHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentWrapper, @NonNull RecyclerView rvExternalExams,
      @NonNull SimpleToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.contentWrapper = contentWrapper;
    this.rvExternalExams = rvExternalExams;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExternalExamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExternalExamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by hand below so bind still gets the
    // layout root.
    View root = inflater.inflate(R.layout.activity_external_exam_home, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExternalExamHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.rv_external_exams;
      RecyclerView rvExternalExams = ViewBindings.findChildViewById(rootView, id);
      if (rvExternalExams == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // The toolbar lookup comes last here, so it is reached only after content_wrapper and
      // rv_external_exams were found; its presence is checked before the nested binding is built.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged out of this method instead of going
      // through the missing-ID message.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      return new ActivityExternalExamHomeBinding((ConstraintLayout) rootView, contentWrapper,
          rvExternalExams, binding_toolbarWrapper);
    }
    // id holds the ID whose lookup returned null. For example, a layout without rv_external_exams
    // breaks on that lookup, and its resource name, not toolbarWrapper's, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
