/*
 * Gives typed access to the views of the beldetro_ai_smart_replies layout. Callers get an instance
 * from inflate, which builds the view tree from the layout resource and passes its root to bind.
 * They can also call bind on a tree they already hold. bind checks the ids one after another and
 * reaches the private constructor only when all are present, so a half-built binding never
 * escapes. The object keeps no state beyond its final view references, all taken from the same
 * tree.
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

/**
 * Binds the views of the beldetro_ai_smart_replies layout, whose root must be a LinearLayout.
 * Every field is looked up once in bind and is non-null afterwards. A layout missing any of the
 * twelve ids fails binding instead of giving a partly filled object.
 */
public final class BeldetroAiSmartRepliesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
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
   * Private, so every instance comes through bind, which has already checked each argument against
   * the tree.
   */
  private BeldetroAiSmartRepliesBinding(@NonNull LinearLayout rootView,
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
  public static BeldetroAiSmartRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; they come later,
    // when the view is added somewhere or the caller sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiSmartRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot stays false because inflating with true would return the parent rather than the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.beldetro_ai_smart_replies, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiSmartRepliesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The labelled block ends either in the return below or in a break, and only a break reaches
    // the error code after it.
    missingId: {
      // Ids are checked in this order, so when several are missing the error names the first
      // absent one. For a tree lacking both iv_close and tv_error, iv_close is reported.
      id = R.id.error_view_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so none of these ids can be matched by the root view.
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

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // child ids were found.
      return new BeldetroAiSmartRepliesBinding((LinearLayout) rootView, errorViewLayout, ivClose,
          loadedViewParentLayout, loadingViewLayout, loadingViewParentLayout, recyclerView,
          shimmerEffectFrame, shimmerParentLayout, shimmerRecyclerview, title, titleBar, tvError);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
