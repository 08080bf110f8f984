/*
 * Binds a quick-reaction chip made of a card with a text view inside it. inflate builds
 * beldetro_quick_reaction_view, can add it to a parent, and calls bind. bind uses the root card as
 * cardReactionChip and looks up tv_reaction by ID. A missing text view makes bind throw a
 * NullPointerException naming tv_reaction.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds typed views for the quick-reaction layout. The root must be a MaterialCardView that
 * contains tv_reaction.
 */
public final class BeldetroQuickReactionViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the root card under another name. getRoot returns the same object.
   */
  @NonNull
  public final MaterialCardView cardReactionChip;

  @NonNull
  public final TextView tvReaction;

  private BeldetroQuickReactionViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardReactionChip, @NonNull TextView tvReaction) {
    this.rootView = rootView;
    this.cardReactionChip = cardReactionChip;
    this.tvReaction = tvReaction;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroQuickReactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent and does not attach, so the chip is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroQuickReactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the chip card itself. When attachToParent is true, a non-null parent
    // is required, since addView is called on it.
    View root = inflater.inflate(R.layout.beldetro_quick_reaction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroQuickReactionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is not a lookup and never takes the missing-ID path. A root of another type
      // fails here with ClassCastException.
      MaterialCardView cardReactionChip = (MaterialCardView) rootView;

      // This lookup is the only one that can break out of the block.
      id = R.id.tv_reaction;
      TextView tvReaction = ViewBindings.findChildViewById(rootView, id);
      if (tvReaction == null) {
        break missingId;
      }

      return new BeldetroQuickReactionViewBinding((MaterialCardView) rootView, cardReactionChip,
          tvReaction);
    }
    // The message always names tv_reaction, because it is the only ID assigned before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
