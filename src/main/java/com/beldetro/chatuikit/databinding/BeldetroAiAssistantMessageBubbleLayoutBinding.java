/*
 * Binds a LinearLayout root holding one RecyclerView under recycler_view, with the root also
 * published as aiAssistantBubbleParent. inflate inflates without attaching, attaches by hand when
 * asked, and calls bind. bind casts the root first and then fails with a NullPointerException
 * naming recycler_view if the list is absent.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroAiAssistantMessageBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiAssistantBubbleParent;

  /**
   * Only the view is bound. Nothing here sets an adapter or layout manager, and a RecyclerView
   * without a layout manager shows no items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private BeldetroAiAssistantMessageBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiAssistantBubbleParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.aiAssistantBubbleParent = aiAssistantBubbleParent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, so the returned view is always the new root.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_message_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiAssistantMessageBubbleLayoutBinding bind(@NonNull View rootView) {
    // The cast runs first, so a wrong root type fails before the lookup.
    LinearLayout aiAssistantBubbleParent = (LinearLayout) rootView;

    int id;
    id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // Converts the numeric ID into its resource name, for example a name of the form
      // package:id/recycler_view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object fills both rootView and aiAssistantBubbleParent.
    return new BeldetroAiAssistantMessageBubbleLayoutBinding((LinearLayout) rootView,
        aiAssistantBubbleParent, recyclerView);
  }
}
