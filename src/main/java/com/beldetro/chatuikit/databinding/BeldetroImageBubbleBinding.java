/*
 * Binds the views of an image bubble: a caption, an image inside a card, and a progress bar.
 * inflate builds the view tree and hands its root to bind, which finds four children by ID and
 * uses the root itself as the parent field. The returned object only holds references and sets no
 * text, image or visibility.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of beldetro_image_bubble. The root LinearLayout is exposed twice, as the
 * private rootView and as the public parent.
 */
public final class BeldetroImageBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final MaterialCardView imageViewContainerCard;

  @NonNull
  public final ProgressBar loaderIcon;

  @NonNull
  public final LinearLayout parent;

  private BeldetroImageBubbleBinding(@NonNull LinearLayout rootView, @NonNull TextView caption,
      @NonNull ShapeableImageView image, @NonNull MaterialCardView imageViewContainerCard,
      @NonNull ProgressBar loaderIcon, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.caption = caption;
    this.image = image;
    this.imageViewContainerCard = imageViewContainerCard;
    this.loaderIcon = loaderIcon;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroImageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroImageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters derived from parent
    // without adding it, so the explicit addView below is the only attach.
    View root = inflater.inflate(R.layout.beldetro_image_bubble, parent, false);
    // A true value requires a non-null parent, because a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroImageBubbleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // If caption was found but image is missing, id now holds R.id.image, so the error names
      // image and the card and loader are never looked up.
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_view_container_card;
      MaterialCardView imageViewContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainerCard == null) {
        break missingId;
      }

      id = R.id.loader_icon;
      ProgressBar loaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loaderIcon == null) {
        break missingId;
      }

      // parent is not searched for; it is the root cast to LinearLayout, so a root of any other
      // type throws ClassCastException here after all four lookups succeed.
      LinearLayout parent = (LinearLayout) rootView;

      return new BeldetroImageBubbleBinding((LinearLayout) rootView, caption, image,
          imageViewContainerCard, loaderIcon, parent);
    }
    // Reached only through a break, when id holds the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
