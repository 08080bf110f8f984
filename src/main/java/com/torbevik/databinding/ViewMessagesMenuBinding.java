/*
 * Binds the view_messages_menu layout, a ConstraintLayout root with two ImageView children, and
 * exposes them as non-null fields. Both inflate overloads end in bind. bind resolves each child by
 * ID before it constructs the binding, so an instance is never created with a missing view.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class ViewMessagesMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnvelop;

  @NonNull
  public final ImageView ivHasNotifications;

  private ViewMessagesMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEnvelop, @NonNull ImageView ivHasNotifications) {
    this.rootView = rootView;
    this.ivEnvelop = ivEnvelop;
    this.ivHasNotifications = ivHasNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagesMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_messages_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagesMenuBinding bind(@NonNull View rootView) {
    int id;
    // iv_envelop is checked before iv_has_notifications. If either lookup returns null, id names
    // that view and the NullPointerException message carries its full resource name.
    missingId: {
      id = R.id.iv_envelop;
      ImageView ivEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvelop == null) {
        break missingId;
      }

      id = R.id.iv_has_notifications;
      ImageView ivHasNotifications = ViewBindings.findChildViewById(rootView, id);
      if (ivHasNotifications == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout, which is the type getRoot declares.
      return new ViewMessagesMenuBinding((ConstraintLayout) rootView, ivEnvelop,
          ivHasNotifications);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
