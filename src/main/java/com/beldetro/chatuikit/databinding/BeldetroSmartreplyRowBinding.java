/*
 * Binds the layout beldetro_smartreply_row: a LinearLayout root with a MaterialCardView card and a
 * TextView replyText. inflate creates the views, and bind resolves card and then replyText beneath
 * the root. The first one missing ends the lookup, and its resource name goes into the
 * NullPointerException.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroSmartreplyRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView replyText;

  private BeldetroSmartreplyRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.card = card;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSmartreplyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSmartreplyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root, which bind then casts.
    View root = inflater.inflate(R.layout.beldetro_smartreply_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSmartreplyRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // card is tried first, so a row lacking both children reports card.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the snake-case ids of the other lookups.
      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      // Casting after the lookups means a missing child is reported before a wrong root type.
      return new BeldetroSmartreplyRowBinding((LinearLayout) rootView, card, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
