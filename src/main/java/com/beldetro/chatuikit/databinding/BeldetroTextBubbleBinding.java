/*
 * Binds a LinearLayout root with fourteen required descendants to typed public fields: eight
 * TextViews, two ImageViews, three LinearLayouts and a MaterialCardView. bind looks them up one
 * after another in a fixed order. It constructs the holder only after all fourteen are found, so
 * callers get either every reference or an exception. textBubbleParentView is found beneath the
 * root rather than taken from it, so it is a different view from rootView.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroTextBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView beldetroTextBubbleTextView;

  @NonNull
  public final ImageView fabIconImage;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final TextView linkHeading;

  @NonNull
  public final MaterialCardView linkMessageCardContainer;

  @NonNull
  public final LinearLayout linkMessageContainer;

  @NonNull
  public final ImageView previewBanner;

  @NonNull
  public final TextView separator;

  @NonNull
  public final LinearLayout textBubbleParentView;

  @NonNull
  public final TextView textEdited;

  @NonNull
  public final TextView textTranslated;

  @NonNull
  public final TextView translateMessage;

  @NonNull
  public final LinearLayout translationMessageContainer;

  private BeldetroTextBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView beldetroTextBubbleTextView, @NonNull ImageView fabIconImage,
      @NonNull TextView link, @NonNull TextView linkDescription, @NonNull TextView linkHeading,
      @NonNull MaterialCardView linkMessageCardContainer,
      @NonNull LinearLayout linkMessageContainer, @NonNull ImageView previewBanner,
      @NonNull TextView separator, @NonNull LinearLayout textBubbleParentView,
      @NonNull TextView textEdited, @NonNull TextView textTranslated,
      @NonNull TextView translateMessage, @NonNull LinearLayout translationMessageContainer) {
    this.rootView = rootView;
    this.beldetroTextBubbleTextView = beldetroTextBubbleTextView;
    this.fabIconImage = fabIconImage;
    this.link = link;
    this.linkDescription = linkDescription;
    this.linkHeading = linkHeading;
    this.linkMessageCardContainer = linkMessageCardContainer;
    this.linkMessageContainer = linkMessageContainer;
    this.previewBanner = previewBanner;
    this.separator = separator;
    this.textBubbleParentView = textBubbleParentView;
    this.textEdited = textEdited;
    this.textTranslated = textTranslated;
    this.translateMessage = translateMessage;
    this.translationMessageContainer = translationMessageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, not textBubbleParentView.
    return rootView;
  }

  @NonNull
  public static BeldetroTextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root's layout size attributes are
    // not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below means bind always receives the layout's
    // own root. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.beldetro_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroTextBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order below. When more than one view is absent, the message names the
      // first one reached: if both link and separator are missing, it names link.
      id = R.id.beldetro_text_bubble_text_view;
      TextView beldetroTextBubbleTextView = ViewBindings.findChildViewById(rootView, id);
      if (beldetroTextBubbleTextView == null) {
        break missingId;
      }

      id = R.id.fab_icon_image;
      ImageView fabIconImage = ViewBindings.findChildViewById(rootView, id);
      if (fabIconImage == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.link_description;
      TextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.link_heading;
      TextView linkHeading = ViewBindings.findChildViewById(rootView, id);
      if (linkHeading == null) {
        break missingId;
      }

      id = R.id.link_message_card_container;
      MaterialCardView linkMessageCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkMessageCardContainer == null) {
        break missingId;
      }

      id = R.id.link_Message_container;
      LinearLayout linkMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkMessageContainer == null) {
        break missingId;
      }

      id = R.id.preview_banner;
      ImageView previewBanner = ViewBindings.findChildViewById(rootView, id);
      if (previewBanner == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This view is found among the root's descendants, so it is an inner layout and not the same
      // object as rootView. The parentLayout fields of the row bindings are the root itself.
      id = R.id.text_bubble_parent_view;
      LinearLayout textBubbleParentView = ViewBindings.findChildViewById(rootView, id);
      if (textBubbleParentView == null) {
        break missingId;
      }

      id = R.id.text_edited;
      TextView textEdited = ViewBindings.findChildViewById(rootView, id);
      if (textEdited == null) {
        break missingId;
      }

      id = R.id.text_translated;
      TextView textTranslated = ViewBindings.findChildViewById(rootView, id);
      if (textTranslated == null) {
        break missingId;
      }

      id = R.id.translate_message;
      TextView translateMessage = ViewBindings.findChildViewById(rootView, id);
      if (translateMessage == null) {
        break missingId;
      }

      id = R.id.translation_message_container;
      LinearLayout translationMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (translationMessageContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast here throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new BeldetroTextBubbleBinding((LinearLayout) rootView, beldetroTextBubbleTextView,
          fabIconImage, link, linkDescription, linkHeading, linkMessageCardContainer,
          linkMessageContainer, previewBanner, separator, textBubbleParentView, textEdited,
          textTranslated, translateMessage, translationMessageContainer);
    }
    // id still holds the value from the lookup that failed, because each assignment comes before
    // its lookup and the break leaves at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
