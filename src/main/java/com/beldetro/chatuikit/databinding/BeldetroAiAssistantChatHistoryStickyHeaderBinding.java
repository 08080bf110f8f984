/*
 * Binds the sticky date header: a LinearLayout root holding one BeldeTroDate child found under
 * txt_message_date. inflate inflates without attaching, attaches by hand when asked, and calls
 * bind. bind looks up the child first and casts the root only afterwards. A missing child yields a
 * NullPointerException naming its resource.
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
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

public final class BeldetroAiAssistantChatHistoryStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nothing in this class sets the date; callers fill the view after binding.
   */
  @NonNull
  public final BeldeTroDate txtMessageDate;

  private BeldetroAiAssistantChatHistoryStickyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate txtMessageDate) {
    this.rootView = rootView;
    this.txtMessageDate = txtMessageDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryStickyHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryStickyHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_chat_history_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryStickyHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block when the child view is missing and reports its ID below.
    int id;
    // The root is cast only on the success path, so a missing child is reported even when the root
    // has the wrong type.
    missingId: {
      id = R.id.txt_message_date;
      BeldeTroDate txtMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageDate == null) {
        break missingId;
      }

      // A non-LinearLayout root fails here with ClassCastException, after the child was found.
      return new BeldetroAiAssistantChatHistoryStickyHeaderBinding((LinearLayout) rootView, txtMessageDate);
    }
    // Turns the failed ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
