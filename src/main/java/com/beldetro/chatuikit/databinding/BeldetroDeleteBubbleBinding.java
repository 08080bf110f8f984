/*
 * Binds the delete-bubble layout, a LinearLayout root holding an image view and a text view, and
 * exposes both children as typed fields. The two inflate overloads create the hierarchy and pass
 * it to bind. bind looks up each child by id and builds the binding only when all are found;
 * otherwise it throws.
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

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroDeleteBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beldetroDeleteBubbleImageView;

  @NonNull
  public final TextView beldetroDeleteBubbleTextView;

  private BeldetroDeleteBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beldetroDeleteBubbleImageView,
      @NonNull TextView beldetroDeleteBubbleTextView) {
    this.rootView = rootView;
    this.beldetroDeleteBubbleImageView = beldetroDeleteBubbleImageView;
    this.beldetroDeleteBubbleTextView = beldetroDeleteBubbleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters and the root is attached nowhere; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static BeldetroDeleteBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroDeleteBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_delete_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroDeleteBubbleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.beldetro_delete_bubble_image_view;
      ImageView beldetroDeleteBubbleImageView = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteBubbleImageView == null) {
        break missingId;
      }

      // Checked only after the image view was found. If both views are missing, the exception
      // names beldetro_delete_bubble_image_view, because id still holds that first value.
      id = R.id.beldetro_delete_bubble_text_view;
      TextView beldetroDeleteBubbleTextView = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteBubbleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, for example when
      // bind is given a view from another layout.
      return new BeldetroDeleteBubbleBinding((LinearLayout) rootView,
          beldetroDeleteBubbleImageView, beldetroDeleteBubbleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
