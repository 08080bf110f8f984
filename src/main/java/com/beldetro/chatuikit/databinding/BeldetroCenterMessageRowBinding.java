/*
 * Binds the centred message row layout: a LinearLayout root holding a bubble parent container and
 * the message bubble view. bind resolves the container first and the bubble second. It builds the
 * binding only if both exist, and otherwise throws with the first absent id's resource name.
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

public final class BeldetroCenterMessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a distinct view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout messageAdapterMessageBubbleParent;

  @NonNull
  public final BeldeTroMessageBubble messageBubble;

  private BeldetroCenterMessageRowBinding(@NonNull LinearLayout rootView,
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
  public static BeldetroCenterMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCenterMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, parent must be non-null because
    // addView runs on it.
    View root = inflater.inflate(R.layout.beldetro_center_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCenterMessageRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If message_adapter_message_bubble_parent is absent, the block is left before message_bubble
    // is searched, and the exception names only the first.
    missingId: {
      id = R.id.message_adapter_message_bubble_parent;
      LinearLayout messageAdapterMessageBubbleParent = ViewBindings.findChildViewById(rootView, id);
      if (messageAdapterMessageBubbleParent == null) {
        break missingId;
      }

      id = R.id.message_bubble;
      BeldeTroMessageBubble messageBubble = ViewBindings.findChildViewById(rootView, id);
      if (messageBubble == null) {
        break missingId;
      }

      return new BeldetroCenterMessageRowBinding((LinearLayout) rootView,
          messageAdapterMessageBubbleParent, messageBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
