/*
 * Binds a call-log screen layout whose LinearLayout root carries a toolbar, a RecyclerView list, a
 * shimmer frame with its own placeholder RecyclerView, empty and error panels with images and
 * titles, a retry button and a separator view. inflate creates the tree and calls bind, which
 * walks nineteen id lookups in a fixed order, treats the root itself as parentLayout, and passes
 * all twenty views plus the root to a private constructor. Any missing child ends the walk at that
 * id and throws, so a returned binding never holds a null field.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallLogsBinding implements ViewBinding {
  /**
   * rootView and parentLayout end up referencing the same LinearLayout; the private field backs
   * getRoot while parentLayout offers that view to callers under its layout name.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MaterialButton, so the view with id btn_retry must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final LinearLayout errorStateView;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final ImageView ivErrorState;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerviewList;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerviewList;

  @NonNull
  public final ImageView toolbarBackIcon;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final LinearLayout toolbarOverflowMenu;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEmptyStateSubtitle;

  @NonNull
  public final TextView tvEmptyStateTitle;

  @NonNull
  public final TextView tvErrorStateSubtitle;

  @NonNull
  public final TextView tvErrorStateTitle;

  /**
   * Typed as plain View, so any widget carrying the id view_separator satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Parameter order matches the argument order in bind; swapping two same-typed arguments, such as
   * two of the four state TextViews, would still compile but bind the wrong views.
   */
  private BeldetroCallLogsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout customLayout, @NonNull LinearLayout emptyStateView,
      @NonNull LinearLayout errorStateView, @NonNull ImageView ivEmptyState,
      @NonNull ImageView ivErrorState, @NonNull LinearLayout parentLayout,
      @NonNull RecyclerView recyclerviewList, @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout, @NonNull RecyclerView shimmerRecyclerviewList,
      @NonNull ImageView toolbarBackIcon, @NonNull LinearLayout toolbarLayout,
      @NonNull LinearLayout toolbarOverflowMenu, @NonNull TextView toolbarTitle,
      @NonNull TextView tvEmptyStateSubtitle, @NonNull TextView tvEmptyStateTitle,
      @NonNull TextView tvErrorStateSubtitle, @NonNull TextView tvErrorStateTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.customLayout = customLayout;
    this.emptyStateView = emptyStateView;
    this.errorStateView = errorStateView;
    this.ivEmptyState = ivEmptyState;
    this.ivErrorState = ivErrorState;
    this.parentLayout = parentLayout;
    this.recyclerviewList = recyclerviewList;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerviewList = shimmerRecyclerviewList;
    this.toolbarBackIcon = toolbarBackIcon;
    this.toolbarLayout = toolbarLayout;
    this.toolbarOverflowMenu = toolbarOverflowMenu;
    this.toolbarTitle = toolbarTitle;
    this.tvEmptyStateSubtitle = tvEmptyStateSubtitle;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvErrorStateSubtitle = tvErrorStateSubtitle;
    this.tvErrorStateTitle = tvErrorStateTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached tree the caller must place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed here, with attach false, so the inflater can derive the root's
    // LayoutParams from it; attaching is left to the addView step.
    View root = inflater.inflate(R.layout.beldetro_call_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallLogsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first records its id, so the failure path after the block can report
    // exactly which child was missing; the walk stops at the first absent view.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.error_state_view;
      LinearLayout errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.iv_empty_state;
      ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyState == null) {
        break missingId;
      }

      id = R.id.iv_error_state;
      ImageView ivErrorState = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorState == null) {
        break missingId;
      }

      // parentLayout is the root itself, taken by cast rather than by lookup, since
      // ViewBindings.findChildViewById searches only below the root. A root of another type throws
      // ClassCastException here, after the six lookups above have already passed.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recyclerview_list;
      RecyclerView recyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewList == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      // The shimmer frame and its placeholder list are resolved separately from recyclerviewList,
      // so the layout must contain both RecyclerViews under distinct ids.
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_parent_layout;
      LinearLayout shimmerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParentLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_recyclerview_list;
      RecyclerView shimmerRecyclerviewList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerviewList == null) {
        break missingId;
      }

      id = R.id.toolbar_back_icon;
      ImageView toolbarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_overflow_menu;
      LinearLayout toolbarOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverflowMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_subtitle;
      TextView tvEmptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_state_title;
      TextView tvEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_state_subtitle;
      TextView tvErrorStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_state_title;
      TextView tvErrorStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorStateTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // view_separator is the last of the nineteen lookups, so a missing separator is only
      // reported once all eighteen earlier views have been found.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held as
      // parentLayout.
      return new BeldetroCallLogsBinding((LinearLayout) rootView, btnRetry, customLayout,
          emptyStateView, errorStateView, ivEmptyState, ivErrorState, parentLayout, recyclerviewList,
          shimmerEffectFrame, shimmerParentLayout, shimmerRecyclerviewList, toolbarBackIcon,
          toolbarLayout, toolbarOverflowMenu, toolbarTitle, tvEmptyStateSubtitle, tvEmptyStateTitle,
          tvErrorStateSubtitle, tvErrorStateTitle, viewSeparator);
    }
    // Example: if every view up to toolbar_title exists but tv_empty_state_subtitle does not, id
    // is R.id.tv_empty_state_subtitle and the exception text ends in id/tv_empty_state_subtitle;
    // views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
