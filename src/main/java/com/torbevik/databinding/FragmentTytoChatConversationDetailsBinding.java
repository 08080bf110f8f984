/*
 * Binds fragment_tyto_chat_conversation_details, a LinearLayout-rooted screen with an avatar,
 * group name and member count texts, and three LinearLayout rows named for leaving the group,
 * adding members and viewing members. bind resolves six ids in order and builds the binding only
 * when all are present; otherwise it throws naming the first absent one. The inflate overloads are
 * thin wrappers that end in bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.torbevik.R;

public final class FragmentTytoChatConversationDetailsBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package the root is a LinearLayout, which getRoot returns
   * with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar avatar;

  /**
   * llLeaveGroup, viewAddMembers and viewMembers are all typed LinearLayout, so the type alone
   * cannot tell them apart.
   */
  @NonNull
  public final LinearLayout llLeaveGroup;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final LinearLayout viewAddMembers;

  @NonNull
  public final LinearLayout viewMembers;

  private FragmentTytoChatConversationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar avatar, @NonNull LinearLayout llLeaveGroup,
      @NonNull TextView tvGroupName, @NonNull TextView tvMemberCount,
      @NonNull LinearLayout viewAddMembers, @NonNull LinearLayout viewMembers) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.llLeaveGroup = llLeaveGroup;
    this.tvGroupName = tvGroupName;
    this.tvMemberCount = tvMemberCount;
    this.viewAddMembers = viewAddMembers;
    this.viewMembers = viewMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTytoChatConversationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTytoChatConversationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater does not attach the root to it.
    View root = inflater.inflate(R.layout.fragment_tyto_chat_conversation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTytoChatConversationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is avatar, ll_leave_group, tv_group_name, tv_member_count, view_add_members,
      // view_members; with tv_member_count and view_members both missing, the exception names
      // tv_member_count.
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_leave_group;
      LinearLayout llLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.view_add_members;
      LinearLayout viewAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMembers == null) {
        break missingId;
      }

      id = R.id.view_members;
      LinearLayout viewMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewMembers == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind fails with ClassCastException, not the missing-view
      // message, if the layout root has another type.
      return new FragmentTytoChatConversationDetailsBinding((LinearLayout) rootView, avatar,
          llLeaveGroup, tvGroupName, tvMemberCount, viewAddMembers, viewMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
