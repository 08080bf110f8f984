/*
 * Binds activity_what_to_do_next. bind resolves the included toolbar as a TytoToolbarBinding and
 * the FrameLayout whatToDoNextFragment, and throws a NullPointerException naming the first missing
 * ID.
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

public final class ActivityWhatToDoNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TytoToolbarBinding toolbarLayout;

  @NonNull
  public final FrameLayout whatToDoNextFragment;

  private ActivityWhatToDoNextBinding(@NonNull LinearLayout rootView,
      @NonNull TytoToolbarBinding toolbarLayout, @NonNull FrameLayout whatToDoNextFragment) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.whatToDoNextFragment = whatToDoNextFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatToDoNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhatToDoNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so root is the layout's LinearLayout; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_what_to_do_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhatToDoNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The include's root is fetched as a plain View and then bound as a TytoToolbarBinding, so
      // callers reach its children through toolbarLayout.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      TytoToolbarBinding binding_toolbarLayout = TytoToolbarBinding.bind(toolbarLayout);

      id = R.id.whatToDoNextFragment;
      FrameLayout whatToDoNextFragment = ViewBindings.findChildViewById(rootView, id);
      if (whatToDoNextFragment == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivityWhatToDoNextBinding((LinearLayout) rootView, binding_toolbarLayout,
          whatToDoNextFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
