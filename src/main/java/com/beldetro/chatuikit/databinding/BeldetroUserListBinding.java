/*
 * Binds the beldetro_user_list layout to twenty-four required views plus its root. inflate creates
 * the tree from the layout and hands the root to bind. bind searches for each id in a fixed order
 * and stops at the first one that is absent. On success the private constructor stores every view
 * in a final field. Because the constructor is reachable only through bind, every returned binding
 * has all its fields non-null. On failure bind throws a NullPointerException whose message names
 * the missing id, and nothing is returned.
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
import com.beldetro.chatuikit.shared.views.searchbox.BeldeTroSearchBox;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class BeldetroUserListBinding implements ViewBinding {
  /**
   * Root of the tree, which getRoot returns. bind casts the given view to LinearLayout, so other
   * root types are rejected.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields, the constructor parameters and the lookups in bind all appear in the same
   * order. Adding or removing a view means changing all three together.
   */
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout customLoadingLayout;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final LinearLayout errorStateView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiscardSelection;

  @NonNull
  public final ImageView ivEmptyState;

  @NonNull
  public final ImageView ivErrorState;

  @NonNull
  public final ImageView ivSubmitSelection;

  @NonNull
  public final LinearLayout overflowMenuLayout;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final BeldeTroSearchBox searchBox;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerviewList;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEmptyStateSubtitle;

  @NonNull
  public final TextView tvEmptyStateTitle;

  @NonNull
  public final TextView tvErrorStateSubtitle;

  @NonNull
  public final TextView tvErrorStateTitle;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so the view_separator lookup accepts any view type with that id.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Arguments are matched by position. Many parameters share a type (nine TextView-typed, six
   * LinearLayout, five ImageView), so swapping two of them still compiles but stores the wrong
   * views in the fields.
   */
  private BeldetroUserListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull LinearLayout customLoadingLayout,
      @NonNull LinearLayout emptyStateView, @NonNull LinearLayout errorStateView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDiscardSelection,
      @NonNull ImageView ivEmptyState, @NonNull ImageView ivErrorState,
      @NonNull ImageView ivSubmitSelection, @NonNull LinearLayout overflowMenuLayout,
      @NonNull RecyclerView recyclerViewList, @NonNull BeldeTroSearchBox searchBox,
      @NonNull LinearLayout searchBoxLayout,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout,
      @NonNull RecyclerView shimmerRecyclerviewList, @NonNull LinearLayout toolbar,
      @NonNull TextView tvEmptyStateSubtitle, @NonNull TextView tvEmptyStateTitle,
      @NonNull TextView tvErrorStateSubtitle, @NonNull TextView tvErrorStateTitle,
      @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.customLoadingLayout = customLoadingLayout;
    this.emptyStateView = emptyStateView;
    this.errorStateView = errorStateView;
    this.ivBack = ivBack;
    this.ivDiscardSelection = ivDiscardSelection;
    this.ivEmptyState = ivEmptyState;
    this.ivErrorState = ivErrorState;
    this.ivSubmitSelection = ivSubmitSelection;
    this.overflowMenuLayout = overflowMenuLayout;
    this.recyclerViewList = recyclerViewList;
    this.searchBox = searchBox;
    this.searchBoxLayout = searchBoxLayout;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerviewList = shimmerRecyclerviewList;
    this.toolbar = toolbar;
    this.tvEmptyStateSubtitle = tvEmptyStateSubtitle;
    this.tvEmptyStateTitle = tvEmptyStateTitle;
    this.tvErrorStateSubtitle = tvErrorStateSubtitle;
    this.tvErrorStateTitle = tvErrorStateTitle;
    this.tvSelectionCount = tvSelectionCount;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are built for the root and nothing is attached.
   */
  @NonNull
  public static BeldetroUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // LinearLayout. With true, the inflater would return parent instead. parent is still passed so
    // the root gets layout params from it.
    View root = inflater.inflate(R.layout.beldetro_user_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroUserListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw after this labeled block. id is
    // reassigned before every search, so at the throw it holds the id that failed. Earlier lookups
    // are unaffected, but their results are dropped along with the block.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById searches beneath rootView. A null result means no descendant carries
      // this id.
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.custom_loading_layout;
      LinearLayout customLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLoadingLayout == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_discard_selection;
      ImageView ivDiscardSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscardSelection == null) {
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

      id = R.id.iv_submit_selection;
      ImageView ivSubmitSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitSelection == null) {
        break missingId;
      }

      id = R.id.overflow_menu_layout;
      LinearLayout overflowMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (overflowMenuLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.search_box;
      BeldeTroSearchBox searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      LinearLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but a different class throws ClassCastException here rather than taking the break.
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

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tv_selection_count;
      TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Last check in the sequence. When the earlier twenty-three views are present and only this
      // one is absent, the message names view_separator.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeeded. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new BeldetroUserListBinding((LinearLayout) rootView, btnRetry, customLoadingLayout,
          emptyStateView, errorStateView, ivBack, ivDiscardSelection, ivEmptyState, ivErrorState,
          ivSubmitSelection, overflowMenuLayout, recyclerViewList, searchBox, searchBoxLayout,
          shimmerEffectFrame, shimmerParentLayout, shimmerRecyclerviewList, toolbar,
          tvEmptyStateSubtitle, tvEmptyStateTitle, tvErrorStateSubtitle, tvErrorStateTitle,
          tvSelectionCount, tvTitle, viewSeparator);
    }
    // getResourceName turns the failing int id into its package:id/entry name, so the message
    // points at the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
