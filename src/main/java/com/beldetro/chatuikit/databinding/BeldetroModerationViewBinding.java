/*
 * Binds beldetro_moderation_view: one BeldeTroModerationView is found by id under a LinearLayout
 * root. inflate creates the tree and hands it to bind. bind either returns a binding holding both
 * references or throws a NullPointerException naming the missing id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.moderationview.BeldeTroModerationView;

/**
 * Binding for beldetro_moderation_view, which wraps a single BeldeTroModerationView under a
 * LinearLayout root.
 */
public final class BeldetroModerationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroModerationView beldetroModerationView;

  private BeldetroModerationViewBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroModerationView beldetroModerationView) {
    this.rootView = rootView;
    this.beldetroModerationView = beldetroModerationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroModerationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroModerationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching happens in the step
    // below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.beldetro_moderation_view, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroModerationViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // The id must sit on a descendant of the root. findChildViewById does not match the root
      // itself, and it returns null when the root is not a ViewGroup.
      id = R.id.beldetro_moderation_view;
      BeldeTroModerationView beldetroModerationView = ViewBindings.findChildViewById(rootView, id);
      if (beldetroModerationView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is a ViewGroup but not a
      // LinearLayout therefore shows up here as ClassCastException, not as a missing-id error.
      return new BeldetroModerationViewBinding((LinearLayout) rootView, beldetroModerationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
