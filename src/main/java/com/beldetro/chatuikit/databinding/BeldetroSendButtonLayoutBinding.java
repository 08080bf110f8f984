/*
 * Binds the layout beldetro_send_button_layout. Its RelativeLayout root is exposed both through
 * getRoot and as sendButton, next to an ImageView and a MaterialCardView. bind searches beneath
 * the root for iv_send_btn and then send_button_card, stopping at the first one missing, and casts
 * the root itself instead of searching for it.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroSendButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSendBtn;

  /**
   * Same object as the private rootView.
   */
  @NonNull
  public final RelativeLayout sendButton;

  @NonNull
  public final MaterialCardView sendButtonCard;

  private BeldetroSendButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSendBtn, @NonNull RelativeLayout sendButton,
      @NonNull MaterialCardView sendButtonCard) {
    this.rootView = rootView;
    this.ivSendBtn = ivSendBtn;
    this.sendButton = sendButton;
    this.sendButtonCard = sendButtonCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSendButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSendButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.beldetro_send_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSendButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_send_btn;
      ImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSendBtn == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. A missing iv_send_btn is reported first,
      // but a root of another type throws ClassCastException before send_button_card is checked.
      RelativeLayout sendButton = (RelativeLayout) rootView;

      id = R.id.send_button_card;
      MaterialCardView sendButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonCard == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as sendButton.
      return new BeldetroSendButtonLayoutBinding((RelativeLayout) rootView, ivSendBtn, sendButton,
          sendButtonCard);
    }
    // id still holds the last id tried, which is the one whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
