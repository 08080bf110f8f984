/*
 * Binds a section layout made of a title, a RecyclerView of days and two plain views. bind
 * resolves these four children in order and throws naming the first one missing, and both inflate
 * overloads end in bind. Nothing here sets an adapter or layout manager on rvDays, so a caller
 * must do that before the list can show items.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCcmReminderFrequencySelectSpecificDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TytoTextView tvTitle;

  private CellCcmReminderFrequencySelectSpecificDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull RecyclerView rvDays, @NonNull View topDivider,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rvDays = rvDays;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent only supplies layout params; the add below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_frequency_select_specific_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderFrequencySelectSpecificDayBinding bind(@NonNull View rootView) {
    int id;
    // A break skips to the throw below with id still holding the failed lookup; for example, with
    // rvDays absent, bottom_divider resolves, the break fires, and top_divider and tv_title are
    // never searched.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or a ClassCastException
      // is thrown.
      return new CellCcmReminderFrequencySelectSpecificDayBinding((ConstraintLayout) rootView,
          bottomDivider, rvDays, topDivider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
