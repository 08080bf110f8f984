/*
 * Binds the dialog_ccm_reminder_frequency_select_day_number layout, a ConstraintLayout root, to
 * its single required GridView, gridNumbers, which bind finds by id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class DialogCcmReminderFrequencySelectDayNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridNumbers;

  private DialogCcmReminderFrequencySelectDayNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridNumbers) {
    this.rootView = rootView;
    this.gridNumbers = gridNumbers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcmReminderFrequencySelectDayNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcmReminderFrequencySelectDayNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; addView attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ccm_reminder_frequency_select_day_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcmReminderFrequencySelectDayNumberBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a null lookup break past the return into the throw, with id still set
    // to the failed id.
    missingId: {
      id = R.id.grid_numbers;
      GridView gridNumbers = ViewBindings.findChildViewById(rootView, id);
      if (gridNumbers == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout, otherwise ClassCastException.
      return new DialogCcmReminderFrequencySelectDayNumberBinding((ConstraintLayout) rootView,
          gridNumbers);
    }
    // Only grid_numbers can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
