/*
 * Inflates the suggestion list placeholder item and binds its avatar and name views, both typed as
 * plain View. bind finds the two ids in order, avatar first, and builds the holder only if both
 * exist. Otherwise it throws a NullPointerException naming the first missing resource.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class ShimmerBeldetroSuggestionListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View shimmerSuggestionItemAvatar;

  @NonNull
  public final View shimmerSuggestionItemName;

  private ShimmerBeldetroSuggestionListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull View shimmerSuggestionItemAvatar, @NonNull View shimmerSuggestionItemName) {
    this.rootView = rootView;
    this.shimmerSuggestionItemAvatar = shimmerSuggestionItemAvatar;
    this.shimmerSuggestionItemName = shimmerSuggestionItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBeldetroSuggestionListItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBeldetroSuggestionListItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachToParent is handled by addView below, so bind
    // always receives the item root.
    View root = inflater.inflate(R.layout.shimmer_beldetro_suggestion_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBeldetroSuggestionListItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: if both ids are absent, the avatar check breaks out first and the error names
      // shimmer_suggestion_item_avatar; the name id is never checked.
      id = R.id.shimmer_suggestion_item_avatar;
      View shimmerSuggestionItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSuggestionItemAvatar == null) {
        break missingId;
      }

      id = R.id.shimmer_suggestion_item_name;
      View shimmerSuggestionItemName = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSuggestionItemName == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when both children are present.
      return new ShimmerBeldetroSuggestionListItemsBinding((LinearLayout) rootView,
          shimmerSuggestionItemAvatar, shimmerSuggestionItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
