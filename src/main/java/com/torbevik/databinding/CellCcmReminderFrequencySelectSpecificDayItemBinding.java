/*
 * Binds one day entry layout: a check image and a day label under a ConstraintLayout root. bind
 * looks up iv_check and then tv_day, and the binding is built only if both are found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCcmReminderFrequencySelectSpecificDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TytoTextView tvDay;

  /**
   * Private so callers obtain an instance only through inflate or bind, which have verified both
   * children.
   */
  private CellCcmReminderFrequencySelectSpecificDayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull TytoTextView tvDay) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload arrives here with a null parent and no attaching, so the view
    // gets no parent layout params; a non-null parent with attach true adds the view once, through
    // addView.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_frequency_select_specific_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TytoTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new CellCcmReminderFrequencySelectSpecificDayItemBinding((ConstraintLayout) rootView,
          ivCheck, tvDay);
    }
    // Shared exit for both lookups: if iv_check is missing the message names it even when tv_day
    // is also missing, since the second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
