/*
 * Binds the card message container layout, whose root LinearLayout holds a card bubble view. bind
 * performs one id lookup for that bubble and takes the container itself from the root, so the only
 * child that can be missing is cc_card_bubble.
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
import com.beldetro.chatuikit.shared.views.cardbubble.BeldeTroCardBubble;

public final class BeldetroCardMessageBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroCardBubble ccCardBubble;

  /**
   * Not a separate child: bind assigns the root here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private BeldetroCardMessageBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroCardBubble ccCardBubble, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.ccCardBubble = ccCardBubble;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCardMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCardMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater use the parent's layout params; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_card_message_bubble_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCardMessageBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cc_card_bubble;
      BeldeTroCardBubble ccCardBubble = ViewBindings.findChildViewById(rootView, id);
      if (ccCardBubble == null) {
        break missingId;
      }

      // The root is used directly, so no lookup runs and this step cannot report a missing id,
      // though the cast throws ClassCastException for a non-LinearLayout root.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new BeldetroCardMessageBubbleLayoutContainerBinding((LinearLayout) rootView,
          ccCardBubble, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
