/*
 * Inflates or wraps the beldetro_meeting_bubble_header layout and holds its back arrow, avatar,
 * name and duration texts, subtitle image and three inner LinearLayouts. bind looks the children
 * up by ID in alphabetical order and stops at the first that is missing, reporting it. Otherwise
 * it wraps them together with the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

/**
 * View holder for beldetro_meeting_bubble_header. All eight child fields are non-null after bind.
 */
public final class BeldetroMeetingBubbleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final BeldeTroAvatar meetingAvatar;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView scheduleDuration;

  @NonNull
  public final LinearLayout schedulerDetails;

  @NonNull
  public final TextView schedulerName;

  @NonNull
  public final ImageView subtitleImage;

  @NonNull
  public final LinearLayout tvLastMessageText;

  private BeldetroMeetingBubbleHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backArrow, @NonNull BeldeTroAvatar meetingAvatar,
      @NonNull LinearLayout parent, @NonNull TextView scheduleDuration,
      @NonNull LinearLayout schedulerDetails, @NonNull TextView schedulerName,
      @NonNull ImageView subtitleImage, @NonNull LinearLayout tvLastMessageText) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.meetingAvatar = meetingAvatar;
    this.parent = parent;
    this.scheduleDuration = scheduleDuration;
    this.schedulerDetails = schedulerDetails;
    this.schedulerName = schedulerName;
    this.subtitleImage = subtitleImage;
    this.tvLastMessageText = tvLastMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMeetingBubbleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMeetingBubbleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is the ViewGroup argument, unrelated to the parent field, and the inflater uses
    // it only for layout params. It must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.beldetro_meeting_bubble_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMeetingBubbleHeaderBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so the error path below can name whichever child broke
    // out of the block.
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.meeting_avatar;
      BeldeTroAvatar meetingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meetingAvatar == null) {
        break missingId;
      }

      // The root itself cannot satisfy this lookup, because findChildViewById searches only the
      // root's children and their descendants. The layout therefore needs an inner view with the
      // parent ID, unlike BeldetroMessageBubbleCenterBinding, which takes its parent field from
      // the root without a lookup.
      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.schedule_duration;
      TextView scheduleDuration = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDuration == null) {
        break missingId;
      }

      id = R.id.scheduler_details;
      LinearLayout schedulerDetails = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetails == null) {
        break missingId;
      }

      id = R.id.scheduler_name;
      TextView schedulerName = ViewBindings.findChildViewById(rootView, id);
      if (schedulerName == null) {
        break missingId;
      }

      id = R.id.subtitle_image;
      ImageView subtitleImage = ViewBindings.findChildViewById(rootView, id);
      if (subtitleImage == null) {
        break missingId;
      }

      id = R.id.tv_last_message_text;
      LinearLayout tvLastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, which can
      // happen only once all eight children were found.
      return new BeldetroMeetingBubbleHeaderBinding((LinearLayout) rootView, backArrow,
          meetingAvatar, parent, scheduleDuration, schedulerDetails, schedulerName, subtitleImage,
          tvLastMessageText);
    }
    // For example, if only subtitle_image is missing, the six lookups before it succeed and id is
    // R.id.subtitle_image. Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
