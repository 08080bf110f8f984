/*
 * Binds the media recorder layout and holds its buttons, icons, audio bubble, ripple view, timer
 * text and two panel views as final fields. Either inflate overload creates the view tree and
 * passes its root to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks
 * up the eighteen ids one by one in alphabetical order, holding the current id in a local. The
 * first id that is not found ends the lookups and is turned into a resource name for a
 * NullPointerException. Only when every id is found does bind cast the root and call the private
 * constructor.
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
import com.beldetro.chatuikit.shared.views.audiobubble.BeldeTroAudioBubble;
import com.beldetro.chatuikit.shared.views.mediarecorder.AudioCircleRippleView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for beldetro_mediarecorder: eighteen required views below a LinearLayout root. If the
 * layout lacks any one of them, bind throws, and no binding is returned.
 */
public final class BeldetroMediarecorderBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAudioBubble audioBubble;

  @NonNull
  public final AudioCircleRippleView audioRippleEffect;

  @NonNull
  public final MaterialCardView btnCenter;

  @NonNull
  public final MaterialCardView btnLeft;

  @NonNull
  public final MaterialCardView btnRight;

  @NonNull
  public final MaterialCardView cardRecordIcon;

  @NonNull
  public final ImageView ivCenterPause;

  @NonNull
  public final ImageView ivCenterResume;

  @NonNull
  public final ImageView ivCenterSend;

  @NonNull
  public final ImageView ivCenterStart;

  @NonNull
  public final ImageView ivLeftDelete;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivRightRestart;

  @NonNull
  public final ImageView ivRightStop;

  @NonNull
  public final MaterialCardView mediaRecorderPostView;

  /**
   * Typed as LinearLayout, while mediaRecorderPostView is a MaterialCardView, so bind checks each
   * against its own type.
   */
  @NonNull
  public final LinearLayout mediaRecorderPreView;

  @NonNull
  public final TextView tvRecordingTime;

  /**
   * Typed as plain View, so any view that carries this id satisfies bind.
   */
  @NonNull
  public final View viewPopupSlider;

  /**
   * Private, so an instance exists only after bind has found every view; callers therefore need no
   * null checks on these fields.
   */
  private BeldetroMediarecorderBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAudioBubble audioBubble,
      @NonNull AudioCircleRippleView audioRippleEffect, @NonNull MaterialCardView btnCenter,
      @NonNull MaterialCardView btnLeft, @NonNull MaterialCardView btnRight,
      @NonNull MaterialCardView cardRecordIcon, @NonNull ImageView ivCenterPause,
      @NonNull ImageView ivCenterResume, @NonNull ImageView ivCenterSend,
      @NonNull ImageView ivCenterStart, @NonNull ImageView ivLeftDelete,
      @NonNull ImageView ivRecordIcon, @NonNull ImageView ivRightRestart,
      @NonNull ImageView ivRightStop, @NonNull MaterialCardView mediaRecorderPostView,
      @NonNull LinearLayout mediaRecorderPreView, @NonNull TextView tvRecordingTime,
      @NonNull View viewPopupSlider) {
    this.rootView = rootView;
    this.audioBubble = audioBubble;
    this.audioRippleEffect = audioRippleEffect;
    this.btnCenter = btnCenter;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.cardRecordIcon = cardRecordIcon;
    this.ivCenterPause = ivCenterPause;
    this.ivCenterResume = ivCenterResume;
    this.ivCenterSend = ivCenterSend;
    this.ivCenterStart = ivCenterStart;
    this.ivLeftDelete = ivLeftDelete;
    this.ivRecordIcon = ivRecordIcon;
    this.ivRightRestart = ivRightRestart;
    this.ivRightStop = ivRightStop;
    this.mediaRecorderPostView = mediaRecorderPostView;
    this.mediaRecorderPreView = mediaRecorderPreView;
    this.tvRecordingTime = tvRecordingTime;
    this.viewPopupSlider = viewPopupSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMediarecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMediarecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the recorder root; parent is still passed so that the root's layout params
    // are built for it.
    View root = inflater.inflate(R.layout.beldetro_mediarecorder, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMediarecorderBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block, and the only normal exit is the return at
    // its end, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in alphabetical order of id, so with several views missing, only the first in
      // that order is reported.
      id = R.id.audio_bubble;
      // The view with this id must be a BeldeTroAudioBubble or a subclass, or this assignment
      // throws ClassCastException rather than the missing-view error. The same holds for
      // AudioCircleRippleView below.
      BeldeTroAudioBubble audioBubble = ViewBindings.findChildViewById(rootView, id);
      if (audioBubble == null) {
        break missingId;
      }

      id = R.id.audio_ripple_effect;
      AudioCircleRippleView audioRippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (audioRippleEffect == null) {
        break missingId;
      }

      id = R.id.btn_center;
      MaterialCardView btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_left;
      MaterialCardView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      MaterialCardView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.card_record_icon;
      MaterialCardView cardRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_center_pause;
      ImageView ivCenterPause = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPause == null) {
        break missingId;
      }

      id = R.id.iv_center_resume;
      ImageView ivCenterResume = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterResume == null) {
        break missingId;
      }

      id = R.id.iv_center_send;
      ImageView ivCenterSend = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterSend == null) {
        break missingId;
      }

      id = R.id.iv_center_start;
      ImageView ivCenterStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterStart == null) {
        break missingId;
      }

      id = R.id.iv_left_delete;
      ImageView ivLeftDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftDelete == null) {
        break missingId;
      }

      id = R.id.iv_record_icon;
      ImageView ivRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_restart;
      ImageView ivRightRestart = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRestart == null) {
        break missingId;
      }

      id = R.id.iv_right_stop;
      ImageView ivRightStop = ViewBindings.findChildViewById(rootView, id);
      if (ivRightStop == null) {
        break missingId;
      }

      // Example: if media_recorder_post_view is absent, the fourteen lookups above succeed, this
      // one returns null, and the exception names media_recorder_post_view.
      id = R.id.media_recorder_post_view;
      MaterialCardView mediaRecorderPostView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecorderPostView == null) {
        break missingId;
      }

      id = R.id.media_recorder_pre_view;
      LinearLayout mediaRecorderPreView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecorderPreView == null) {
        break missingId;
      }

      id = R.id.tv_recording_time;
      TextView tvRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      id = R.id.view_popup_slider;
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups, so a root that is not a LinearLayout
      // throws ClassCastException only once every child has been found.
      return new BeldetroMediarecorderBinding((LinearLayout) rootView, audioBubble,
          audioRippleEffect, btnCenter, btnLeft, btnRight, cardRecordIcon, ivCenterPause,
          ivCenterResume, ivCenterSend, ivCenterStart, ivLeftDelete, ivRecordIcon, ivRightRestart,
          ivRightStop, mediaRecorderPostView, mediaRecorderPreView, tvRecordingTime,
          viewPopupSlider);
    }
    // getResourceName gives the package:id/entry form. For example, a missing iv_center_send, the
    // ninth lookup, is reported after the eight before it have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
