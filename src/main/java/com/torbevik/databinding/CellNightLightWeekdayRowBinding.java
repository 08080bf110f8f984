/*
 * Binds the cell_night_light_weekday_row layout: it stores the ConstraintLayout root plus a
 * RecyclerView, a TytoTextView and a divider view, each found by id. The inflate overloads inflate
 * the layout and hand its root to bind. bind checks every child before the private constructor
 * runs and throws on the first absent one.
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

public final class CellNightLightWeekdayRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nightLightWeekdayGrid;

  @NonNull
  public final TytoTextView nightLightWeekdayRowTitle;

  /**
   * Typed as plain View, so any view class under that id satisfies the lookup, and callers get no
   * narrower type.
   */
  @NonNull
  public final View nightLightWeekdayTopDivider;

  private CellNightLightWeekdayRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nightLightWeekdayGrid,
      @NonNull TytoTextView nightLightWeekdayRowTitle,
      @NonNull View nightLightWeekdayTopDivider) {
    this.rootView = rootView;
    this.nightLightWeekdayGrid = nightLightWeekdayGrid;
    this.nightLightWeekdayRowTitle = nightLightWeekdayRowTitle;
    this.nightLightWeekdayTopDivider = nightLightWeekdayTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNightLightWeekdayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNightLightWeekdayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attach off; a caller asking to attach must also supply a parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.cell_night_light_weekday_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNightLightWeekdayRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is grid, title, divider, which fixes which id the error names when several
      // are absent; for example, a missing title and divider reports the title.
      id = R.id.night_light_weekday_grid;
      RecyclerView nightLightWeekdayGrid = ViewBindings.findChildViewById(rootView, id);
      if (nightLightWeekdayGrid == null) {
        break missingId;
      }

      id = R.id.night_light_weekday_row_title;
      TytoTextView nightLightWeekdayRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (nightLightWeekdayRowTitle == null) {
        break missingId;
      }

      id = R.id.night_light_weekday_top_divider;
      View nightLightWeekdayTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (nightLightWeekdayTopDivider == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; ViewBindings searches only beneath the root,
      // so the root's own type is checked only by this cast.
      return new CellNightLightWeekdayRowBinding((ConstraintLayout) rootView,
          nightLightWeekdayGrid, nightLightWeekdayRowTitle, nightLightWeekdayTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
