/*
 * Wraps the inflated suggestion list layout and holds typed references to its LinearLayout root,
 * two RecyclerViews and a BeldeTroShimmerFrameLayout. Both inflate overloads end in bind. bind
 * looks up each required child beneath the root and then either builds the holder or throws
 * NullPointerException naming the missing id. The root is stored twice, as rootView and as
 * parentLayout, so the two fields always refer to the same object.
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
import com.beldetro.chatuikit.shimmer.BeldeTroShimmerFrameLayout;

public final class BeldetroSuggestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerViewSuggestionList;

  @NonNull
  public final BeldeTroShimmerFrameLayout shimmerEffectFrame;

  @NonNull
  public final RecyclerView shimmerRecyclerViewSuggestion;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each child field refers to
   * a view that was actually found.
   */
  private BeldetroSuggestionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull RecyclerView recyclerViewSuggestionList,
      @NonNull BeldeTroShimmerFrameLayout shimmerEffectFrame,
      @NonNull RecyclerView shimmerRecyclerViewSuggestion) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.recyclerViewSuggestionList = recyclerViewSuggestionList;
    this.shimmerEffectFrame = shimmerEffectFrame;
    this.shimmerRecyclerViewSuggestion = shimmerRecyclerViewSuggestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSuggestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout width and height attributes are not turned into
    // LayoutParams. Pass a container to the other overload when those sizes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSuggestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.beldetro_suggestion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSuggestionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is cast here, so a root that is not a LinearLayout fails with
      // ClassCastException before any child lookup.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.recycler_view_suggestion_list;
      // The RecyclerView lookups come before the shimmer frame. The first null found decides which
      // id the exception names.
      RecyclerView recyclerViewSuggestionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSuggestionList == null) {
        break missingId;
      }

      id = R.id.shimmer_effect_frame;
      BeldeTroShimmerFrameLayout shimmerEffectFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEffectFrame == null) {
        break missingId;
      }

      id = R.id.shimmer_recycler_view_suggestion;
      RecyclerView shimmerRecyclerViewSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (shimmerRecyclerViewSuggestion == null) {
        break missingId;
      }

      return new BeldetroSuggestionListBinding((LinearLayout) rootView, parentLayout,
          recyclerViewSuggestionList, shimmerEffectFrame, shimmerRecyclerViewSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
