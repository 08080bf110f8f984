/*
 * Binds a LinearLayout root that holds a BeldeTroAIAssistantMessageBubble under
 * ai_assistant_bubble. The two-argument inflate always inflates without attaching and adds the
 * root to parent afterwards when asked, so the returned binding's root is the new layout, never
 * parent. bind resolves the bubble first, then casts the root and wraps both.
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
import com.beldetro.chatuikit.shared.views.aiassistant.BeldeTroAIAssistantMessageBubble;

/**
 * Binding whose root LinearLayout wraps one BeldeTroAIAssistantMessageBubble. The root is also
 * exposed as aiAssistantBubbleParent.
 */
public final class BeldetroAiAssistantMessageBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A BeldeTroAIAssistantMessageBubble under any other ID is not found and causes the missing-view
   * error.
   */
  @NonNull
  public final BeldeTroAIAssistantMessageBubble aiAssistantBubble;

  @NonNull
  public final LinearLayout aiAssistantBubbleParent;

  private BeldetroAiAssistantMessageBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAIAssistantMessageBubble aiAssistantBubble,
      @NonNull LinearLayout aiAssistantBubbleParent) {
    this.rootView = rootView;
    this.aiAssistantBubble = aiAssistantBubble;
    this.aiAssistantBubbleParent = aiAssistantBubbleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the addView below handles attaching.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_message_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The bubble lookup comes before the root cast, so a missing bubble is reported even for a
    // root of another type.
    id = R.id.ai_assistant_bubble;
    BeldeTroAIAssistantMessageBubble aiAssistantBubble = ViewBindings.findChildViewById(rootView,
        id);
    if (aiAssistantBubble == null) {
      // Converts the numeric ID into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs after the lookup, so a non-LinearLayout root with the bubble present throws
    // ClassCastException here.
    LinearLayout aiAssistantBubbleParent = (LinearLayout) rootView;

    // The root is passed twice: as the private rootView that getRoot returns and as the public
    // parent field.
    return new BeldetroAiAssistantMessageBubbleBinding((LinearLayout) rootView, aiAssistantBubble,
        aiAssistantBubbleParent);
  }
}
