/*
 * Binds the cell_night_light_weekday_item layout to an object holding its ConstraintLayout root,
 * an ImageView and a TytoTextView found by id. Inflating passes the fresh root to bind, and bind
 * can also be called directly on an already-inflated view. It throws before construction if either
 * child is absent, so an instance always has both references set.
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

public final class CellNightLightWeekdayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nightLightWeekdayCheck;

  @NonNull
  public final TytoTextView nightLightWeekdayLabel;

  private CellNightLightWeekdayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nightLightWeekdayCheck,
      @NonNull TytoTextView nightLightWeekdayLabel) {
    this.rootView = rootView;
    this.nightLightWeekdayCheck = nightLightWeekdayCheck;
    this.nightLightWeekdayLabel = nightLightWeekdayLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNightLightWeekdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNightLightWeekdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the inflated root; attaching happens
    // separately below, so it can be skipped.
    View root = inflater.inflate(R.layout.cell_night_light_weekday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNightLightWeekdayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The check view is looked up first, so if both children are absent, the exception names
      // night_light_weekday_check.
      id = R.id.night_light_weekday_check;
      ImageView nightLightWeekdayCheck = ViewBindings.findChildViewById(rootView, id);
      if (nightLightWeekdayCheck == null) {
        break missingId;
      }

      id = R.id.night_light_weekday_label;
      TytoTextView nightLightWeekdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (nightLightWeekdayLabel == null) {
        break missingId;
      }

      return new CellNightLightWeekdayItemBinding((ConstraintLayout) rootView,
          nightLightWeekdayCheck, nightLightWeekdayLabel);
    }
    // At this point id holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
