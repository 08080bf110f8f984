/*
 * Binds the type-A cell layout. Its FrameLayout root carries a main ConstraintLayout, an icon,
 * header and body text, a pending-exams row with its own visual and text, a no-additional-cost
 * label, a bottom spacer and a buttons view. Both inflate overloads pass the tree to bind, which
 * finds all ten children by id in a fixed order. It builds the holder only when each child is
 * present. The holder is immutable: every reference is fixed at construction and none is null.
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

public final class ViewItemTypeaCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final LinearLayout pendingExamsLayout;

  @NonNull
  public final TytoTextView pendingExamsTextView;

  @NonNull
  public final TytoUniversalVisual pendingUniversalVisual;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvNoAdditionalCost;

  @NonNull
  public final TytoTextView tvText;

  @NonNull
  public final FeedsCellButtonsView viewCellButtons;

  /**
   * Takes the root plus the ten children in the same order bind finds them; only bind calls it,
   * since it is private.
   */
  private ViewItemTypeaCellBinding(@NonNull FrameLayout rootView, @NonNull Space bottomSpace,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCellIcon,
      @NonNull LinearLayout pendingExamsLayout, @NonNull TytoTextView pendingExamsTextView,
      @NonNull TytoUniversalVisual pendingUniversalVisual, @NonNull TytoTextView tvHeader,
      @NonNull TytoTextView tvNoAdditionalCost, @NonNull TytoTextView tvText,
      @NonNull FeedsCellButtonsView viewCellButtons) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.clMain = clMain;
    this.ivCellIcon = ivCellIcon;
    this.pendingExamsLayout = pendingExamsLayout;
    this.pendingExamsTextView = pendingExamsTextView;
    this.pendingUniversalVisual = pendingUniversalVisual;
    this.tvHeader = tvHeader;
    this.tvNoAdditionalCost = tvNoAdditionalCost;
    this.tvText = tvText;
    this.viewCellButtons = viewCellButtons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTypeaCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the root carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemTypeaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root itself; passing true here
    // would return the parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.view_item_typea_cell, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTypeaCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ten lookups run in sequence, and each one first stores its id; the first null breaks out and
    // leaves id on the failing view. For example, if pendingExamsLayout and tvText are both
    // missing, the lookups stop at the fourth step, tvText is never checked, and only
    // pendingExamsLayout is reported.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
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

      // pendingUniversalVisual is a different widget type from the text views around it, so the
      // generic lookup casts to TytoUniversalVisual; a view of another type under this id throws
      // ClassCastException rather than returning null.
      id = R.id.pendingUniversalVisual;
      TytoUniversalVisual pendingUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (pendingUniversalVisual == null) {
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

      id = R.id.tvText;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewCellButtons;
      FeedsCellButtonsView viewCellButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewCellButtons == null) {
        break missingId;
      }

      // The FrameLayout cast requires the inflated or given view to have a FrameLayout root.
      return new ViewItemTypeaCellBinding((FrameLayout) rootView, bottomSpace, clMain, ivCellIcon,
          pendingExamsLayout, pendingExamsTextView, pendingUniversalVisual, tvHeader,
          tvNoAdditionalCost, tvText, viewCellButtons);
    }
    // getResourceName turns the numeric id into its qualified resource name for the message. A
    // NullPointerException is raised because a required non-null field could not be filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
