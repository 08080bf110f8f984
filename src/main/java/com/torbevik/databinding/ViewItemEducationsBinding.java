/*
 * Wraps the view_item_educations layout in a holder for its ConstraintLayout root and four
 * children: a header ConstraintLayout, a RecyclerView and two TytoTextViews. inflate builds the
 * tree and hands its root to bind. bind looks up the four ids in field order and builds the holder
 * only when all of them are found.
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

public final class ViewItemEducationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is found by id below the root, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * The holder only exposes the RecyclerView; nothing here sets a layout manager or an adapter on
   * it.
   */
  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TytoTextView tvSubTitle;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemEducationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull RecyclerView rvTasks,
      @NonNull TytoTextView tvSubTitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.rvTasks = rvTasks;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemEducationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemEducationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent only through the explicit addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_educations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemEducationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The order is clHeader, rvTasks, tvSubTitle, tvTitle, and the id left in place at the break
    // is the one reported. For example, if rvTasks and tvTitle are both absent, the message names
    // rvTasks.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewItemEducationsBinding((ConstraintLayout) rootView, clHeader, rvTasks,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
