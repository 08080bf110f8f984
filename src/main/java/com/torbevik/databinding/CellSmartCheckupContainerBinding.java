/*
 * Binds the cell_smart_checkup_container layout: a LinearLayout root with a RecyclerView and a
 * title text view. inflate creates the views and passes the root to bind, which requires both
 * children and either returns a binding or throws with the first missing id. The binding only
 * stores references, so whatever uses rvCards must still give it an adapter and a layout manager.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellSmartCheckupContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final TytoTextView tvTitle;

  private CellSmartCheckupContainerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCards, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSmartCheckupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSmartCheckupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root matching layout params without attaching it.
    // The addView branch then attaches it, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.cell_smart_checkup_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSmartCheckupContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // rvCards is checked before tvTitle, so if both are missing only rvCards appears in the
      // exception message.
      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new CellSmartCheckupContainerBinding((LinearLayout) rootView, rvCards, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
