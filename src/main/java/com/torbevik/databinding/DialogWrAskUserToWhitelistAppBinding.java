/*
 * Gives typed, non-null handles to the seven required views of the
 * dialog_wr_ask_user_to_whitelist_app layout: two ConstraintLayout sections named autostart and
 * notifications with their icons, a TytoCheckBox and two message texts. The inflate overloads
 * create the tree and pass its root to bind. bind looks up each id below that root in a fixed
 * order and builds the object only when all seven exist; otherwise it throws with the name of the
 * first absent one.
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
import com.torbevik.ui.widget.TytoCheckBox;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogWrAskUserToWhitelistAppBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root handed to bind after a cast, so the layout's top element
   * has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout autostart;

  @NonNull
  public final ImageView autostartIcon;

  @NonNull
  public final TytoCheckBox cbDontShowAgain;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final ConstraintLayout notifications;

  @NonNull
  public final TytoTextView tvMessage;

  @NonNull
  public final TytoTextView tvMessageRational;

  private DialogWrAskUserToWhitelistAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout autostart, @NonNull ImageView autostartIcon,
      @NonNull TytoCheckBox cbDontShowAgain, @NonNull ImageView notificationIcon,
      @NonNull ConstraintLayout notifications, @NonNull TytoTextView tvMessage,
      @NonNull TytoTextView tvMessageRational) {
    this.rootView = rootView;
    this.autostart = autostart;
    this.autostartIcon = autostartIcon;
    this.cbDontShowAgain = cbDontShowAgain;
    this.notificationIcon = notificationIcon;
    this.notifications = notifications;
    this.tvMessage = tvMessage;
    this.tvMessageRational = tvMessageRational;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWrAskUserToWhitelistAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root element's layout parameters are not
    // applied; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWrAskUserToWhitelistAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; attaching happens afterwards through addView, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wr_ask_user_to_whitelist_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWrAskUserToWhitelistAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.autostart;
      // Lookups go in alphabetical order of id name, so autostart is checked before autostart_icon
      // and notification_icon before notifications; that order decides which id is reported when
      // several are missing.
      ConstraintLayout autostart = ViewBindings.findChildViewById(rootView, id);
      if (autostart == null) {
        break missingId;
      }

      id = R.id.autostart_icon;
      ImageView autostartIcon = ViewBindings.findChildViewById(rootView, id);
      if (autostartIcon == null) {
        break missingId;
      }

      id = R.id.cb_dont_show_again;
      TytoCheckBox cbDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbDontShowAgain == null) {
        break missingId;
      }

      id = R.id.notification_icon;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notifications;
      ConstraintLayout notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TytoTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_rational;
      TytoTextView tvMessageRational = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRational == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though every child was found.
      return new DialogWrAskUserToWhitelistAppBinding((ConstraintLayout) rootView, autostart,
          autostartIcon, cbDontShowAgain, notificationIcon, notifications, tvMessage,
          tvMessageRational);
    }
    // id was last set by the failing lookup, so the message names it, for example a resource name
    // ending in id/tv_message_rational when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
