/*
 * Binds the sticker extension button layout: a LinearLayout root with two required image views.
 * inflate creates the view and forwards to bind, which resolves both image views by id and fails
 * with a NullPointerException naming the first one absent.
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

@SuppressWarnings("AndroidLintUseContentDescription")
public final class BeldetroStickerExtensionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilledSticker;

  @NonNull
  public final ImageView ivSticker;

  private BeldetroStickerExtensionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilledSticker, @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.ivFilledSticker = ivFilledSticker;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroStickerExtensionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroStickerExtensionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind gets the inflated root; attaching, if requested, happens
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_sticker_extension_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroStickerExtensionButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_filled_sticker then iv_sticker; if both are missing, the message names
    // iv_filled_sticker because the block breaks on the first null.
    missingId: {
      id = R.id.iv_filled_sticker;
      ImageView ivFilledSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivFilledSticker == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      return new BeldetroStickerExtensionButtonBinding((LinearLayout) rootView, ivFilledSticker,
          ivSticker);
    }
    // getResourceName yields the full package:type/entry name for the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
