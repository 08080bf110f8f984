/*
 * Binds the views of a row layout holding an avatar and a nested LinearLayout. Callers either call
 * inflate, which ends in bind, or pass an already inflated root straight to bind. Either way, bind
 * finds both children by ID, casts the root, and returns an instance whose fields never change
 * afterwards.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

/**
 * Holds the views of beldetro_image_and_count_row_layout. The layout's root must be a
 * LinearLayout, because bind casts it to one.
 */
public final class BeldetroImageAndCountRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar beldetroAvatar;

  @NonNull
  public final LinearLayout parentLayout;

  private BeldetroImageAndCountRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar beldetroAvatar, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.beldetroAvatar = beldetroAvatar;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroImageAndCountRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroImageAndCountRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view, so the attach happens once, below, and only when asked.
    View root = inflater.inflate(R.layout.beldetro_image_and_count_row_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroImageAndCountRowLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.beldetroAvatar;
      BeldeTroAvatar beldetroAvatar = ViewBindings.findChildViewById(rootView, id);
      if (beldetroAvatar == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new BeldetroImageAndCountRowLayoutBinding((LinearLayout) rootView, beldetroAvatar,
          parentLayout);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
