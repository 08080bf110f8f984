/*
 * Binds the conversation-list screen layout, whose root is a LinearLayout, to typed fields.
 * Twenty-four children are found by id, and parentLayout is the root itself. The layout carries
 * two RecyclerViews, one in the list area and one under the shimmer views, alongside toolbar,
 * search-box, empty-state and error-state views. bind requires all of them together, so a layout
 * variant lacking any one cannot be bound. Creation runs through an inflate overload into bind and
 * then the private constructor, or through bind alone for an already inflated view. bind either
 * returns a fully populated binding or throws, naming the first missing id. The binding only
 * stores references and sets no visibility, text or listeners.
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

public final class BeldetroConversationsListViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot and passed the same cast object as parentLayout, so the two fields
   * never differ.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final LinearLayout errorStateView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDiscardSelection;

  @NonNull
  public final ImageView ivEmptyConversations;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivSubmitSelection;

  @NonNull
  public final LinearLayout overflowMenuLayout;

  /**
   * Filled by casting the root, not by an id lookup, because the lookup helper does not match the
   * root view itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Both this and shimmerRecyclerview are RecyclerView, so only the id in bind decides which view
   * lands in which field; swapping the ids would still compile.
   */
  @NonNull
  public final RecyclerView recyclerviewConversationsList;

  @NonNull
  public final BeldeTroSearchBox searchBox;

  @NonNull
  public final LinearLayout searchBoxLayout;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerview;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEmptyConversationsSubtitle;

  @NonNull
  public final TextView tvEmptyConversationsTitle;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under view_separator is accepted and callers get only
   * View methods.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Takes twenty-six positional arguments, many sharing a type such as LinearLayout, TextView or
   * ImageView. Reordering arguments in the call in bind would still compile but would cross-wire
   * fields, so both lists must stay in step.
   */
  private BeldetroConversationsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull LinearLayout customLayout,
      @NonNull LinearLayout emptyStateView, @NonNull LinearLayout errorStateView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDiscardSelection,
      @NonNull ImageView ivEmptyConversations, @NonNull ImageView ivError,
      @NonNull ImageView ivSubmitSelection, @NonNull LinearLayout overflowMenuLayout,
      @NonNull LinearLayout parentLayout, @NonNull RecyclerView recyclerviewConversationsList,
      @NonNull BeldeTroSearchBox searchBox, @NonNull LinearLayout searchBoxLayout,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout, @NonNull RecyclerView shimmerRecyclerview,
      @NonNull LinearLayout toolbar, @NonNull TextView tvEmptyConversationsSubtitle,
      @NonNull TextView tvEmptyConversationsTitle, @NonNull TextView tvErrorSubtitle,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.customLayout = customLayout;
    this.emptyStateView = emptyStateView;
    this.errorStateView = errorStateView;
    this.ivBack = ivBack;
    this.ivDiscardSelection = ivDiscardSelection;
    this.ivEmptyConversations = ivEmptyConversations;
    this.ivError = ivError;
    this.ivSubmitSelection = ivSubmitSelection;
    this.overflowMenuLayout = overflowMenuLayout;
    this.parentLayout = parentLayout;
    this.recyclerviewConversationsList = recyclerviewConversationsList;
    this.searchBox = searchBox;
    this.searchBoxLayout = searchBoxLayout;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerview = shimmerRecyclerview;
    this.toolbar = toolbar;
    this.tvEmptyConversationsSubtitle = tvEmptyConversationsSubtitle;
    this.tvEmptyConversationsTitle = tvEmptyConversationsTitle;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.tvErrorTitle = tvErrorTitle;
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
   * Builds the view with no parent, so the root carries no container layout params until the
   * caller attaches it.
   */
  @NonNull
  public static BeldetroConversationsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; with false,
   * parent only shapes the root's layout params.
   */
  @NonNull
  public static BeldetroConversationsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not parent, so bind receives the
    // tree it expects.
    View root = inflater.inflate(R.layout.beldetro_conversations_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this screen layout and a LinearLayout; any other root class fails
   * the casts with ClassCastException.
   */
  @NonNull
  public static BeldetroConversationsListViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control leaves the block early it still names the view
    // that could not be found.
    int id;
    // Every missing view breaks out to the shared throw after this block; only a run with all
    // twenty-four lookups succeeding reaches the return.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById is generic in its return type, so a view with this id but another class
      // throws ClassCastException at this assignment instead of taking the missing-view path.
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

      id = R.id.iv_empty_conversations;
      ImageView ivEmptyConversations = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyConversations == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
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

      // Placed mid-block, so any absence among the first ten ids is reported before a
      // non-LinearLayout root would fail on this cast.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recyclerview_conversations_list;
      RecyclerView recyclerviewConversationsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewConversationsList == null) {
        break missingId;
      }

      id = R.id.search_box;
      // The same generic cast applies to this custom view type: a plain view under search_box
      // fails here rather than returning null.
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
      // The shimmer frame and its inner list are separate lookups, so both must be present even if
      // a caller only uses one.
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_parent_layout;
      LinearLayout shimmerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParentLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_recyclerview;
      RecyclerView shimmerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_conversations_subtitle;
      TextView tvEmptyConversationsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyConversationsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_conversations_title;
      TextView tvEmptyConversationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyConversationsTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_subtitle;
      TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_title;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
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
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as parentLayout, so getRoot() ==
      // parentLayout holds for every binding.
      return new BeldetroConversationsListViewBinding((LinearLayout) rootView, btnRetry,
          customLayout, emptyStateView, errorStateView, ivBack, ivDiscardSelection,
          ivEmptyConversations, ivError, ivSubmitSelection, overflowMenuLayout, parentLayout,
          recyclerviewConversationsList, searchBox, searchBoxLayout, shimmerEffectFrame,
          shimmerParentLayout, shimmerRecyclerview, toolbar, tvEmptyConversationsSubtitle,
          tvEmptyConversationsTitle, tvErrorSubtitle, tvErrorTitle, tvSelectionCount, tvTitle,
          viewSeparator);
    }
    // Example: with shimmer_recyclerview absent, id still equals R.id.shimmer_recyclerview, and
    // the message carries a name of the form package:id/shimmer_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing a missing view as an exception guarantees that no field of a returned binding is
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
