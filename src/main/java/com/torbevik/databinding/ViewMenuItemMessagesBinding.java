/*
 * Binds a menu item layout holding one MessagesMenuView inside a ConstraintLayout root. The
 * inflate overloads create the layout and delegate to bind, which finds messages_menu_item once. A
 * binding is returned only when that view exists; otherwise an exception names its ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.MessagesMenuView;

public final class ViewMenuItemMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MessagesMenuView messagesMenuItem;

  private ViewMenuItemMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessagesMenuView messagesMenuItem) {
    this.rootView = rootView;
    this.messagesMenuItem = messagesMenuItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuItemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. attachToRoot stays false so root is
    // the layout's top view, and the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_menu_item_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuItemMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.messages_menu_item;
      MessagesMenuView messagesMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (messagesMenuItem == null) {
        break missingId;
      }

      return new ViewMenuItemMessagesBinding((ConstraintLayout) rootView, messagesMenuItem);
    }
    // id can only be messages_menu_item here, since it is the one lookup made, so the message ends
    // with id/messages_menu_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
