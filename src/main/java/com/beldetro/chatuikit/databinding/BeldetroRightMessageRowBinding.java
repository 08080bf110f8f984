/*
 * Gives typed access to a message row whose LinearLayout root contains a parent LinearLayout and a
 * BeldeTroMessageBubble. inflate creates the row and calls bind, which requires both IDs and
 * otherwise throws with the name of the first ID it could not find.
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
 * Binding for a message row that holds a BeldeTroMessageBubble inside a LinearLayout parent.
 */
public final class BeldetroRightMessageRowBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Found by its own ID under the root, not taken from the root itself, so it is a separate object
   * from the view getRoot() returns.
   */
  @NonNull public final LinearLayout messageAdapterMessageBubbleParent;

  /**
   * Stored as BeldeTroMessageBubble; if the layout declares another view class under
   * message_bubble, the assignment in bind fails with ClassCastException.
   */
  @NonNull public final BeldeTroMessageBubble messageBubble;

  private BeldetroRightMessageRowBinding(@NonNull LinearLayout rootView,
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
  public static BeldetroRightMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroRightMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so parent only shapes layout params; the view is added below
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_right_message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroRightMessageRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: the parent container is checked before the bubble, so if
    // both are missing, the exception names message_adapter_message_bubble_parent.
    int id;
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

      // The root is cast here, after both lookups have succeeded, so a wrong root type shows up
      // only once both children are found.
      return new BeldetroRightMessageRowBinding((LinearLayout) rootView,
          messageAdapterMessageBubbleParent, messageBubble);
    }
    // Turns the recorded ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
