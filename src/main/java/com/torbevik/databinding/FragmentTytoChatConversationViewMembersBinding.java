/*
 * Wraps the fragment_tyto_chat_conversation_view_members tree around its single group members
 * view. inflate builds the tree and delegates to bind, which resolves group_members and returns a
 * binding, or throws if it is absent.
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

import com.beldetro.chatuikit.groupmembers.BeldeTroGroupMembers;
import com.torbevik.R;

/**
 * Typed handle to the BeldeTroGroupMembers view in fragment_tyto_chat_conversation_view_members.
 */
public final class FragmentTytoChatConversationViewMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BeldeTroGroupMembers groupMembers;

  /**
   * Private; only bind creates instances, after the group members view has been found.
   */
  private FragmentTytoChatConversationViewMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeldeTroGroupMembers groupMembers) {
    this.rootView = rootView;
    this.groupMembers = groupMembers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatConversationViewMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatConversationViewMembersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here since attachToRoot is false; it matters only for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_tyto_chat_conversation_view_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatConversationViewMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_members;
      // With one required child, the id reported on failure is always group_members.
      BeldeTroGroupMembers groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      // rootView is cast rather than searched for, so it must itself be the ConstraintLayout at
      // the top of the layout.
      return new FragmentTytoChatConversationViewMembersBinding((ConstraintLayout) rootView,
          groupMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
