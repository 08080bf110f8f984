/*
 * Binds the cell_operational_container layout, whose root is a ConstraintLayout, to its two
 * required children: a LinearLayout and a RecyclerView. inflate builds the tree and hands the root
 * to bind. bind fails fast with the resource name of the first child it cannot find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class CellOperationalContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final RecyclerView rvTasks;

  private CellOperationalContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDots, @NonNull RecyclerView rvTasks) {
    this.rootView = rootView;
    this.llDots = llDots;
    this.rvTasks = rvTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOperationalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; when attachToParent is true, the root
   * is added explicitly and parent must be non-null.
   */
  @NonNull
  public static CellOperationalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_operational_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * llDots is checked before rvTasks. If both are absent, the exception names llDots.
   */
  @NonNull
  public static CellOperationalContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llDots;
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      // The typed assignment casts the found view, so a non-RecyclerView under rvTasks throws
      // ClassCastException.
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new CellOperationalContainerBinding((ConstraintLayout) rootView, llDots, rvTasks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
