/*
 * Binds the stream bubble content layout: a LinearLayout root with an error container, an avatar,
 * a RecyclerView and a shimmer text view, all required. inflate creates the view unattached and
 * forwards to bind, which looks the four children up by id in declared order and builds the
 * binding only when none is null.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.beldetro.chatuikit.shimmer.ShimmerTextView;

@SuppressWarnings("AndroidLintUseContentDescription")
public final class BeldetroStreamBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final BeldeTroAvatar ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerTextView streamShimmerTextView;

  /**
   * Private; bind is the only caller and passes the four children it has just checked for null.
   */
  private BeldetroStreamBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull BeldeTroAvatar ivAvatar,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerTextView streamShimmerTextView) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.streamShimmerTextView = streamShimmerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroStreamBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroStreamBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; attaching
    // happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_stream_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroStreamBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing child. If
    // error_layout is present but iv_avatar is not, id is R.id.iv_avatar when the block exits, and
    // recycler_view and streamShimmerTextView are never looked up.
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BeldeTroAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.streamShimmerTextView;
      ShimmerTextView streamShimmerTextView = ViewBindings.findChildViewById(rootView, id);
      if (streamShimmerTextView == null) {
        break missingId;
      }

      return new BeldetroStreamBubbleLayoutBinding((LinearLayout) rootView, errorLayout, ivAvatar,
          recyclerView, streamShimmerTextView);
    }
    // Any missing child ends here, so each failed bind reports only the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
