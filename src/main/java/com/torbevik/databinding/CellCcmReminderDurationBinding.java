/*
 * Binds a duration section layout holding two plain views, a dropdown container with its value
 * text, three radio buttons, two nested constraint layouts and three TytoTextView labels. Both
 * inflate overloads lead to bind, which resolves all twelve children by id in a fixed order and
 * builds the binding only when every one is found. The first absent child stops the remaining
 * lookups and is named in a NullPointerException, so a layout edit that drops or renames an id
 * surfaces at bind time rather than at first use.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoRadioButton;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCcmReminderDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout dropdownContainer;

  /**
   * Declared as a plain TextView, unlike the other text fields here, which are TytoTextView.
   */
  @NonNull
  public final TextView dropdownValue;

  @NonNull
  public final ConstraintLayout durationDaysLayout;

  /**
   * The three radio button fields are bound independently; nothing in this class groups them or
   * keeps their checked states exclusive.
   */
  @NonNull
  public final TytoRadioButton durationDaysRadioButton;

  @NonNull
  public final TytoRadioButton durationEndDateRadioButton;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final TytoRadioButton durationNeverRadioButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TytoTextView tvDurationDatesLabel;

  @NonNull
  public final TytoTextView tvEndDate;

  @NonNull
  public final TytoTextView tvHint;

  /**
   * Private so instances come only from bind, which has already checked that every argument is a
   * found, non-null view.
   */
  private CellCcmReminderDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout dropdownContainer,
      @NonNull TextView dropdownValue, @NonNull ConstraintLayout durationDaysLayout,
      @NonNull TytoRadioButton durationDaysRadioButton,
      @NonNull TytoRadioButton durationEndDateRadioButton,
      @NonNull ConstraintLayout durationLayout,
      @NonNull TytoRadioButton durationNeverRadioButton, @NonNull View topDivider,
      @NonNull TytoTextView tvDurationDatesLabel, @NonNull TytoTextView tvEndDate,
      @NonNull TytoTextView tvHint) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dropdownContainer = dropdownContainer;
    this.dropdownValue = dropdownValue;
    this.durationDaysLayout = durationDaysLayout;
    this.durationDaysRadioButton = durationDaysRadioButton;
    this.durationEndDateRadioButton = durationEndDateRadioButton;
    this.durationLayout = durationLayout;
    this.durationNeverRadioButton = durationNeverRadioButton;
    this.topDivider = topDivider;
    this.tvDurationDatesLabel = tvDurationDatesLabel;
    this.tvEndDate = tvEndDate;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderDurationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the last id
    // tried.
    int id;
    // Lookups run in the order listed, so when several ids are missing only the first is reported;
    // for example, if only tvEndDate is absent, ten lookups succeed, the eleventh breaks, and
    // tv_hint is never searched.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dropdownContainer;
      // The local's type fixes the generic return of findChildViewById, so an id that matches a
      // view of the wrong class fails here with ClassCastException, not with the missing-id
      // message.
      LinearLayout dropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContainer == null) {
        break missingId;
      }

      id = R.id.dropdownValue;
      TextView dropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (dropdownValue == null) {
        break missingId;
      }

      id = R.id.durationDaysLayout;
      ConstraintLayout durationDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationDaysLayout == null) {
        break missingId;
      }

      id = R.id.durationDaysRadioButton;
      TytoRadioButton durationDaysRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (durationDaysRadioButton == null) {
        break missingId;
      }

      id = R.id.durationEndDateRadioButton;
      TytoRadioButton durationEndDateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (durationEndDateRadioButton == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      ConstraintLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.durationNeverRadioButton;
      TytoRadioButton durationNeverRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (durationNeverRadioButton == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvDurationDatesLabel;
      TytoTextView tvDurationDatesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDatesLabel == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TytoTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TytoTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new CellCcmReminderDurationBinding((ConstraintLayout) rootView, bottomDivider,
          dropdownContainer, dropdownValue, durationDaysLayout, durationDaysRadioButton,
          durationEndDateRadioButton, durationLayout, durationNeverRadioButton, topDivider,
          tvDurationDatesLabel, tvEndDate, tvHint);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
