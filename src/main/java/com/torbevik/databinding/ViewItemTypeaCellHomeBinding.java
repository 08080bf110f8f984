/*
 * Binds the home variant of the type-A cell. Its FrameLayout root holds three ConstraintLayouts,
 * an additional-info icon and text, an image visual, a header, a pending-exams row with its own
 * visual and text, a no-additional-cost label, a bottom spacer and a buttons view. Either inflate
 * overload builds the tree and hands it to bind. bind checks all thirteen children by id and
 * returns an immutable holder only when every one is found. A missing child raises a
 * NullPointerException that names the first absent id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;
import com.torbevik.ui.widget.feeds_cell_buttons.FeedsCellButtonsView;

public final class ViewItemTypeaCellHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout clLeftPart;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final ImageView ivAdditionalInfo;

  @NonNull
  public final LinearLayout pendingExamsLayout;

  @NonNull
  public final TytoTextView pendingExamsTextView;

  /**
   * Two fields share the TytoUniversalVisual type and are told apart only by their ids,
   * pendingUniversalVisual and tuvImage.
   */
  @NonNull
  public final TytoUniversalVisual pendingUniversalVisual;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvAdditionalInfo;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvNoAdditionalCost;

  @NonNull
  public final FeedsCellButtonsView viewCellButtons;

  /**
   * Parameters follow the same order as the lookups in bind, which is the only caller because the
   * constructor is private.
   */
  private ViewItemTypeaCellHomeBinding(@NonNull FrameLayout rootView, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout clLeftPart, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clMainContent, @NonNull ImageView ivAdditionalInfo,
      @NonNull LinearLayout pendingExamsLayout, @NonNull TytoTextView pendingExamsTextView,
      @NonNull TytoUniversalVisual pendingUniversalVisual, @NonNull TytoUniversalVisual tuvImage,
      @NonNull TytoTextView tvAdditionalInfo, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvNoAdditionalCost, @NonNull FeedsCellButtonsView viewCellButtons) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clLeftPart = clLeftPart;
    this.clMain = clMain;
    this.clMainContent = clMainContent;
    this.ivAdditionalInfo = ivAdditionalInfo;
    this.pendingExamsLayout = pendingExamsLayout;
    this.pendingExamsTextView = pendingExamsTextView;
    this.pendingUniversalVisual = pendingUniversalVisual;
    this.tuvImage = tuvImage;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvHeader = tvHeader;
    this.tvNoAdditionalCost = tvNoAdditionalCost;
    this.viewCellButtons = viewCellButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTypeaCellHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A short form for callers without a container: the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTypeaCellHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the FrameLayout root that bind casts; true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.view_item_typea_cell_home, parent, false);
    // A null parent with this flag set to true makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTypeaCellHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before every lookup, so the code after the block can report the exact view
    // that failed. With thirteen checks in sequence, a layout that lacks both cl_main_content and
    // tuvImage fails at the fourth check and reports cl_main_content.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cl_left_part;
      ConstraintLayout clLeftPart = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPart == null) {
        break missingId;
      }

      // clLeftPart, clMain and clMainContent are all ConstraintLayouts, so their ids decide which
      // field each one fills; the type alone does not.
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_main_content;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      id = R.id.ivAdditionalInfo;
      ImageView ivAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.pendingExamsLayout;
      LinearLayout pendingExamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingExamsLayout == null) {
        break missingId;
      }

      id = R.id.pendingExamsTextView;
      TytoTextView pendingExamsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pendingExamsTextView == null) {
        break missingId;
      }

      id = R.id.pendingUniversalVisual;
      TytoUniversalVisual pendingUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (pendingUniversalVisual == null) {
        break missingId;
      }

      // tuvImage and pendingUniversalVisual have the same type, so if their ids were swapped in
      // the layout, binding would still succeed but each field would point at the other view.
      id = R.id.tuvImage;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tvAdditionalInfo;
      TytoTextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_no_additional_cost;
      TytoTextView tvNoAdditionalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdditionalCost == null) {
        break missingId;
      }

      id = R.id.viewCellButtons;
      FeedsCellButtonsView viewCellButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewCellButtons == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException.
      return new ViewItemTypeaCellHomeBinding((FrameLayout) rootView, bottomSpace, clLeftPart,
          clMain, clMainContent, ivAdditionalInfo, pendingExamsLayout, pendingExamsTextView,
          pendingUniversalVisual, tuvImage, tvAdditionalInfo, tvHeader, tvNoAdditionalCost,
          viewCellButtons);
    }
    // The message carries the resource name from getResourceName, so the missing view shows as a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
