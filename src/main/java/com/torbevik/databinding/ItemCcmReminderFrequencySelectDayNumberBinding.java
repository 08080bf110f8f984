/*
 * Binds the item_ccm_reminder_frequency_select_day_number layout. inflate builds the view tree and
 * hands its root to bind, which finds the single tv_number child and wraps both views in an
 * immutable holder. Callers either inflate fresh views or call bind on an existing root, and
 * getRoot returns that same root.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemCcmReminderFrequencySelectDayNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvNumber;

  private ItemCcmReminderFrequencySelectDayNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCcmReminderFrequencySelectDayNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCcmReminderFrequencySelectDayNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never given to the inflater, so parent only supplies layout parameters
    // and the view is added by hand below. Passing true with a null parent therefore throws from
    // addView.
    View root = inflater.inflate(R.layout.item_ccm_reminder_frequency_select_day_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcmReminderFrequencySelectDayNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_number;
      TytoTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // The constructor runs only after every lookup has succeeded.
      return new ItemCcmReminderFrequencySelectDayNumberBinding((ConstraintLayout) rootView,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
