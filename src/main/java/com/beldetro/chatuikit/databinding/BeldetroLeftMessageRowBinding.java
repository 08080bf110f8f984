/*
 * Binds a message row layout: a LinearLayout wrapping a custom message bubble view. inflate
 * creates the tree and hands the root to bind. bind finds the wrapper first and then the bubble,
 * failing with the first missing ID. After that, the instance just carries the three references.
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
import com.beldetro.chatuikit.shared.views.messagebubble.BeldeTroMessageBubble;

/**
 * Holds the views of beldetro_left_message_row. Both the bubble and its enclosing parent must
 * exist for bind to succeed.
 */
public final class BeldetroLeftMessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageAdapterMessageBubbleParent;

  @NonNull
  public final BeldeTroMessageBubble messageBubble;

  private BeldetroLeftMessageRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageAdapterMessageBubbleParent,
      @NonNull BeldeTroMessageBubble messageBubble) {
    this.rootView = rootView;
    this.messageAdapterMessageBubbleParent = messageAdapterMessageBubbleParent;
    this.messageBubble = messageBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroLeftMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroLeftMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so parent only provides layout parameters, and
    // the addView below does the attach if requested.
    View root = inflater.inflate(R.layout.beldetro_left_message_row, parent, false);
    // A true value requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroLeftMessageRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.message_adapter_message_bubble_parent;
      LinearLayout messageAdapterMessageBubbleParent = ViewBindings.findChildViewById(rootView, id);
      if (messageAdapterMessageBubbleParent == null) {
        break missingId;
      }

      // Reached only when the wrapper exists, so if only the bubble is missing, the error names
      // message_bubble.
      id = R.id.message_bubble;
      BeldeTroMessageBubble messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after both children were
      // found.
      return new BeldetroLeftMessageRowBinding((LinearLayout) rootView,
          messageAdapterMessageBubbleParent, messageBubble);
    }
    // The message carries the resource name rather than the raw integer, so the failing ID is
    // readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
