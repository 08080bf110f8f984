/*
 * Wraps a reaction item layout whose root is a LinearLayout and holds typed references to its
 * spacer and its two text views, so callers never look them up again. Either inflate builds the
 * view tree and hands it to bind, or a caller passes a root it already has straight to bind. bind
 * finds each child by ID and then builds an immutable holder, or throws naming the first ID it
 * could not find.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroReactionItemLayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final Space spaceBetween;

  @NonNull public final TextView tvReactionCount;

  @NonNull public final TextView tvReactionEmoji;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull public final LinearLayout viewReactionChip;

  private BeldetroReactionItemLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull Space spaceBetween,
      @NonNull TextView tvReactionCount,
      @NonNull TextView tvReactionEmoji,
      @NonNull LinearLayout viewReactionChip) {
    this.rootView = rootView;
    this.spaceBetween = spaceBetween;
    this.tvReactionCount = tvReactionCount;
    this.tvReactionEmoji = tvReactionEmoji;
    this.viewReactionChip = viewReactionChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroReactionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroReactionItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build matching layout params, and attaching
    // is done on the next line instead; when attachToParent is true, parent must be non-null for
    // addView to work.
    View root = inflater.inflate(R.layout.beldetro_reaction_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroReactionItemLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break out of the labeled block, it still
    // holds the ID that was not found. Lookups run in a fixed order, so only the first missing
    // view is reported.
    int id;
    missingId: {
      id = R.id.space_between;
      Space spaceBetween = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetween == null) {
        break missingId;
      }

      id = R.id.tv_reaction_count;
      TextView tvReactionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount == null) {
        break missingId;
      }

      id = R.id.tv_reaction_emoji;
      TextView tvReactionEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionEmoji == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException instead of the
      // NullPointerException below.
      LinearLayout viewReactionChip = (LinearLayout) rootView;

      return new BeldetroReactionItemLayoutBinding((LinearLayout) rootView, spaceBetween,
          tvReactionCount, tvReactionEmoji, viewReactionChip);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing
    // tv_reaction_count is reported by that name and not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
