/*
 * Binds the view_fab_live_chat layout: a FrameLayout root holding a FloatingActionButton with id
 * fab_live_chat. inflate creates the layout and passes its root to bind, which finds the button,
 * reuses the root as fabLiveFrame and builds the binding. A root without that button makes bind
 * throw a NullPointerException naming the id. A root that is not a FrameLayout fails the cast.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbevik.R;

public final class ViewFabLiveChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabLiveChat;

  /**
   * Refers to the same FrameLayout as rootView, so changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final FrameLayout fabLiveFrame;

  private ViewFabLiveChatBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabLiveChat, @NonNull FrameLayout fabLiveFrame) {
    this.rootView = rootView;
    this.fabLiveChat = fabLiveChat;
    this.fabLiveFrame = fabLiveFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFabLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater can derive layout params from it; the root joins the parent only
   * when attachToParent is true.
   */
  @NonNull
  public static ViewFabLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fab_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFabLiveChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fab_live_chat;
      FloatingActionButton fabLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (fabLiveChat == null) {
        break missingId;
      }

      // No lookup here: the frame is the root, so it cannot be missing, and id stays at
      // fab_live_chat.
      FrameLayout fabLiveFrame = (FrameLayout) rootView;

      return new ViewFabLiveChatBinding((FrameLayout) rootView, fabLiveChat, fabLiveFrame);
    }
    // id can only be R.id.fab_live_chat at this point, since the button is the one child that is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
