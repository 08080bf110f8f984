/*
 * Binds the chat-history screen layout and resolves each required child view once, exposing them
 * as final fields. The two-argument inflate always inflates without attaching, adds the root to
 * parent itself when attachToParent is set, and then passes the root to bind. bind casts the root
 * to ConstraintLayout and then looks up nineteen child IDs in a fixed order. The first missing ID
 * ends the method with a NullPointerException that names that resource, so a binding is built only
 * when every field is non-null.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class BeldetroAiAssistantChatHistoryBinding implements ViewBinding {
  /**
   * Same object as aiAssistantChatHistoryParent. It is kept private and returned by getRoot with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, cast in bind, not the result of a child lookup.
   */
  @NonNull
  public final ConstraintLayout aiAssistantChatHistoryParent;

  @NonNull
  public final LinearLayout chatHistoryHeader;

  /**
   * Typed as plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final LinearLayout errorStateView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivNewChat;

  @NonNull
  public final LinearLayout newChatLayout;

  @NonNull
  public final RecyclerView rvChatHistory;

  /**
   * If the view under this ID has another class, the assignment in bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerviewMessageList;

  @NonNull
  public final TextView tvChatHistory;

  @NonNull
  public final TextView tvEmptySubtitle;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvNewChat;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private BeldetroAiAssistantChatHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiAssistantChatHistoryParent,
      @NonNull LinearLayout chatHistoryHeader, @NonNull View divider,
      @NonNull LinearLayout emptyStateView, @NonNull LinearLayout errorStateView,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmpty, @NonNull ImageView ivError,
      @NonNull ImageView ivNewChat, @NonNull LinearLayout newChatLayout,
      @NonNull RecyclerView rvChatHistory, @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout,
      @NonNull RecyclerView shimmerRecyclerviewMessageList, @NonNull TextView tvChatHistory,
      @NonNull TextView tvEmptySubtitle, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvErrorSubtitle, @NonNull TextView tvErrorTitle,
      @NonNull TextView tvNewChat) {
    this.rootView = rootView;
    this.aiAssistantChatHistoryParent = aiAssistantChatHistoryParent;
    this.chatHistoryHeader = chatHistoryHeader;
    this.divider = divider;
    this.emptyStateView = emptyStateView;
    this.errorStateView = errorStateView;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivError = ivError;
    this.ivNewChat = ivNewChat;
    this.newChatLayout = newChatLayout;
    this.rvChatHistory = rvChatHistory;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerviewMessageList = shimmerRecyclerviewMessageList;
    this.tvChatHistory = tvChatHistory;
    this.tvEmptySubtitle = tvEmptySubtitle;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvNewChat = tvNewChat;
  }

  /**
   * Narrows the ViewBinding return type so callers can use ConstraintLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root: parent is null and attachToParent is false, so the caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static BeldetroAiAssistantChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiAssistantChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater use parent for layout params, but it returns the
    // new root rather than parent. The addView below does the attaching.
    View root = inflater.inflate(R.layout.beldetro_ai_assistant_chat_history, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout. A root that is not a ConstraintLayout fails
   * the cast before any lookup.
   */
  @NonNull
  public static BeldetroAiAssistantChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID below.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that failed.
    missingId: {
      // This cast throws ClassCastException, not the missing-view error, when the root has the
      // wrong type.
      ConstraintLayout aiAssistantChatHistoryParent = (ConstraintLayout) rootView;

      id = R.id.chat_history_header;
      // findChildViewById searches below the root, not the root itself.
      LinearLayout chatHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHistoryHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.error_state_view;
      LinearLayout errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_new_chat;
      ImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = R.id.new_chat_layout;
      LinearLayout newChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (newChatLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat_history;
      RecyclerView rvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvChatHistory == null) {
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

      id = R.id.tv_chat_history;
      TextView tvChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvChatHistory == null) {
        break missingId;
      }

      id = R.id.tv_empty_subtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_chat;
      TextView tvNewChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNewChat == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The root is passed twice: as rootView and
      // as the parent field.
      return new BeldetroAiAssistantChatHistoryBinding((ConstraintLayout) rootView,
          aiAssistantChatHistoryParent, chatHistoryHeader, divider, emptyStateView, errorStateView,
          ivClose, ivEmpty, ivError, ivNewChat, newChatLayout, rvChatHistory, shimmerEffectFrame,
          shimmerParentLayout, shimmerRecyclerviewMessageList, tvChatHistory, tvEmptySubtitle,
          tvEmptyTitle, tvErrorSubtitle, tvErrorTitle, tvNewChat);
    }
    // Turns the numeric ID into its resource name. For example, a failed divider lookup yields a
    // name of the form package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null was dereferenced, so
    // code that handles missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
