/*
 * Wraps an inflated calendar layout and exposes its LinearLayout root, a TextView and a
 * CalendarView as typed final fields. Both inflate overloads build the view tree and hand it to
 * bind, which looks up each child by id and throws as soon as one is absent, so a returned binding
 * always has both fields filled.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCalenderLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows the ViewBinding contract
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectDay;

  @NonNull
  public final CalendarView viewCalendar;

  private BeldetroCalenderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectDay, @NonNull CalendarView viewCalendar) {
    this.rootView = rootView;
    this.tvSelectDay = tvSelectDay;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCalenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCalenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive the root's LayoutParams from it;
    // the separate addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_calender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCalenderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that on a miss it still holds the failing id; if
      // tv_select_day is absent, the calendar lookup never runs and the message names
      // tv_select_day.
      id = R.id.tv_select_day;
      TextView tvSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDay == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      CalendarView viewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      return new BeldetroCalenderLayoutBinding((LinearLayout) rootView, tvSelectDay, viewCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
