/*
 * Binds the cell_unidentified_exams_grouped_by_date layout to typed fields: its root
 * ConstraintLayout, a RecyclerView and a TytoTextView. Both inflate overloads hand the inflated
 * root to bind. bind looks up each child by id in a fixed order and either builds the immutable
 * binding or throws, naming the first id it could not find.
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

public final class CellUnidentifiedExamsGroupedByDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUnidentifiedExams;

  @NonNull
  public final TytoTextView tvDate;

  private CellUnidentifiedExamsGroupedByDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUnidentifiedExams, @NonNull TytoTextView tvDate) {
    this.rootView = rootView;
    this.rvUnidentifiedExams = rvUnidentifiedExams;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUnidentifiedExamsGroupedByDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUnidentifiedExamsGroupedByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_unidentified_exams_grouped_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUnidentifiedExamsGroupedByDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labeled block with id still holding that lookup's id. For
    // example, if the RecyclerView is found but tv_date is absent, id equals R.id.tv_date when the
    // exception below is built.
    missingId: {
      id = R.id.rv_unidentified_exams;
      RecyclerView rvUnidentifiedExams = ViewBindings.findChildViewById(rootView, id);
      if (rvUnidentifiedExams == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new CellUnidentifiedExamsGroupedByDateBinding((ConstraintLayout) rootView,
          rvUnidentifiedExams, tvDate);
    }
    // Converts the numeric id into its package:type/entry resource name so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
