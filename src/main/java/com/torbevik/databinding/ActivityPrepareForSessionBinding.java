/*
 * Binds the prepare-for-session layout, a ConstraintLayout root with a FrameLayout container and
 * an included toolbar exposed as a nested SimpleToolbarBinding. Callers either inflate through the
 * static methods or call bind on an existing tree. bind resolves container first and the toolbar
 * second, so when both are missing the error names container.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ActivityPrepareForSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Set from the nested bind of the include's root, not from the raw View that bind found.
   */
  @NonNull
  public final SimpleToolbarBinding toolbarWrapper;

  private ActivityPrepareForSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull SimpleToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareForSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareForSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching by hand below
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prepare_for_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareForSessionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the include's root was found. An exception from the nested bind is not
      // caught and leaves this method without a result.
      SimpleToolbarBinding binding_toolbarWrapper = SimpleToolbarBinding.bind(toolbarWrapper);

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityPrepareForSessionBinding((ConstraintLayout) rootView, container,
          binding_toolbarWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
