/*
 * Inflates the reaction list placeholder, whose root is a BeldeTroShimmerFrameLayout containing a
 * RecyclerView, and binds both. bind uses the root itself as shimmerEffectFrame and finds the
 * RecyclerView by id. If the RecyclerView is absent, bind throws with that id's resource name.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;

public final class ShimmerBeldetroReactionListBinding implements ViewBinding {
  @NonNull
  private final BeldeTroShimmerFrameLayout rootView;

  /**
   * Same instance as rootView, exposed under its own name; bind assigns it by a cast.
   */
  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  /**
   * The only view bind has to look up; a layout without it makes bind throw.
   */
  @NonNull
  public final RecyclerView shimmerRecyclerviewReactionList;

  private ShimmerBeldetroReactionListBinding(@NonNull BeldeTroShimmerFrameLayout rootView,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull RecyclerView shimmerRecyclerviewReactionList) {
    this.rootView = rootView;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerRecyclerviewReactionList = shimmerRecyclerviewReactionList;
  }

  @Override
  @NonNull
  public BeldeTroShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBeldetroReactionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the frame gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBeldetroReactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_beldetro_reaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBeldetroReactionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of any other class fails this cast before the RecyclerView lookup is tried.
      BeldeTroShimmerFrameLayout shimmerEffectFrame = (BeldeTroShimmerFrameLayout) rootView;

      id = R.id.shimmer_recyclerview_reaction_list;
      RecyclerView shimmerRecyclerviewReactionList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerviewReactionList == null) {
        break missingId;
      }

      return new ShimmerBeldetroReactionListBinding((BeldeTroShimmerFrameLayout) rootView,
          shimmerEffectFrame, shimmerRecyclerviewReactionList);
    }
    // Reached only through the break above, so id here is always
    // R.id.shimmer_recyclerview_reaction_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
