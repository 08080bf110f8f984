/*
 * Turns an inflated message-header view tree into one object whose fields point straight at its
 * child views. Both inflate overloads build the tree from R.layout.beldetro_message_header and
 * pass the root to bind. bind looks each child up by ID, stops at the first one that is absent and
 * throws, and otherwise hands every view to the private constructor. The root must be a
 * LinearLayout, because it is cast to that type and stored twice: as rootView for getRoot and as
 * the public parentLayout. Nothing is cached or shared between instances, and each bind call
 * searches the tree again.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.beldetro.chatuikit.shared.views.statusindicator.BeldeTroStatusIndicator;

/**
 * Holds direct references to the views of beldetro_message_header so callers avoid repeated ID
 * lookups. Instances only come from bind, so every field is non-null once the binding exists.
 */
public final class BeldetroMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final ImageView ivChatHistory;

  @NonNull
  public final ImageView ivMessageHeaderBack;

  @NonNull
  public final ImageView ivNewChat;

  @NonNull
  public final LinearLayout messageHeaderAuxiliaryView;

  @NonNull
  public final ConstraintLayout messageHeaderAvatarLayout;

  @NonNull
  public final BeldeTroAvatar messageHeaderAvatarView;

  @NonNull
  public final LinearLayout messageHeaderBackIconLayout;

  @NonNull
  public final LinearLayout messageHeaderCenterLayout;

  @NonNull
  public final ImageView messageHeaderMenuIcon;

  @NonNull
  public final BeldeTroStatusIndicator messageHeaderStatusIndicatorView;

  @NonNull
  public final LinearLayout messageHeaderSubtitleLayout;

  @NonNull
  public final LinearLayout messageHeaderTailView;

  /**
   * Not found by ID: bind fills it by casting the root, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView tvMessageHeaderName;

  @NonNull
  public final TextView tvMessageHeaderSubtitle;

  @NonNull
  public final TextView tvMessageHeaderTypingIndicator;

  /**
   * Private, so bind is the only way in. It stores each reference as given and checks nothing
   * itself, relying on bind to have rejected nulls first.
   */
  private BeldetroMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout endContainer, @NonNull ImageView ivChatHistory,
      @NonNull ImageView ivMessageHeaderBack, @NonNull ImageView ivNewChat,
      @NonNull LinearLayout messageHeaderAuxiliaryView,
      @NonNull ConstraintLayout messageHeaderAvatarLayout,
      @NonNull BeldeTroAvatar messageHeaderAvatarView,
      @NonNull LinearLayout messageHeaderBackIconLayout,
      @NonNull LinearLayout messageHeaderCenterLayout, @NonNull ImageView messageHeaderMenuIcon,
      @NonNull BeldeTroStatusIndicator messageHeaderStatusIndicatorView,
      @NonNull LinearLayout messageHeaderSubtitleLayout,
      @NonNull LinearLayout messageHeaderTailView, @NonNull LinearLayout parentLayout,
      @NonNull Space space, @NonNull LinearLayout titleView, @NonNull TextView tvMessageHeaderName,
      @NonNull TextView tvMessageHeaderSubtitle,
      @NonNull TextView tvMessageHeaderTypingIndicator) {
    this.rootView = rootView;
    this.endContainer = endContainer;
    this.ivChatHistory = ivChatHistory;
    this.ivMessageHeaderBack = ivMessageHeaderBack;
    this.ivNewChat = ivNewChat;
    this.messageHeaderAuxiliaryView = messageHeaderAuxiliaryView;
    this.messageHeaderAvatarLayout = messageHeaderAvatarLayout;
    this.messageHeaderAvatarView = messageHeaderAvatarView;
    this.messageHeaderBackIconLayout = messageHeaderBackIconLayout;
    this.messageHeaderCenterLayout = messageHeaderCenterLayout;
    this.messageHeaderMenuIcon = messageHeaderMenuIcon;
    this.messageHeaderStatusIndicatorView = messageHeaderStatusIndicatorView;
    this.messageHeaderSubtitleLayout = messageHeaderSubtitleLayout;
    this.messageHeaderTailView = messageHeaderTailView;
    this.parentLayout = parentLayout;
    this.space = space;
    this.titleView = titleView;
    this.tvMessageHeaderName = tvMessageHeaderName;
    this.tvMessageHeaderSubtitle = tvMessageHeaderSubtitle;
    this.tvMessageHeaderTypingIndicator = tvMessageHeaderTypingIndicator;
  }

  /**
   * The covariant return type lets callers use the root as a LinearLayout without a cast of their
   * own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's own layout_ attributes from XML
   * are not turned into LayoutParams. The caller must add the returned root to a container to show
   * it.
   */
  @NonNull
  public static BeldetroMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the header root. parent is passed only so the inflater can build LayoutParams for
    // the root, and the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.beldetro_message_header, parent, false);
    // A null parent combined with attachToParent true fails at addView, so that combination
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Any break jumps past the return to the error path after the block. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.end_container;
      // findChildViewById returns null when no view under rootView has the ID. The assignment also
      // casts to the declared type, so a view with the right ID but another class throws
      // ClassCastException instead of reaching the missing-ID path.
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.iv_chat_history;
      ImageView ivChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivChatHistory == null) {
        break missingId;
      }

      id = R.id.iv_message_header_back;
      ImageView ivMessageHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageHeaderBack == null) {
        break missingId;
      }

      id = R.id.iv_new_chat;
      ImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = R.id.message_header_auxiliary_view;
      LinearLayout messageHeaderAuxiliaryView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderAuxiliaryView == null) {
        break missingId;
      }

      id = R.id.message_header_avatar_layout;
      ConstraintLayout messageHeaderAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderAvatarLayout == null) {
        break missingId;
      }

      id = R.id.message_header_avatar_view;
      BeldeTroAvatar messageHeaderAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.message_header_back_icon_layout;
      LinearLayout messageHeaderBackIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderBackIconLayout == null) {
        break missingId;
      }

      id = R.id.message_header_center_layout;
      LinearLayout messageHeaderCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderCenterLayout == null) {
        break missingId;
      }

      id = R.id.message_header_menu_icon;
      ImageView messageHeaderMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderMenuIcon == null) {
        break missingId;
      }

      id = R.id.message_header_status_indicator_view;
      BeldeTroStatusIndicator messageHeaderStatusIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderStatusIndicatorView == null) {
        break missingId;
      }

      id = R.id.message_header_subtitle_layout;
      LinearLayout messageHeaderSubtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderSubtitleLayout == null) {
        break missingId;
      }

      id = R.id.message_header_tail_view;
      LinearLayout messageHeaderTailView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderTailView == null) {
        break missingId;
      }

      // This cast comes after the tail-view lookup. A root that is not a LinearLayout is therefore
      // caught only here, with a ClassCastException, once all earlier IDs were found; a missing
      // earlier ID is reported first.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_message_header_name;
      TextView tvMessageHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHeaderName == null) {
        break missingId;
      }

      id = R.id.tv_message_header_subtitle;
      TextView tvMessageHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_message_header_typing_indicator;
      TextView tvMessageHeaderTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageHeaderTypingIndicator == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and parentLayout end up as the
      // same object.
      return new BeldetroMessageHeaderBinding((LinearLayout) rootView, endContainer, ivChatHistory,
          ivMessageHeaderBack, ivNewChat, messageHeaderAuxiliaryView, messageHeaderAvatarLayout,
          messageHeaderAvatarView, messageHeaderBackIconLayout, messageHeaderCenterLayout,
          messageHeaderMenuIcon, messageHeaderStatusIndicatorView, messageHeaderSubtitleLayout,
          messageHeaderTailView, parentLayout, space, titleView, tvMessageHeaderName,
          tvMessageHeaderSubtitle, tvMessageHeaderTypingIndicator);
    }
    // getResourceName gives the full package:type/entry name. If space were the first missing
    // view, the message would end in :id/space. If both iv_new_chat and space were absent, only
    // iv_new_chat would be named, because lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see when a layout lacks a required view, even
    // though no null is dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
