/*
 * Wraps the activity_flow_holder layout so callers get typed references to its FrameLayout
 * container and its toolbar subtree instead of looking views up by id. Either inflate overload
 * creates the view tree and hands it to bind. bind can also be called directly on a tree that is
 * already inflated. It looks up each required child in a fixed order, wraps the toolbar subtree in
 * a TytoToolbarBinding and builds a holder whose final fields never change afterwards. A missing
 * child makes bind throw a NullPointerException naming that id.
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

public final class ActivityFlowHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TytoToolbarBinding toolbarLayout;

  private ActivityFlowHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TytoToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens separately below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_flow_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      TytoToolbarBinding binding_toolbarLayout = TytoToolbarBinding.bind(toolbarLayout);

      return new ActivityFlowHolderBinding((ConstraintLayout) rootView, container,
          binding_toolbarLayout);
    }
    // id still holds the last id tried, so if container is found but toolbarLayout is not, the
    // message ends with id/toolbarLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
