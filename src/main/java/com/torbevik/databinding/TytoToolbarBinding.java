/*
 * Binds the tyto_toolbar layout, whose root is a TytoToolbar containing a ProgressLiveView and a
 * TytoTextView title. bind looks up the two children by id and then exposes the root twice, once
 * through getRoot and once as the public toolbar field. Both refer to the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ProgressLiveView;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar;

public final class TytoToolbarBinding implements ViewBinding {
  @NonNull
  private final TytoToolbar rootView;

  @NonNull
  public final ProgressLiveView progressLineView;

  @NonNull
  public final TytoTextView titleTextView;

  /**
   * Filled from the root rather than from an id lookup, so it can never be reported as missing.
   */
  @NonNull
  public final TytoToolbar toolbar;

  private TytoToolbarBinding(@NonNull TytoToolbar rootView,
      @NonNull ProgressLiveView progressLineView, @NonNull TytoTextView titleTextView,
      @NonNull TytoToolbar toolbar) {
    this.rootView = rootView;
    this.progressLineView = progressLineView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public TytoToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.tyto_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both children are absent the message names progressLineView.
      id = R.id.progressLineView;
      ProgressLiveView progressLineView = ViewBindings.findChildViewById(rootView, id);
      if (progressLineView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root view is itself the toolbar.
      TytoToolbar toolbar = (TytoToolbar) rootView;

      // The root argument repeats the cast already applied to toolbar just above, so getRoot and
      // toolbar return one object. A root of another class has already failed at that earlier
      // cast.
      return new TytoToolbarBinding((TytoToolbar) rootView, progressLineView, titleTextView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
