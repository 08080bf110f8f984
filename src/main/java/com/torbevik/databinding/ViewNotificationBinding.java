/*
 * Binds the notification layout: a FrameLayout root containing a CardView and, by id, close and
 * icon ImageViews and a TytoTextView. inflate creates the tree from R.layout.view_notification and
 * hands it to bind. bind takes the root itself as flNotificationRoot and then resolves the four
 * child ids. The binding is built only if all four are found, and flNotificationRoot and getRoot
 * return one and the same object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout flNotificationRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CardView toastLayout;

  @NonNull
  public final TytoTextView tvText;

  private ViewNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNotificationRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull CardView toastLayout, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.flNotificationRoot = flNotificationRoot;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.toastLayout = toastLayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if all four children exist.
      FrameLayout flNotificationRoot = (FrameLayout) rootView;

      // The ids are checked in the order ivClose, ivIcon, toastLayout, tvText, and the first null
      // stops the search.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.toastLayout;
      // A view with this id that is not a CardView throws ClassCastException here, not the
      // missing-view error.
      CardView toastLayout = ViewBindings.findChildViewById(rootView, id);
      if (toastLayout == null) {
        break missingId;
      }

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root is passed twice, once as the root field and once as flNotificationRoot.
      return new ViewNotificationBinding((FrameLayout) rootView, flNotificationRoot, ivClose, ivIcon,
          toastLayout, tvText);
    }
    // id names the failed lookup; for a missing close icon the message ends with id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
