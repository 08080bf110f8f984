/*
 * Wraps an inflated item layout that holds one recycler view, so callers reach it through a typed
 * field rather than their own id lookups. Both inflate overloads create the layout and hand its
 * root to bind, which finds the recycler view, casts the root to a constraint layout and builds
 * the holder. bind can also be used alone on a view inflated elsewhere.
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

public final class ViewItemAcademyProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvProgressItemsList;

  private ViewItemAcademyProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvProgressItemsList) {
    this.rootView = rootView;
    this.rvProgressItemsList = rvProgressItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAcademyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAcademyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the item root itself rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_item_academy_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAcademyProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_progress_items_list;
      RecyclerView rvProgressItemsList = ViewBindings.findChildViewById(rootView, id);
      if (rvProgressItemsList == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a constraint layout.
      return new ViewItemAcademyProgressBinding((ConstraintLayout) rootView, rvProgressItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
