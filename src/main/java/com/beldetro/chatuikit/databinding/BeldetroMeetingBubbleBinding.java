/*
 * Inflates or wraps the beldetro_meeting_bubble layout and exposes fifteen of its descendants as
 * final fields: containers, text views, a scheduler header and a quick view. inflate only creates
 * the view tree and, if asked, attaches it; bind does the lookup work. bind finds each child by
 * ID, in alphabetical order of ID name, and stops at the first one that is absent. The private
 * constructor is reached only from bind, so an instance exists only when every lookup has
 * succeeded and the root is a LinearLayout.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.quickview.BeldeTroQuickView;
import com.beldetro.chatuikit.shared.views.schedulerbubble.SchedulerBubbleHeader;

/**
 * View holder for beldetro_meeting_bubble, binding fifteen descendant views. bind fails if any
 * one of them is absent.
 */
public final class BeldetroMeetingBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardMeet1;

  @NonNull
  public final LinearLayout emptyQuickSlotContainer;

  @NonNull
  public final LinearLayout llTimeZone;

  @NonNull
  public final LinearLayout meetingBubbleContainer;

  @NonNull
  public final SchedulerBubbleHeader meetingBubbleHeader;

  @NonNull
  public final BeldeTroQuickView quickView;

  @NonNull
  public final LinearLayout quickViewContainer;

  @NonNull
  public final TextView quickViewMessage;

  @NonNull
  public final LinearLayout scheduleHeaderContainer;

  @NonNull
  public final TextView tvMoreTime;

  @NonNull
  public final TextView tvNoQuickTimeSlotsAvailable;

  @NonNull
  public final TextView tvTimeZone3;

  @NonNull
  public final LinearLayout viewBottom;

  @NonNull
  public final TextView viewDivider;

  @NonNull
  public final LinearLayout viewMeetSchedule;

  private BeldetroMeetingBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardMeet1, @NonNull LinearLayout emptyQuickSlotContainer,
      @NonNull LinearLayout llTimeZone, @NonNull LinearLayout meetingBubbleContainer,
      @NonNull SchedulerBubbleHeader meetingBubbleHeader,
      @NonNull BeldeTroQuickView quickView, @NonNull LinearLayout quickViewContainer,
      @NonNull TextView quickViewMessage, @NonNull LinearLayout scheduleHeaderContainer,
      @NonNull TextView tvMoreTime, @NonNull TextView tvNoQuickTimeSlotsAvailable,
      @NonNull TextView tvTimeZone3, @NonNull LinearLayout viewBottom,
      @NonNull TextView viewDivider, @NonNull LinearLayout viewMeetSchedule) {
    this.rootView = rootView;
    this.cardMeet1 = cardMeet1;
    this.emptyQuickSlotContainer = emptyQuickSlotContainer;
    this.llTimeZone = llTimeZone;
    this.meetingBubbleContainer = meetingBubbleContainer;
    this.meetingBubbleHeader = meetingBubbleHeader;
    this.quickView = quickView;
    this.quickViewContainer = quickViewContainer;
    this.quickViewMessage = quickViewMessage;
    this.scheduleHeaderContainer = scheduleHeaderContainer;
    this.tvMoreTime = tvMoreTime;
    this.tvNoQuickTimeSlotsAvailable = tvNoQuickTimeSlotsAvailable;
    this.tvTimeZone3 = tvTimeZone3;
    this.viewBottom = viewBottom;
    this.viewDivider = viewDivider;
    this.viewMeetSchedule = viewMeetSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMeetingBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are dropped, because no parent is
    // available to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMeetingBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because addView below does the attaching. That
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_meeting_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMeetingBubbleBinding bind(@NonNull View rootView) {
    // id records the ID currently being looked up. The labeled block lets any failed lookup jump
    // straight to the shared error path with id still set to that child.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several are missing: only the first
      // absent one is named, with card_meet_1 ahead of all others.
      id = R.id.card_meet_1;
      LinearLayout cardMeet1 = ViewBindings.findChildViewById(rootView, id);
      if (cardMeet1 == null) {
        break missingId;
      }

      id = R.id.empty_quick_slot_container;
      LinearLayout emptyQuickSlotContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyQuickSlotContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_zone;
      LinearLayout llTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (llTimeZone == null) {
        break missingId;
      }

      id = R.id.meeting_bubble_container;
      LinearLayout meetingBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingBubbleContainer == null) {
        break missingId;
      }

      id = R.id.meeting_bubble_header;
      // findChildViewById infers its return type from this variable. A view with this ID that is
      // not a SchedulerBubbleHeader therefore fails here with ClassCastException, not with the
      // missing-view error.
      SchedulerBubbleHeader meetingBubbleHeader = ViewBindings.findChildViewById(rootView, id);
      if (meetingBubbleHeader == null) {
        break missingId;
      }

      id = R.id.quick_view;
      // As with the header, the quick view must be a BeldeTroQuickView, or this assignment throws
      // ClassCastException.
      BeldeTroQuickView quickView = ViewBindings.findChildViewById(rootView, id);
      if (quickView == null) {
        break missingId;
      }

      id = R.id.quick_view_container;
      LinearLayout quickViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickViewContainer == null) {
        break missingId;
      }

      id = R.id.quick_view_message;
      TextView quickViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (quickViewMessage == null) {
        break missingId;
      }

      id = R.id.schedule_header_container;
      LinearLayout scheduleHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_more_time;
      TextView tvMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTime == null) {
        break missingId;
      }

      id = R.id.tv_no_quick_time_slots_available;
      TextView tvNoQuickTimeSlotsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNoQuickTimeSlotsAvailable == null) {
        break missingId;
      }

      id = R.id.tv_time_zone3;
      TextView tvTimeZone3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone3 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      LinearLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // view_divider is typed as TextView here, so the layout must declare it as a TextView or a
      // subclass of it.
      TextView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_meet_schedule;
      LinearLayout viewMeetSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewMeetSchedule == null) {
        break missingId;
      }

      // The root cast comes after all fifteen lookups. A non-LinearLayout root that also lacks a
      // child therefore reports the missing child instead of failing the cast.
      return new BeldetroMeetingBubbleBinding((LinearLayout) rootView, cardMeet1,
          emptyQuickSlotContainer, llTimeZone, meetingBubbleContainer, meetingBubbleHeader,
          quickView, quickViewContainer, quickViewMessage, scheduleHeaderContainer, tvMoreTime,
          tvNoQuickTimeSlotsAvailable, tvTimeZone3, viewBottom, viewDivider, viewMeetSchedule);
    }
    // Worked case: if card_meet_1 and tv_more_time are both absent, the first lookup breaks with
    // id equal to R.id.card_meet_1. Only that name, of the form package:id/card_meet_1, appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
