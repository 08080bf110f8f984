/*
 * Inflates the chat history placeholder item and binds its LinearLayout root plus one message text
 * view. bind takes chatHistoryItemParent from the root itself and looks up only tv_message_text.
 * It throws with that view's resource name when it is missing.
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

public final class ShimmerChatHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, reached by a cast rather than by id.
   */
  @NonNull
  public final LinearLayout chatHistoryItemParent;

  /**
   * Declared as View, so the layout may use any view type for it.
   */
  @NonNull
  public final View tvMessageText;

  private ShimmerChatHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatHistoryItemParent, @NonNull View tvMessageText) {
    this.rootView = rootView;
    this.chatHistoryItemParent = chatHistoryItemParent;
    this.tvMessageText = tvMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerChatHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerChatHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_chat_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerChatHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before the id lookup, so a root of the wrong type throws ClassCastException
      // even when the child exists.
      LinearLayout chatHistoryItemParent = (LinearLayout) rootView;

      id = R.id.tv_message_text;
      View tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      return new ShimmerChatHistoryItemBinding((LinearLayout) rootView, chatHistoryItemParent,
          tvMessageText);
    }
    // id can only hold R.id.tv_message_text here, the sole lookup in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
