/*
 * Binds the toast layout, a MaterialCardView root with one required text view, exposing the root
 * both as getRoot and as parentCard.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroCustomToastLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView parentCard;

  @NonNull
  public final TextView tvMsg;

  private BeldetroCustomToastLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView parentCard, @NonNull TextView tvMsg) {
    // parentCard is passed the same cast object as rootView, so both fields always refer to one
    // view.
    this.rootView = rootView;
    this.parentCard = parentCard;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCustomToastLayoutBinding bind(@NonNull View rootView) {
    // Casting before the labeled block means a root that is not a MaterialCardView fails with
    // ClassCastException before tv_msg is looked up.
    MaterialCardView parentCard = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.tv_msg;
      // Only the root's descendants are searched, so tv_msg must be a child of the card, not the
      // card's own id.
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new BeldetroCustomToastLayoutBinding((MaterialCardView) rootView, parentCard, tvMsg);
    }
    // Reached only when tv_msg is missing, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
