/*
 * Binds the activity_test_connection layout under a ConstraintLayout root: a ButtonHolder, an
 * included toolbar wrapped in its own SimpleToolbarElevationBinding, and a WebView. inflate routes
 * to bind, which checks buttonHolder, then toolbarWrapper, then webView. It stops at the first
 * absent view and throws a NullPointerException naming its id. The toolbar's nested binding is
 * built as soon as its root is found, before webView is checked.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;

public final class ActivityTestConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * Holds the nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final SimpleToolbarElevationBinding toolbarWrapper;

  @NonNull
  public final WebView webView;

  private ActivityTestConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder,
      @NonNull SimpleToolbarElevationBinding toolbarWrapper, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.toolbarWrapper = toolbarWrapper;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only sets its layout params, and attaching
    // happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.toolbarWrapper;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // If webView then turns out to be missing, this nested binding is dropped and the error
      // names webView.
      SimpleToolbarElevationBinding binding_toolbarWrapper = SimpleToolbarElevationBinding.bind(toolbarWrapper);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws a
      // ClassCastException.
      return new ActivityTestConnectionBinding((ConstraintLayout) rootView, buttonHolder,
          binding_toolbarWrapper, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
