/*
 * Both inflate overloads create the sticker bubble tree and hand its root to bind. bind performs a
 * single lookup and throws right away, naming the id, when it fails.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

/**
 * Typed handles to the views of beldetro_message_sticker_bubble: the root and its one required
 * ImageView.
 */
public final class BeldetroMessageStickerBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beldetroStickerBubbleImageView;

  private BeldetroMessageStickerBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beldetroStickerBubbleImageView) {
    this.rootView = rootView;
    this.beldetroStickerBubbleImageView = beldetroStickerBubbleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessageStickerBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); no parent params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageStickerBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the inflated LinearLayout, not parent. The explicit addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_message_sticker_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageStickerBubbleBinding bind(@NonNull View rootView) {
    int id = R.id.beldetro_sticker_bubble_image_view;
    ImageView beldetroStickerBubbleImageView = ViewBindings.findChildViewById(rootView, id);
    if (beldetroStickerBubbleImageView == null) {
      // getResourceName turns the numeric id into its package:type/entry name, so the message
      // names the missing view rather than a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only once the ImageView is found; a root of another type throws
    // ClassCastException here.
    return new BeldetroMessageStickerBubbleBinding((LinearLayout) rootView,
        beldetroStickerBubbleImageView);
  }
}
