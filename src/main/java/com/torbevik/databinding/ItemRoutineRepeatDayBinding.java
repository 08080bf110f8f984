/*
 * Gives typed access to the two children of the repeat-day item layout, a check ImageView and a
 * text label, under a LinearLayout root. inflate builds the layout and passes its root to bind.
 * bind finds each child by ID, fails on the first one absent, and keeps the found views in final
 * fields exposed as public fields and through getRoot.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ItemRoutineRepeatDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView routineRepeatDayCheck;

  @NonNull
  public final TytoTextView routineRepeatDayLabel;

  private ItemRoutineRepeatDayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView routineRepeatDayCheck, @NonNull TytoTextView routineRepeatDayLabel) {
    this.rootView = rootView;
    this.routineRepeatDayCheck = routineRepeatDayCheck;
    this.routineRepeatDayLabel = routineRepeatDayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoutineRepeatDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoutineRepeatDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; a given parent only shapes layout params, and
    // attaching happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_routine_repeat_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoutineRepeatDayBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The check icon is looked up first, so a layout missing both children names
    // routine_repeat_day_check.
    missingId: {
      id = R.id.routine_repeat_day_check;
      ImageView routineRepeatDayCheck = ViewBindings.findChildViewById(rootView, id);
      if (routineRepeatDayCheck == null) {
        break missingId;
      }

      id = R.id.routine_repeat_day_label;
      TytoTextView routineRepeatDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (routineRepeatDayLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRoutineRepeatDayBinding((LinearLayout) rootView, routineRepeatDayCheck,
          routineRepeatDayLabel);
    }
    // The message carries the resource name of the first missing ID, not the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
