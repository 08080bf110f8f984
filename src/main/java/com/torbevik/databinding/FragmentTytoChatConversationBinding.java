/*
 * Binds fragment_tyto_chat_conversation so a fragment can drive a chat screen assembled from the
 * BeldeTro chat UI kit views. bind checks the three ids in the order composer, header, list,
 * stopping at the first absent one and throwing with its resource name. Both inflate overloads
 * build the root and pass it to bind, so every path runs the same checks.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.messagecomposer.BeldeTroMessageComposer;
import com.beldetro.chatuikit.messageheader.BeldeTroMessageHeader;
import com.beldetro.chatuikit.messagelist.BeldeTroMessageList;
import com.torbevik.R;

/**
 * Typed handles to the BeldeTro composer, header and message list in
 * fragment_tyto_chat_conversation. Each of the three is required.
 */
public final class FragmentTytoChatConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeldeTroMessageComposer viewMessageComposer;

  @NonNull
  public final BeldeTroMessageHeader viewMessageHeader;

  @NonNull
  public final BeldeTroMessageList viewMessageList;

  /**
   * Takes views already checked by bind; the fields are assigned in the same order as the
   * parameters.
   */
  private FragmentTytoChatConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeldeTroMessageComposer viewMessageComposer,
      @NonNull BeldeTroMessageHeader viewMessageHeader,
      @NonNull BeldeTroMessageList viewMessageList) {
    this.rootView = rootView;
    this.viewMessageComposer = viewMessageComposer;
    this.viewMessageHeader = viewMessageHeader;
    this.viewMessageList = viewMessageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root joins parent only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_tyto_chat_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatConversationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If the composer is missing, the header and list are never looked up, so one exception
      // reports at most one absent view.
      id = R.id.view_message_composer;
      BeldeTroMessageComposer viewMessageComposer = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageComposer == null) {
        break missingId;
      }

      id = R.id.view_message_header;
      BeldeTroMessageHeader viewMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageHeader == null) {
        break missingId;
      }

      id = R.id.view_message_list;
      BeldeTroMessageList viewMessageList = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageList == null) {
        break missingId;
      }

      // The cast is not checked against the layout; a root of another type throws
      // ClassCastException.
      return new FragmentTytoChatConversationBinding((ConstraintLayout) rootView,
          viewMessageComposer, viewMessageHeader, viewMessageList);
    }
    // The message is the fixed prefix followed by package:id/entry, ending in id/view_message_list
    // when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
