/*
 * Binds a one-row layout whose LinearLayout root holds a single TextView, and exposes the root
 * both as rootView and as parentLayout. inflate creates the row and passes it to bind, which
 * throws if the time_slot view is absent.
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

public final class BeldetroTimeScheduleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView timeSlot;

  private BeldetroTimeScheduleRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView timeSlot) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.timeSlot = timeSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroTimeScheduleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate returns the root without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTimeScheduleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_time_schedule_row, parent, false);
    // attachToParent true with a null parent fails at addView. Otherwise the row is added after
    // inflation, so bind still receives the row's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTimeScheduleRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first, so a non-LinearLayout root throws ClassCastException before
      // time_slot is searched for.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.time_slot;
      TextView timeSlot = ViewBindings.findChildViewById(rootView, id);
      if (timeSlot == null) {
        break missingId;
      }

      return new BeldetroTimeScheduleRowBinding((LinearLayout) rootView, parentLayout, timeSlot);
    }
    // The only way here is the break after the failed time_slot lookup, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
