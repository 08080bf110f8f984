/*
 * Binds a chat menu layout with a LinearLayout root, close and new-chat icons, and an action text.
 * The inflate overloads create the layout and delegate to bind. bind finds iv_close,
 * iv_create_new_chat and tv_action in that order and either returns a binding with every field set
 * or throws naming the first absent ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewMenuChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreateNewChat;

  @NonNull
  public final TytoTextView tvAction;

  private ViewMenuChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCreateNewChat, @NonNull TytoTextView tvAction) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCreateNewChat = ivCreateNewChat;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root, not parent, is returned. parent only
    // supplies layout params, and the addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.view_menu_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If both icons are missing, the error names iv_close, since it is checked first.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_create_new_chat;
      ImageView ivCreateNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateNewChat == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TytoTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all three
      // children are found.
      return new ViewMenuChatBinding((LinearLayout) rootView, ivClose, ivCreateNewChat, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
