/*
 * Holds typed references to the views of the layout beldetro_search_message_item_video, so callers
 * reach each child without repeated lookups. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each required child by id beneath the root, stops at the first one
 * absent and throws with that id's resource name; otherwise it hands every reference to the
 * private constructor. The root LinearLayout is returned by getRoot and is also exposed as
 * parentLayout. Instances hold nothing but these final references.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroSearchMessageItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * Found by the id parent beneath the root, so it is a different view from parentLayout, which is
   * the root itself.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView playBtnBg;

  @NonNull
  public final FrameLayout playButtonLayout;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubtitleView;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final MaterialCardView videoViewContainerCard;

  private BeldetroSearchMessageItemVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icThreadMessage, @NonNull LinearLayout messageSubtitleView,
      @NonNull LinearLayout messageTitleView, @NonNull LinearLayout parent,
      @NonNull LinearLayout parentLayout, @NonNull ImageView playBtn,
      @NonNull ImageView playBtnBg, @NonNull FrameLayout playButtonLayout,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvSubtitleView,
      @NonNull ImageView videoThumbnail, @NonNull MaterialCardView videoViewContainerCard) {
    this.rootView = rootView;
    this.icThreadMessage = icThreadMessage;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parent = parent;
    this.parentLayout = parentLayout;
    this.playBtn = playBtn;
    this.playBtnBg = playBtnBg;
    this.playButtonLayout = playButtonLayout;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubtitleView = tvSubtitleView;
    this.videoThumbnail = videoThumbnail;
    this.videoViewContainerCard = videoViewContainerCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the layout root rather than the
    // parent; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_video, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null despite its
      // annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id holds exactly the view that failed.
    // Checks run in the fixed order below: if both play_btn and video_thumbnail were absent, the
    // error names play_btn.
    missingId: {
      id = R.id.ic_thread_message;
      ImageView icThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (icThreadMessage == null) {
        break missingId;
      }

      id = R.id.message_subtitle_view;
      LinearLayout messageSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitleView == null) {
        break missingId;
      }

      id = R.id.message_title_view;
      LinearLayout messageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleView == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Not looked up, since findChildViewById searches only beneath the root; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_bg;
      ImageView playBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (playBtnBg == null) {
        break missingId;
      }

      id = R.id.play_button_layout;
      FrameLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_view;
      TextView tvSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleView == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_view_container_card;
      MaterialCardView videoViewContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainerCard == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView is passed both as the root and as
      // parentLayout.
      return new BeldetroSearchMessageItemVideoBinding((LinearLayout) rootView, icThreadMessage,
          messageSubtitleView, messageTitleView, parent, parentLayout, playBtn, playBtnBg,
          playButtonLayout, tvMessageTitle, tvSubtitleView, videoThumbnail, videoViewContainerCard);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
