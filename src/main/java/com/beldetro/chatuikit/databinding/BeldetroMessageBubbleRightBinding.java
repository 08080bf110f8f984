/*
 * Finds the child views of the beldetro_message_bubble_right layout once and holds them in final
 * fields for callers. The inflate overloads create the tree and pass its root to bind, which can
 * also be called on a tree that already exists. bind walks ten ids in a fixed order and throws at
 * the first one it cannot find, so a returned instance always has every field set. The root is
 * cast to LinearLayout and doubles as the parent field.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of the beldetro_message_bubble_right layout. It has the same field
 * set as the left bubble binding, and every field is non-null once bind returns.
 */
public final class BeldetroMessageBubbleRightBinding implements ViewBinding {
  /**
   * Top view of the layout, reached through getRoot; parent points to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout footerViewLayout;

  @NonNull
  public final LinearLayout headerViewLayout;

  @NonNull
  public final LinearLayout leadingView;

  /**
   * Typed as a card, unlike the other handles, so card-specific setters are available directly.
   */
  @NonNull
  public final MaterialCardView messageBubble;

  @NonNull
  public final LinearLayout messageContainer;

  /**
   * Alias of rootView under a public name; both refer to one view, not two.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout replyBubble;

  @NonNull
  public final LinearLayout statusInfoView;

  @NonNull
  public final LinearLayout viewReplies;

  /**
   * Private; only bind constructs instances, and only after every lookup has returned non-null.
   */
  private BeldetroMessageBubbleRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull LinearLayout contentView,
      @NonNull LinearLayout footerViewLayout, @NonNull LinearLayout headerViewLayout,
      @NonNull LinearLayout leadingView, @NonNull MaterialCardView messageBubble,
      @NonNull LinearLayout messageContainer, @NonNull LinearLayout parent,
      @NonNull LinearLayout replyBubble, @NonNull LinearLayout statusInfoView,
      @NonNull LinearLayout viewReplies) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.footerViewLayout = footerViewLayout;
    this.headerViewLayout = headerViewLayout;
    this.leadingView = leadingView;
    this.messageBubble = messageBubble;
    this.messageContainer = messageContainer;
    this.parent = parent;
    this.replyBubble = replyBubble;
    this.statusInfoView = statusInfoView;
    this.viewReplies = viewReplies;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which the root cast in bind guarantees.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout params until someone adds
   * it to a container.
   */
  @NonNull
  public static BeldetroMessageBubbleRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach because with attach set it would return parent, not the
   * layout root that bind casts and searches. Attaching is then done by addView, which needs a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static BeldetroMessageBubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_message_bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree whatever its origin. rootView must be a LinearLayout containing every bound id;
   * the first absent id raises a NullPointerException, and a root of another type fails at the
   * cast.
   */
  @NonNull
  public static BeldetroMessageBubbleRightBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id" for the error message.
    int id;
    // Ids are tried top to bottom, so when several are missing only the earliest in this order is
    // reported, for example content_view ahead of leading_view.
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.footer_view_layout;
      LinearLayout footerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerViewLayout == null) {
        break missingId;
      }

      id = R.id.header_view_layout;
      LinearLayout headerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLayout == null) {
        break missingId;
      }

      id = R.id.leading_view;
      LinearLayout leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.message_bubble;
      MaterialCardView messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      id = R.id.message_container;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      // The root is reused as parent rather than looked up, so this step cannot fail and leaves id
      // at message_container.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.reply_bubble;
      LinearLayout replyBubble = ViewBindings.findChildViewById(rootView, id);
      if (replyBubble == null) {
        break missingId;
      }

      id = R.id.status_info_view;
      LinearLayout statusInfoView = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoView == null) {
        break missingId;
      }

      id = R.id.view_replies;
      LinearLayout viewReplies = ViewBindings.findChildViewById(rootView, id);
      if (viewReplies == null) {
        break missingId;
      }

      // Only reachable after the last check passes, which means all ten local views are non-null
      // here.
      return new BeldetroMessageBubbleRightBinding((LinearLayout) rootView, bottomView, contentView,
          footerViewLayout, headerViewLayout, leadingView, messageBubble, messageContainer, parent,
          replyBubble, statusInfoView, viewReplies);
    }
    // Turns the failing numeric id into its full resource name, for example one ending in
    // id/status_info_view, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
