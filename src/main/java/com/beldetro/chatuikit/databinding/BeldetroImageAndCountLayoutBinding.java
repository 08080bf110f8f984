/*
 * Binds a layout whose LinearLayout root holds a count TextView and a RecyclerView of images. bind
 * requires both children and throws on the first one missing, so a returned binding always has
 * both fields non-null.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroImageAndCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final RecyclerView imageResView;

  private BeldetroImageAndCountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countView, @NonNull RecyclerView imageResView) {
    this.rootView = rootView;
    this.countView = countView;
    this.imageResView = imageResView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroImageAndCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroImageAndCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the inflated layout itself rather than parent.
    // attachToParent set to true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.beldetro_image_and_count_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroImageAndCountLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run in order and id keeps the last one tried. If count_view is found but
    // image_res_view is not, id equals R.id.image_res_view at the break. If count_view is missing,
    // image_res_view is never searched.
    missingId: {
      id = R.id.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.image_res_view;
      RecyclerView imageResView = ViewBindings.findChildViewById(rootView, id);
      if (imageResView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root that is not a LinearLayout fails with ClassCastException.
      return new BeldetroImageAndCountLayoutBinding((LinearLayout) rootView, countView,
          imageResView);
    }
    // The message uses the resource name of id, the first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
