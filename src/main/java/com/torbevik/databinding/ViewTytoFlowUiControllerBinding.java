/*
 * Binds the flow controller layout: a FrameLayout child and an included layout, whose view is
 * wrapped in its own TytoToolbarBinding. Both inflate overloads end in bind. Bind looks up
 * flow_container first, then layout_toolbar, and fails on the first one it cannot find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/** ViewBinding for {@code R.layout.view_tyto_flow_ui_controller}. */
public final class ViewTytoFlowUiControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout flowContainer;

  @NonNull
  public final TytoToolbarBinding layoutToolbar;

  /**
   * Exposes the root publicly under this name. Bind always sets it to the same view as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  private ViewTytoFlowUiControllerBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout flowContainer, @NonNull TytoToolbarBinding layoutToolbar,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.flowContainer = flowContainer;
    this.layoutToolbar = layoutToolbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewTytoFlowUiControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTytoFlowUiControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The add happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tyto_flow_ui_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTytoFlowUiControllerBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.flow_container;
      FrameLayout flowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowContainer == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The included view gets its own binding. Any exception thrown by that bind passes straight
      // out of this one, before the root is cast.
      TytoToolbarBinding binding_layoutToolbar = TytoToolbarBinding.bind(layoutToolbar);

      return new ViewTytoFlowUiControllerBinding((LinearLayout) rootView, flowContainer,
          binding_layoutToolbar, (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
