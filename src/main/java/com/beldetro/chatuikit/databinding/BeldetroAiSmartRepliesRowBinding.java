/*
 * Gives typed access to the two child views of the beldetro_ai_smart_replies_row layout. bind
 * looks them up from either a freshly inflated tree or one the caller supplies.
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

/**
 * Binds the beldetro_ai_smart_replies_row layout: a LinearLayout root holding the message card
 * and its text.
 */
public final class BeldetroAiSmartRepliesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView messageCard;

  @NonNull
  public final TextView tvMessage;

  private BeldetroAiSmartRepliesRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView messageCard, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.messageCard = messageCard;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAiSmartRepliesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAiSmartRepliesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches separately, so bind receives the
    // row's own root rather than the parent. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.beldetro_ai_smart_replies_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAiSmartRepliesRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // message_card is checked before tv_message, so if both are absent the message names
      // message_card.
      id = R.id.message_card;
      MaterialCardView messageCard = ViewBindings.findChildViewById(rootView, id);
      if (messageCard == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException, not the NullPointerException below, when the
      // root is not a LinearLayout.
      return new BeldetroAiSmartRepliesRowBinding((LinearLayout) rootView, messageCard, tvMessage);
    }
    // Reached only by a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
