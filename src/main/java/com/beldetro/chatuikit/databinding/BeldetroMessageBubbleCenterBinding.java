/*
 * Inflates or wraps the beldetro_message_bubble_center layout and exposes its header, leading,
 * content, status, reply, footer, bottom and replies containers, plus a MaterialCardView. bind
 * looks up nine children by ID and takes the tenth, parent, from the root itself. The first
 * missing ID ends the lookups with an error naming it.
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
 * View holder for beldetro_message_bubble_center: ten child views plus the root.
 */
public final class BeldetroMessageBubbleCenterBinding implements ViewBinding {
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

  @NonNull
  public final MaterialCardView messageBubble;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout replyBubble;

  @NonNull
  public final LinearLayout statusInfoView;

  @NonNull
  public final LinearLayout viewReplies;

  private BeldetroMessageBubbleCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull LinearLayout contentView,
      @NonNull LinearLayout footerViewLayout, @NonNull LinearLayout headerViewLayout,
      @NonNull LinearLayout leadingView, @NonNull MaterialCardView messageBubble,
      @NonNull LinearLayout parent, @NonNull LinearLayout replyBubble,
      @NonNull LinearLayout statusInfoView, @NonNull LinearLayout viewReplies) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.footerViewLayout = footerViewLayout;
    this.headerViewLayout = headerViewLayout;
    this.leadingView = leadingView;
    this.messageBubble = messageBubble;
    this.parent = parent;
    this.replyBubble = replyBubble;
    this.statusInfoView = statusInfoView;
    this.viewReplies = viewReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageBubbleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes are dropped rather than turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageBubbleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView below does any attaching. That step requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_message_bubble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageBubbleCenterBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. The labeled block lets any missing child skip to the error
    // path below with id still naming it.
    int id;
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
      // The card must be a MaterialCardView or a subclass of it; any other view type with this ID
      // throws ClassCastException at this assignment.
      MaterialCardView messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so parent is the root itself. This cast runs
      // between lookups, so a root that is not a LinearLayout throws ClassCastException before
      // reply_bubble and later IDs are checked.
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

      // parent and rootView are the same object, so the parent field and getRoot return one view.
      return new BeldetroMessageBubbleCenterBinding((LinearLayout) rootView, bottomView,
          contentView, footerViewLayout, headerViewLayout, leadingView, messageBubble, parent,
          replyBubble, statusInfoView, viewReplies);
    }
    // For example, with leading_view and view_replies both absent, the lookups stop at
    // leading_view, so that is the only ID named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
