/*
 * Gives typed access to the reaction list card: a MaterialCardView root that holds loading, error
 * and list sections, two RecyclerViews, a nested shimmer binding and two plain views. inflate
 * creates the tree and passes it to bind. bind resolves nine IDs in a fixed order, hands the
 * shimmer section to ShimmerBeldetroReactionListBinding, and then assembles an immutable holder. A
 * missing ID stops binding at the first gap and throws with that ID's resource name, so a partly
 * bound holder is never returned.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroReactionListBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot(), which returns it as a MaterialCardView.
   */
  @NonNull private final MaterialCardView rootView;

  /**
   * The same object as the root: bind casts the root instead of looking this view up by ID.
   */
  @NonNull public final MaterialCardView cardReactionList;

  @NonNull public final LinearLayout layoutErrorState;

  @NonNull public final LinearLayout layoutLoadingState;

  @NonNull public final LinearLayout layoutReactionList;

  @NonNull public final RecyclerView recyclerViewEmojis;

  @NonNull public final RecyclerView recyclerViewUsers;

  /**
   * A nested binding, not a view; its fields come from ShimmerBeldetroReactionListBinding.bind
   * applied to the shimmer_parent_layout view.
   */
  @NonNull public final ShimmerBeldetroReactionListBinding shimmerParentLayout;

  @NonNull public final TextView tvErrorState;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final View viewPopupSlider;

  @NonNull public final View viewSeparator;

  private BeldetroReactionListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardReactionList, @NonNull LinearLayout layoutErrorState,
      @NonNull LinearLayout layoutLoadingState, @NonNull LinearLayout layoutReactionList,
      @NonNull RecyclerView recyclerViewEmojis, @NonNull RecyclerView recyclerViewUsers,
      @NonNull ShimmerBeldetroReactionListBinding shimmerParentLayout,
      @NonNull TextView tvErrorState, @NonNull View viewPopupSlider, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.cardReactionList = cardReactionList;
    this.layoutErrorState = layoutErrorState;
    this.layoutLoadingState = layoutLoadingState;
    this.layoutReactionList = layoutReactionList;
    this.recyclerViewEmojis = recyclerViewEmojis;
    this.recyclerViewUsers = recyclerViewUsers;
    this.shimmerParentLayout = shimmerParentLayout;
    this.tvErrorState = tvErrorState;
    this.viewPopupSlider = viewPopupSlider;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply only layout params during inflation, and the view is added to
    // parent on the next line; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.beldetro_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroReactionListBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it names the view that was
    // missing. For example, if both layout_error_state and tv_error_state are absent, binding
    // stops at layout_error_state, and only that name appears in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException and not with the missing-ID exception.
      MaterialCardView cardReactionList = (MaterialCardView) rootView;

      id = R.id.layout_error_state;
      LinearLayout layoutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }

      id = R.id.layout_loading_state;
      LinearLayout layoutLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingState == null) {
        break missingId;
      }

      id = R.id.layout_reaction_list;
      LinearLayout layoutReactionList = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionList == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmojis;
      RecyclerView recyclerViewEmojis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmojis == null) {
        break missingId;
      }

      id = R.id.recycler_view_users;
      RecyclerView recyclerViewUsers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsers == null) {
        break missingId;
      }

      id = R.id.shimmer_parent_layout;
      // Looked up as a plain View because only the binding built from it is stored, not the view
      // itself.
      View shimmerParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerParentLayout == null) {
        break missingId;
      }
      // Views inside the shimmer section are resolved by ShimmerBeldetroReactionListBinding, not
      // by the lookups in this method.
      ShimmerBeldetroReactionListBinding binding_shimmerParentLayout = ShimmerBeldetroReactionListBinding.bind(shimmerParentLayout);

      id = R.id.tv_error_state;
      TextView tvErrorState = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorState == null) {
        break missingId;
      }

      id = R.id.view_popup_slider;
      View viewPopupSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupSlider == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardReactionList, so both fields
      // refer to one object.
      return new BeldetroReactionListBinding((MaterialCardView) rootView, cardReactionList,
          layoutErrorState, layoutLoadingState, layoutReactionList, recyclerViewEmojis,
          recyclerViewUsers, binding_shimmerParentLayout, tvErrorState, viewPopupSlider,
          viewSeparator);
    }
    // getResourceName gives the full resource name of the ID that was last assigned, which is the
    // first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
