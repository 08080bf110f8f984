/*
 * Binds a RecyclerView and two TytoTextViews from its layout to public final fields, with the
 * ConstraintLayout root available through getRoot. Each inflate method builds the tree and routes
 * it through bind. bind either returns a complete holder or throws a NullPointerException naming
 * the first id it could not find.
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

public final class FragmentUnidentifiedExamsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held. No adapter or layout manager is assigned here, so the caller must
   * supply both before the list shows rows.
   */
  @NonNull
  public final RecyclerView rvUnidentifiedExamsGroupedByDate;

  @NonNull
  public final TytoTextView tvDesc;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentUnidentifiedExamsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUnidentifiedExamsGroupedByDate, @NonNull TytoTextView tvDesc,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvUnidentifiedExamsGroupedByDate = rvUnidentifiedExamsGroupedByDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnidentifiedExamsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnidentifiedExamsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root, which bind requires.
    // Attaching is done separately by the addView below.
    View root = inflater.inflate(R.layout.fragment_unidentified_exams_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnidentifiedExamsListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This lookup runs first, so if the list view is absent the error names it even when both
      // text views are missing as well.
      id = R.id.rv_unidentified_exams_grouped_by_date;
      RecyclerView rvUnidentifiedExamsGroupedByDate = ViewBindings.findChildViewById(rootView, id);
      if (rvUnidentifiedExamsGroupedByDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TytoTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child was found.
      return new FragmentUnidentifiedExamsListBinding((ConstraintLayout) rootView,
          rvUnidentifiedExamsGroupedByDate, tvDesc, tvTitle);
    }
    // id holds the failed lookup's constant, so the message names exactly one missing view, the
    // first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
