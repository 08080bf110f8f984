/*
 * Wraps an inflated beldetro_messagelist view tree and gives callers typed references to 23
 * descendant views plus the root. inflate builds the tree and hands it to bind. bind looks up each
 * child by id in a fixed order and passes them all to the private constructor, so a binding exists
 * only when every view was found. If any id is absent, bind stops with a NullPointerException
 * naming that id. All fields are final and are set once, in the constructor.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.beldetro.chatuikit.shared.views.badge.BeldeTroBadge;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Keeps direct references to every view in the beldetro_messagelist layout, so callers never
 * repeat lookups. rootView and parent are the same LinearLayout object.
 */
public final class BeldetroMessagelistBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout aiAssistantSuggestedMessagesContainer;

  @NonNull
  public final BeldeTroBadge badge;

  @NonNull
  public final LinearLayout customAiAssistantEmptyChatGreetingView;

  @NonNull
  public final LinearLayout customViewLay;

  @NonNull
  public final LinearLayout emptyMessageListLayout;

  @NonNull
  public final LinearLayout errorMessageListLayout;

  @NonNull
  public final LinearLayout footerViewLayout;

  @NonNull
  public final LinearLayout headerViewLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BeldeTroAvatar ivEmptyMessageList;

  @NonNull
  public final ImageView ivErrorMessageList;

  @NonNull
  public final RelativeLayout messageListLayout;

  @NonNull
  public final MaterialCardView newMessageLayout;

  @NonNull
  public final ImageView newMessagesPaginationIcon;

  @NonNull
  public final ImageView paginatingIcon;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerviewMessageList;

  @NonNull
  public final TextView tvEmptyMessageList;

  @NonNull
  public final TextView tvEmptyMessageListSubtitle;

  @NonNull
  public final TextView tvErrorMessageList;

  @NonNull
  public final TextView tvErrorMessageListSubtitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument arrives null. The
   * argument order must match the call at the end of bind exactly. Many parameters share a type
   * (nine are LinearLayout, four ImageView, four TextView), so swapping two of them would still
   * compile and would wire the wrong view to a field.
   */
  private BeldetroMessagelistBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout aiAssistantSuggestedMessagesContainer, @NonNull BeldeTroBadge badge,
      @NonNull LinearLayout customAiAssistantEmptyChatGreetingView,
      @NonNull LinearLayout customViewLay, @NonNull LinearLayout emptyMessageListLayout,
      @NonNull LinearLayout errorMessageListLayout, @NonNull LinearLayout footerViewLayout,
      @NonNull LinearLayout headerViewLayout, @NonNull ImageView imageView,
      @NonNull BeldeTroAvatar ivEmptyMessageList, @NonNull ImageView ivErrorMessageList,
      @NonNull RelativeLayout messageListLayout, @NonNull MaterialCardView newMessageLayout,
      @NonNull ImageView newMessagesPaginationIcon, @NonNull ImageView paginatingIcon,
      @NonNull LinearLayout parent, @NonNull RecyclerView rvMessageList,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout,
      @NonNull RecyclerView shimmerRecyclerviewMessageList, @NonNull TextView tvEmptyMessageList,
      @NonNull TextView tvEmptyMessageListSubtitle, @NonNull TextView tvErrorMessageList,
      @NonNull TextView tvErrorMessageListSubtitle) {
    this.rootView = rootView;
    this.aiAssistantSuggestedMessagesContainer = aiAssistantSuggestedMessagesContainer;
    this.badge = badge;
    this.customAiAssistantEmptyChatGreetingView = customAiAssistantEmptyChatGreetingView;
    this.customViewLay = customViewLay;
    this.emptyMessageListLayout = emptyMessageListLayout;
    this.errorMessageListLayout = errorMessageListLayout;
    this.footerViewLayout = footerViewLayout;
    this.headerViewLayout = headerViewLayout;
    this.imageView = imageView;
    this.ivEmptyMessageList = ivEmptyMessageList;
    this.ivErrorMessageList = ivErrorMessageList;
    this.messageListLayout = messageListLayout;
    this.newMessageLayout = newMessageLayout;
    this.newMessagesPaginationIcon = newMessagesPaginationIcon;
    this.paginatingIcon = paginatingIcon;
    this.parent = parent;
    this.rvMessageList = rvMessageList;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerviewMessageList = shimmerRecyclerviewMessageList;
    this.tvEmptyMessageList = tvEmptyMessageList;
    this.tvEmptyMessageListSubtitle = tvEmptyMessageListSubtitle;
    this.tvErrorMessageList = tvErrorMessageList;
    this.tvErrorMessageListSubtitle = tvErrorMessageListSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build LayoutParams from
   * and are dropped. The caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static BeldetroMessagelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent
    // without attaching it. Attaching is done explicitly below, so inflate returns the layout's
    // own root (which bind then receives) rather than parent.
    View root = inflater.inflate(R.layout.beldetro_messagelist, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a beldetro_messagelist tree. The root must be a LinearLayout and must
   * contain every id below among its descendants, or this throws.
   */
  @NonNull
  public static BeldetroMessagelistBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // findChildViewById searches the root's children and their subtrees but never matches the root
    // itself. That is why the root is obtained by a cast at parent and not by an id lookup.
    missingId: {
      id = R.id.ai_assistant_suggested_messages_container;
      FlexboxLayout aiAssistantSuggestedMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantSuggestedMessagesContainer == null) {
        // For example, if badge and image_view are both absent, the block exits at the second
        // check and the exception names badge; image_view is never looked up.
        break missingId;
      }

      id = R.id.badge;
      BeldeTroBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_ai_assistant_empty_chat_greeting_view;
      LinearLayout customAiAssistantEmptyChatGreetingView = ViewBindings.findChildViewById(rootView, id);
      if (customAiAssistantEmptyChatGreetingView == null) {
        break missingId;
      }

      id = R.id.customView_lay;
      LinearLayout customViewLay = ViewBindings.findChildViewById(rootView, id);
      if (customViewLay == null) {
        break missingId;
      }

      id = R.id.empty_message_list_layout;
      LinearLayout emptyMessageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageListLayout == null) {
        break missingId;
      }

      id = R.id.error_message_list_layout;
      LinearLayout errorMessageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageListLayout == null) {
        break missingId;
      }

      id = R.id.footer_view_layout;
      LinearLayout footerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerViewLayout == null) {
        break missingId;
      }

      id = R.id.header_view_layout;
      LinearLayout headerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_empty_message_list;
      BeldeTroAvatar ivEmptyMessageList = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMessageList == null) {
        break missingId;
      }

      id = R.id.iv_error_message_list;
      ImageView ivErrorMessageList = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorMessageList == null) {
        break missingId;
      }

      id = R.id.message_list_layout;
      RelativeLayout messageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageListLayout == null) {
        break missingId;
      }

      id = R.id.new_message_layout;
      MaterialCardView newMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMessageLayout == null) {
        break missingId;
      }

      id = R.id.new_messages_pagination_icon;
      ImageView newMessagesPaginationIcon = ViewBindings.findChildViewById(rootView, id);
      if (newMessagesPaginationIcon == null) {
        break missingId;
      }

      id = R.id.paginating_icon;
      ImageView paginatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (paginatingIcon == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. Because the cast sits between lookups, a
      // missing view among the first fifteen is reported before a non-LinearLayout root could
      // raise ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_parent_layout;
      LinearLayout shimmerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParentLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_recyclerview_message_list;
      RecyclerView shimmerRecyclerviewMessageList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerviewMessageList == null) {
        break missingId;
      }

      id = R.id.tv_empty_message_list;
      TextView tvEmptyMessageList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessageList == null) {
        break missingId;
      }

      id = R.id.tv_empty_message_list_subtitle;
      TextView tvEmptyMessageListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessageListSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_message_list;
      TextView tvErrorMessageList = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageList == null) {
        break missingId;
      }

      id = R.id.tv_error_message_list_subtitle;
      TextView tvErrorMessageListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageListSubtitle == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views.
      return new BeldetroMessagelistBinding((LinearLayout) rootView,
          aiAssistantSuggestedMessagesContainer, badge, customAiAssistantEmptyChatGreetingView,
          customViewLay, emptyMessageListLayout, errorMessageListLayout, footerViewLayout,
          headerViewLayout, imageView, ivEmptyMessageList, ivErrorMessageList, messageListLayout,
          newMessageLayout, newMessagesPaginationIcon, paginatingIcon, parent, rvMessageList,
          shimmerEffectFrame, shimmerParentLayout, shimmerRecyclerviewMessageList,
          tvEmptyMessageList, tvEmptyMessageListSubtitle, tvErrorMessageList,
          tvErrorMessageListSubtitle);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
