/*
 * Binds view_item_insight_tip, whose root is a MaterialCardView holding an image, a
 * ConstraintLayout and a title text. inflate creates the card and passes it to bind. bind finds
 * the three children in order and throws with the first missing id. Because getRoot returns the
 * card type, callers can use card-specific API on it without a cast.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemInsightTipBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a ConstraintLayout, so the view at R.id.tvHeader must be one.
   */
  @NonNull
  public final ConstraintLayout tvHeader;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemInsightTipBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout tvHeader, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvHeader = tvHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInsightTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInsightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attachment is decided below.
    View root = inflater.inflate(R.layout.view_item_insight_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInsightTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is ivImage, tvHeader, tvTitle; e.g. if ivImage is found and tvHeader is not, id
    // is R.id.tvHeader and tvTitle is never searched.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      ConstraintLayout tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView, not a ConstraintLayout as in
      // similar items.
      return new ViewItemInsightTipBinding((MaterialCardView) rootView, ivImage, tvHeader, tvTitle);
    }
    // Reached only by a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
