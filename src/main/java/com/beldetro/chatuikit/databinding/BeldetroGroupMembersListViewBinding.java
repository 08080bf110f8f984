/*
 * Binds the group-members screen: a toolbar with back, title, selection-count and discard/submit
 * controls, a search card, the member RecyclerView, a separate shimmer RecyclerView, and empty and
 * error panels with a retry button. inflate builds the screen from its layout resource and passes
 * the root to bind. bind looks up 27 children by id in a fixed order and throws on the first one
 * absent, so every field of a returned binding is non-null. parentLayout is not looked up; it is
 * the LinearLayout root itself. The binding holds nothing beyond these views.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.card.MaterialCardView;

public final class BeldetroGroupMembersListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyGroupMembersLayout;

  @NonNull
  public final LinearLayout errorGroupMembersLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MaterialCardView groupMemberSearchCard;

  @NonNull
  public final LinearLayout groupMembersCustomLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDiscardSelection;

  @NonNull
  public final ImageView ivEmptyGroupMembers;

  @NonNull
  public final ImageView ivErrorGroupMembers;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSubmitSelection;

  @NonNull
  public final LinearLayout overflowMenuLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerviewGroupMembersList;

  @NonNull
  public final MaterialButton retryBtn;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerviewGroupMembersList;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView tvEmptyGroupMembersSubtitle;

  @NonNull
  public final TextView tvEmptyGroupMembersTitle;

  @NonNull
  public final TextView tvErrorGroupMembersSubtitle;

  @NonNull
  public final TextView tvErrorGroupMembersTitle;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Takes the 28 public views in field order after the root. bind, its only caller, passes the
   * root twice: once as rootView and once as parentLayout.
   */
  private BeldetroGroupMembersListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyGroupMembersLayout,
      @NonNull LinearLayout errorGroupMembersLayout, @NonNull EditText etSearch,
      @NonNull MaterialCardView groupMemberSearchCard,
      @NonNull LinearLayout groupMembersCustomLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivDiscardSelection,
      @NonNull ImageView ivEmptyGroupMembers, @NonNull ImageView ivErrorGroupMembers,
      @NonNull ImageView ivSearch, @NonNull ImageView ivSubmitSelection,
      @NonNull LinearLayout overflowMenuLayout, @NonNull LinearLayout parentLayout,
      @NonNull RecyclerView recyclerviewGroupMembersList, @NonNull MaterialButton retryBtn,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout,
      @NonNull RecyclerView shimmerRecyclerviewGroupMembersList,
      @NonNull LinearLayout toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull TextView tvEmptyGroupMembersSubtitle, @NonNull TextView tvEmptyGroupMembersTitle,
      @NonNull TextView tvErrorGroupMembersSubtitle, @NonNull TextView tvErrorGroupMembersTitle,
      @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.emptyGroupMembersLayout = emptyGroupMembersLayout;
    this.errorGroupMembersLayout = errorGroupMembersLayout;
    this.etSearch = etSearch;
    this.groupMemberSearchCard = groupMemberSearchCard;
    this.groupMembersCustomLayout = groupMembersCustomLayout;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivDiscardSelection = ivDiscardSelection;
    this.ivEmptyGroupMembers = ivEmptyGroupMembers;
    this.ivErrorGroupMembers = ivErrorGroupMembers;
    this.ivSearch = ivSearch;
    this.ivSubmitSelection = ivSubmitSelection;
    this.overflowMenuLayout = overflowMenuLayout;
    this.parentLayout = parentLayout;
    this.recyclerviewGroupMembersList = recyclerviewGroupMembersList;
    this.retryBtn = retryBtn;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerviewGroupMembersList = shimmerRecyclerviewGroupMembersList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvEmptyGroupMembersSubtitle = tvEmptyGroupMembersSubtitle;
    this.tvEmptyGroupMembersTitle = tvEmptyGroupMembersTitle;
    this.tvErrorGroupMembersSubtitle = tvErrorGroupMembersSubtitle;
    this.tvErrorGroupMembersTitle = tvErrorGroupMembersTitle;
    this.tvSelectionCount = tvSelectionCount;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroGroupMembersListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroGroupMembersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach off. With attach on it would return parent instead
    // of the inflated screen, and bind would search the wrong view. Passing parent still gives the
    // root layout params suited to that container.
    View root = inflater.inflate(R.layout.beldetro_group_members_list_view, parent, false);
    if (attachToParent) {
      // Adding the view here keeps root as the view handed to bind. attachToParent set to true
      // needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroGroupMembersListViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so at a break it holds the missing id. For example, if
    // the first twelve views are found but overflow_menu_layout is absent, the block exits with id
    // equal to R.id.overflow_menu_layout, and that name goes into the exception.
    missingId: {
      id = R.id.empty_group_members_layout;
      // The result is assigned to the declared type, so a child that carries the id but has
      // another class throws ClassCastException here, not the missing-view error.
      LinearLayout emptyGroupMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroupMembersLayout == null) {
        break missingId;
      }

      id = R.id.error_group_members_layout;
      LinearLayout errorGroupMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorGroupMembersLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group_member_search_card;
      MaterialCardView groupMemberSearchCard = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberSearchCard == null) {
        break missingId;
      }

      id = R.id.group_members_custom_layout;
      LinearLayout groupMembersCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupMembersCustomLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_discard_selection;
      ImageView ivDiscardSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscardSelection == null) {
        break missingId;
      }

      id = R.id.iv_empty_group_members;
      ImageView ivEmptyGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyGroupMembers == null) {
        break missingId;
      }

      id = R.id.iv_error_group_members;
      ImageView ivErrorGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorGroupMembers == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      // This cast runs only after the first thirteen lookups succeed. A missing child among them
      // is reported before a root of the wrong type would fail here with ClassCastException.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recyclerview_group_members_list;
      RecyclerView recyclerviewGroupMembersList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewGroupMembersList == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_parent_layout;
      LinearLayout shimmerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParentLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_recyclerview_group_members_list;
      // Searched separately from the main list; the shimmer frame and its parent layout must also
      // be present before this lookup is reached.
      RecyclerView shimmerRecyclerviewGroupMembersList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerviewGroupMembersList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty_group_members_subtitle;
      TextView tvEmptyGroupMembersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGroupMembersSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_group_members_title;
      TextView tvEmptyGroupMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGroupMembersTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_group_members_subtitle;
      TextView tvErrorGroupMembersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGroupMembersSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_error_group_members_title;
      TextView tvErrorGroupMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorGroupMembersTitle == null) {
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
      // Assigned to View, so this lookup can fail only when the id is absent, never on the child's
      // class.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all 27 lookups have succeeded. The root is cast again for rootView, so
      // rootView and parentLayout end up as the same object.
      return new BeldetroGroupMembersListViewBinding((LinearLayout) rootView,
          emptyGroupMembersLayout, errorGroupMembersLayout, etSearch, groupMemberSearchCard,
          groupMembersCustomLayout, ivBack, ivClear, ivDiscardSelection, ivEmptyGroupMembers,
          ivErrorGroupMembers, ivSearch, ivSubmitSelection, overflowMenuLayout, parentLayout,
          recyclerviewGroupMembersList, retryBtn, shimmerEffectFrame, shimmerParentLayout,
          shimmerRecyclerviewGroupMembersList, toolbar, toolbarLayout, tvEmptyGroupMembersSubtitle,
          tvEmptyGroupMembersTitle, tvErrorGroupMembersSubtitle, tvErrorGroupMembersTitle,
          tvSelectionCount, tvTitle, viewSeparator);
    }
    // The message carries the full resource name of the last id tried, so the failing layout entry
    // is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
