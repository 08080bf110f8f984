/*
 * Gives typed access to the views of the beldetro_time_slot layout. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up nine required descendants by
 * id and stores them, with the root, in final fields. Both inflating a fresh tree and binding an
 * existing one go through bind, so a tree that lacks any of the nine ids fails at once with a
 * NullPointerException naming that id, and no partly filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroTimeSlotBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree, returned by getRoot. bind requires it to be a LinearLayout
   * because it casts the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView calenderImg;

  @NonNull
  public final ImageView noTimeSlotImage;

  @NonNull
  public final LinearLayout noTimeSlotLayout;

  @NonNull
  public final TextView noTimeSlotText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView separator;

  @NonNull
  public final LinearLayout slotViewLayout;

  @NonNull
  public final TextView tvSelectedDate;

  private BeldetroTimeSlotBinding(@NonNull LinearLayout rootView, @NonNull ImageView calenderImg,
      @NonNull ImageView noTimeSlotImage, @NonNull LinearLayout noTimeSlotLayout,
      @NonNull TextView noTimeSlotText, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectTime, @NonNull TextView separator,
      @NonNull LinearLayout slotViewLayout, @NonNull TextView tvSelectedDate) {
    this.rootView = rootView;
    this.calenderImg = calenderImg;
    this.noTimeSlotImage = noTimeSlotImage;
    this.noTimeSlotLayout = noTimeSlotLayout;
    this.noTimeSlotText = noTimeSlotText;
    this.recyclerView = recyclerView;
    this.selectTime = selectTime;
    this.separator = separator;
    this.slotViewLayout = slotViewLayout;
    this.tvSelectedDate = tvSelectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. The addView below does the attaching, so bind always receives
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.beldetro_time_slot, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTimeSlotBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, skipping the return. id
    // is set just before each search, so at the throw it holds the id that failed. Lookups run in
    // field order, so when several views are absent only the first in that order is named.
    missingId: {
      id = R.id.calender_img;
      ImageView calenderImg = ViewBindings.findChildViewById(rootView, id);
      if (calenderImg == null) {
        break missingId;
      }

      id = R.id.no_time_slot_image;
      ImageView noTimeSlotImage = ViewBindings.findChildViewById(rootView, id);
      if (noTimeSlotImage == null) {
        break missingId;
      }

      id = R.id.no_time_slot_layout;
      LinearLayout noTimeSlotLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTimeSlotLayout == null) {
        break missingId;
      }

      id = R.id.no_time_slot_text;
      TextView noTimeSlotText = ViewBindings.findChildViewById(rootView, id);
      if (noTimeSlotText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.slot_view_layout;
      LinearLayout slotViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_date;
      TextView tvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDate == null) {
        break missingId;
      }

      // The cast means any root that is not a LinearLayout fails with a ClassCastException, even
      // when all nine views were found.
      return new BeldetroTimeSlotBinding((LinearLayout) rootView, calenderImg, noTimeSlotImage,
          noTimeSlotLayout, noTimeSlotText, recyclerView, selectTime, separator, slotViewLayout,
          tvSelectedDate);
    }
    // The message carries the id's resource name, in the form package:id/entry, rather than its
    // bare integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
