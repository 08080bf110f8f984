/*
 * Binds the container that holds a poll message bubble. After inflating
 * beldetro_poll_bubble_layout_container, bind looks up three child views by ID: the delete bubble,
 * the poll bubble, and an inner LinearLayout called the container parent. It builds the binding
 * only when all three are found, and otherwise it throws with the first missing ID. The inflate
 * overloads reach bind only after inflating and optionally attaching.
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
import com.beldetro.chatuikit.extensions.polls.bubble.BeldeTroPollBubble;
import com.beldetro.chatuikit.shared.views.deletebubble.BeldeTroDeleteBubble;

/**
 * Binds beldetro_poll_bubble_layout_container. The LinearLayout root must contain both the delete
 * bubble and the poll bubble, and neither may be absent.
 */
public final class BeldetroPollBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroPollBubble beldetroPollBubble;

  /**
   * This is a child found by its own ID, not the root, so it may be a different object from what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout beldetroPollBubbleLayoutContainerParent;

  private BeldetroPollBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroPollBubble beldetroPollBubble,
      @NonNull LinearLayout beldetroPollBubbleLayoutContainerParent) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.beldetroPollBubble = beldetroPollBubble;
    this.beldetroPollBubbleLayoutContainerParent = beldetroPollBubbleLayoutContainerParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroPollBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the container is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroPollBubbleLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the container root. Attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.beldetro_poll_bubble_layout_container, parent, false);
    // The parent may be null only when attachToParent is false, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroPollBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so a failed lookup leaves the matching ID for the
    // error message.
    int id;
    // The delete bubble is checked first, then the poll bubble, then the inner container. If
    // several are missing, the first in that order is the one reported.
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      id = R.id.beldetro_poll_bubble;
      BeldeTroPollBubble beldetroPollBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroPollBubble == null) {
        break missingId;
      }

      // Like the two bubbles, this view is searched for among the root's children and is not
      // assumed to be the root.
      id = R.id.beldetro_poll_bubble_layout_container_parent;
      LinearLayout beldetroPollBubbleLayoutContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (beldetroPollBubbleLayoutContainerParent == null) {
        break missingId;
      }

      // The root cast runs only after the three lookups succeed. It fails with ClassCastException
      // if the root is not a LinearLayout.
      return new BeldetroPollBubbleLayoutContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, beldetroPollBubble, beldetroPollBubbleLayoutContainerParent);
    }
    // The message carries the full resource name, for example ending in
    // ":id/beldetro_poll_bubble".
    String missingId = rootView.getResources().getResourceName(id);
    // This throw is reached only through a break, never when all three views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
