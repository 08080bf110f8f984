/*
 * Holds typed references into the thread header layout: an inner LinearLayout, a RecyclerView and
 * a TextView under a LinearLayout root. inflate and bind both produce a holder whose three child
 * fields are all non-null. bind throws NullPointerException naming the first child it cannot find.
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

public final class BeldetroThreadHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout repliesLayout;

  @NonNull
  public final RecyclerView rvParentBubbleView;

  @NonNull
  public final TextView tvReplies;

  /**
   * Private, and bind is the only caller; it passes views it has already checked for null.
   */
  private BeldetroThreadHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout repliesLayout, @NonNull RecyclerView rvParentBubbleView,
      @NonNull TextView tvReplies) {
    this.rootView = rootView;
    this.repliesLayout = repliesLayout;
    this.rvParentBubbleView = rvParentBubbleView;
    this.tvReplies = tvReplies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroThreadHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroThreadHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false so that inflate returns the layout's root, which bind expects,
    // instead of the parent.
    View root = inflater.inflate(R.layout.beldetro_thread_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroThreadHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go replies_layout, rv_parent_bubble_view, then tv_replies. When more than one is
      // missing, the first in this order is reported.
      id = R.id.replies_layout;
      LinearLayout repliesLayout = ViewBindings.findChildViewById(rootView, id);
      if (repliesLayout == null) {
        break missingId;
      }

      id = R.id.rv_parent_bubble_view;
      RecyclerView rvParentBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (rvParentBubbleView == null) {
        break missingId;
      }

      id = R.id.tv_replies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      return new BeldetroThreadHeaderBinding((LinearLayout) rootView, repliesLayout,
          rvParentBubbleView, tvReplies);
    }
    // The failure surfaces as a NullPointerException whose text is the fixed prefix joined with
    // the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
