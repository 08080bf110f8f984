/*
 * Binds one chat-history row: the root LinearLayout, also exposed as chatHistoryItemParent, and
 * its single required text child. inflate inflates without attaching, adds the root to parent when
 * asked, and calls bind. bind throws a NullPointerException naming the ID when the text view is
 * absent.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroAiAssistantChatHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatHistoryItemParent;

  @NonNull
  public final TextView tvMessageText;

  private BeldetroAiAssistantChatHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatHistoryItemParent, @NonNull TextView tvMessageText) {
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
  public static BeldetroAiAssistantChatHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView means this returns the row itself, never parent.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_chat_history_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryItemBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException first.
    LinearLayout chatHistoryItemParent = (LinearLayout) rootView;

    int id = R.id.tv_message_text;
    TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
    if (tvMessageText == null) {
      // With a single lookup, the error is raised inline instead of through a labeled block.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object fills both rootView and chatHistoryItemParent.
    return new BeldetroAiAssistantChatHistoryItemBinding((LinearLayout) rootView,
        chatHistoryItemParent, tvMessageText);
  }
}
