/*
 * Wraps the beldetro_time_slot_item layout. inflate builds the tree, and bind checks for the
 * single required child before storing it, with the root, in final fields.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.timeslotitem.BeldeTroTimeSlotItem;

/**
 * Binding for the time slot item layout. Its one required child is a BeldeTroTimeSlotItem.
 */
public final class BeldetroTimeSlotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroTimeSlotItem timeSchedulerItem;

  private BeldetroTimeSlotItemBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroTimeSlotItem timeSchedulerItem) {
    this.rootView = rootView;
    this.timeSchedulerItem = timeSchedulerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTimeSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTimeSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_time_slot_item, parent, false);
    // attachToParent true needs a non-null parent. Inflating with attachToRoot false and then
    // calling addView keeps the layout's own root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTimeSlotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If no descendant has this id, the break skips the return and the throw below names
      // time_scheduler_item.
      id = R.id.time_scheduler_item;
      BeldeTroTimeSlotItem timeSchedulerItem = ViewBindings.findChildViewById(rootView, id);
      if (timeSchedulerItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BeldetroTimeSlotItemBinding((LinearLayout) rootView, timeSchedulerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
