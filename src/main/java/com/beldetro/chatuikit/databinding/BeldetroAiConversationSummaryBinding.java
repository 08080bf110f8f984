/*
 * Holds references to the conversation summary layout: a linear-layout root, a title bar with a
 * title text and close icon, and loading, loaded, shimmer and error containers under the same ids
 * the starter binding uses. That makes twelve required children in all. inflate builds the tree
 * and passes it to bind, which resolves each child by id in the order of the field list and builds
 * the holder only when every child exists. Callers then reach each view through public final
 * fields and the root through getRoot; the class keeps no other state.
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

public final class BeldetroAiConversationSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorViewLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout loadedViewParentLayout;

  @NonNull
  public final LinearLayout loadingViewLayout;

  @NonNull
  public final LinearLayout loadingViewParentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final LinearLayout shimmerParentLayout;

  @NonNull
  public final RecyclerView shimmerRecyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvError;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null; the
   * constructor itself does no checking.
   */
  private BeldetroAiConversationSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorViewLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout loadedViewParentLayout, @NonNull LinearLayout loadingViewLayout,
      @NonNull LinearLayout loadingViewParentLayout, @NonNull RecyclerView recyclerView,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull LinearLayout shimmerParentLayout, @NonNull RecyclerView shimmerRecyclerview,
      @NonNull TextView title, @NonNull LinearLayout titleBar, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.errorViewLayout = errorViewLayout;
    this.ivClose = ivClose;
    this.loadedViewParentLayout = loadedViewParentLayout;
    this.loadingViewLayout = loadingViewLayout;
    this.loadingViewParentLayout = loadingViewParentLayout;
    this.recyclerView = recyclerView;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerParentLayout = shimmerParentLayout;
    this.shimmerRecyclerview = shimmerRecyclerview;
    this.title = title;
    this.titleBar = titleBar;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiConversationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiConversationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters, because attachToRoot is false.
    // Attachment is left to the addView call that follows.
    View root = inflater.inflate(R.layout.beldetro_ai_conversation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiConversationSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step overwrites id before its lookup, so on a break id names exactly the view that
    // failed. For a layout missing both title and tv_error, title is reported, since it is checked
    // first.
    missingId: {
      id = R.id.error_view_layout;
      LinearLayout errorViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loaded_view_parent_layout;
      LinearLayout loadedViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadedViewParentLayout == null) {
        break missingId;
      }

      id = R.id.loading_view_layout;
      LinearLayout loadingViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewLayout == null) {
        break missingId;
      }

      id = R.id.loading_view_parent_layout;
      LinearLayout loadingViewParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewParentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      // The generic result of findChildViewById is cast to BeldeTroShimmerFrameLayout here. A
      // different view class under shimmer_effect_frame throws ClassCastException rather than the
      // missing-view exception.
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

      // title and title_bar are looked up separately among the root's descendants, and
      // findChildViewById does not require title to sit inside title_bar. Moving it elsewhere in
      // the layout therefore does not break binding.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // All twelve lookups have succeeded at this point. The root cast demands a LinearLayout at
      // the top of the layout; otherwise ClassCastException is thrown instead of the missing-view
      // message.
      return new BeldetroAiConversationSummaryBinding((LinearLayout) rootView, errorViewLayout,
          ivClose, loadedViewParentLayout, loadingViewLayout, loadingViewParentLayout, recyclerView,
          shimmerEffectFrame, shimmerParentLayout, shimmerRecyclerview, title, titleBar, tvError);
    }
    // getResourceName yields the package:id/name form, so a missing iv_close gives a message
    // ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
