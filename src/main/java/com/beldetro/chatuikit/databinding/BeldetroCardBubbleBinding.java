/*
 * Exposes the card bubble layout's nine child views as typed fields: the card's outer containers,
 * its image and title, a form card, and a quick view block with its own container and message
 * text. Each inflate overload produces the view tree and forwards it to bind. bind looks the
 * children up one at a time and builds the binding only once none is missing. Nothing is looked up
 * again afterwards, so every field keeps the view found at bind time.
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
import com.beldetro.chatuikit.shared.views.imagebubble.BeldeTroImageBubble;
import com.beldetro.chatuikit.shared.views.quickview.BeldeTroQuickView;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroCardBubbleBinding implements ViewBinding {
  /**
   * Root LinearLayout handed out by getRoot; bind casts the incoming view to this type, so a
   * layout rooted in any other view class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardBase;

  @NonNull
  public final MaterialCardView cardBodyContainer;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final BeldeTroImageBubble cardImage;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final MaterialCardView formCard;

  @NonNull
  public final BeldeTroQuickView quickView;

  @NonNull
  public final LinearLayout quickViewContainer;

  @NonNull
  public final TextView quickViewMessage;

  private BeldetroCardBubbleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardBase,
      @NonNull MaterialCardView cardBodyContainer, @NonNull LinearLayout cardContainer,
      @NonNull BeldeTroImageBubble cardImage, @NonNull TextView cardTitle,
      @NonNull MaterialCardView formCard, @NonNull BeldeTroQuickView quickView,
      @NonNull LinearLayout quickViewContainer, @NonNull TextView quickViewMessage) {
    this.rootView = rootView;
    this.cardBase = cardBase;
    this.cardBodyContainer = cardBodyContainer;
    this.cardContainer = cardContainer;
    this.cardImage = cardImage;
    this.cardTitle = cardTitle;
    this.formCard = formCard;
    this.quickView = quickView;
    this.quickViewContainer = quickViewContainer;
    this.quickViewMessage = quickViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCardBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach give a free-standing tree whose root has no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCardBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps attaching under this method's
    // control; parent is @Nullable but must be present when attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_card_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCardBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds whichever lookup ran last, and the code after the block uses it to name the failing
    // child.
    missingId: {
      // Lookups run in field order and stop at the first null, so only one missing id is ever
      // reported even if several are absent.
      id = R.id.card_base;
      LinearLayout cardBase = ViewBindings.findChildViewById(rootView, id);
      if (cardBase == null) {
        break missingId;
      }

      id = R.id.card_body_container;
      MaterialCardView cardBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardBodyContainer == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_image;
      BeldeTroImageBubble cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.form_card;
      MaterialCardView formCard = ViewBindings.findChildViewById(rootView, id);
      if (formCard == null) {
        break missingId;
      }

      id = R.id.quick_view;
      BeldeTroQuickView quickView = ViewBindings.findChildViewById(rootView, id);
      if (quickView == null) {
        break missingId;
      }

      id = R.id.quick_view_container;
      LinearLayout quickViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickViewContainer == null) {
        break missingId;
      }

      id = R.id.quick_view_message;
      TextView quickViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (quickViewMessage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new BeldetroCardBubbleBinding((LinearLayout) rootView, cardBase, cardBodyContainer,
          cardContainer, cardImage, cardTitle, formCard, quickView, quickViewContainer,
          quickViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName rather than the raw integer, e.g.
    // a name ending in card_title when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
