/*
 * Collects typed references to the twelve views of a schedule layout with a LinearLayout root:
 * images, texts and layouts for a time, a duration, a time zone, an error message and a button
 * area. inflate creates the tree and passes it to bind. bind resolves every ID in a fixed order
 * and then returns an immutable holder, or throws naming the first ID it could not find.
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

public final class BeldetroScheduleViewBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot(); it is not among the twelve looked-up views.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout buttonViewHolder;

  @NonNull public final ImageView calenderImage;

  @NonNull public final ImageView clockImage;

  @NonNull public final TextView duration;

  @NonNull public final LinearLayout durationView;

  @NonNull public final TextView errorMessage;

  /**
   * Declared as a LinearLayout, not a Button, so any click behaviour has to be set through the
   * generic View API.
   */
  @NonNull public final LinearLayout scheduleBtn;

  @NonNull public final TextView scheduleTime;

  /**
   * Found by ID under the root, so it is a different view from the one getRoot() returns.
   */
  @NonNull public final LinearLayout scheduleView;

  @NonNull public final ImageView timeZoneIcon;

  @NonNull public final TextView timeZoneText;

  @NonNull public final LinearLayout timeZoneView;

  private BeldetroScheduleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonViewHolder, @NonNull ImageView calenderImage,
      @NonNull ImageView clockImage, @NonNull TextView duration,
      @NonNull LinearLayout durationView, @NonNull TextView errorMessage,
      @NonNull LinearLayout scheduleBtn, @NonNull TextView scheduleTime,
      @NonNull LinearLayout scheduleView, @NonNull ImageView timeZoneIcon,
      @NonNull TextView timeZoneText, @NonNull LinearLayout timeZoneView) {
    this.rootView = rootView;
    this.buttonViewHolder = buttonViewHolder;
    this.calenderImage = calenderImage;
    this.clockImage = clockImage;
    this.duration = duration;
    this.durationView = durationView;
    this.errorMessage = errorMessage;
    this.scheduleBtn = scheduleBtn;
    this.scheduleTime = scheduleTime;
    this.scheduleView = scheduleView;
    this.timeZoneIcon = timeZoneIcon;
    this.timeZoneText = timeZoneText;
    this.timeZoneView = timeZoneView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroScheduleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroScheduleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent is used only for layout params; the explicit addView
    // below runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.beldetro_schedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroScheduleViewBinding bind(@NonNull View rootView) {
    // id is updated before each of the twelve lookups, so after a break it still holds the failing
    // ID. Lookups follow the order of the checks below: if both clock_image and time_zone_text are
    // missing, only clock_image is reported.
    int id;
    missingId: {
      id = R.id.button_view_holder;
      LinearLayout buttonViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewHolder == null) {
        break missingId;
      }

      id = R.id.calender_image;
      // The generic lookup result is cast to ImageView on assignment; a layout entry of another
      // class under this ID fails with ClassCastException and not with the missing-view exception.
      ImageView calenderImage = ViewBindings.findChildViewById(rootView, id);
      if (calenderImage == null) {
        break missingId;
      }

      id = R.id.clock_image;
      ImageView clockImage = ViewBindings.findChildViewById(rootView, id);
      if (clockImage == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_view;
      LinearLayout durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.schedule_btn;
      LinearLayout scheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtn == null) {
        break missingId;
      }

      id = R.id.schedule_time;
      TextView scheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTime == null) {
        break missingId;
      }

      id = R.id.schedule_view;
      LinearLayout scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.time_zone_icon;
      ImageView timeZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneIcon == null) {
        break missingId;
      }

      id = R.id.time_zone_text;
      TextView timeZoneText = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneText == null) {
        break missingId;
      }

      id = R.id.time_zone_view;
      LinearLayout timeZoneView = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneView == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a root of the wrong type
      // surfaces here as ClassCastException.
      return new BeldetroScheduleViewBinding((LinearLayout) rootView, buttonViewHolder,
          calenderImage, clockImage, duration, durationView, errorMessage, scheduleBtn,
          scheduleTime, scheduleView, timeZoneIcon, timeZoneText, timeZoneView);
    }
    // Builds the message from the full resource name of the ID that was not found, which is easier
    // to match against the layout file than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
