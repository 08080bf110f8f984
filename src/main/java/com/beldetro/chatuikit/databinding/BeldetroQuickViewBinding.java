/*
 * Binds a compact preview strip made of a card with a close icon, a title, a subtitle and a
 * vertical bar. inflate builds beldetro_quick_view, can add it to a parent, and calls bind. bind
 * finds six child views by ID in a fixed order and passes them, with the LinearLayout root, to the
 * private constructor. The first lookup that returns null stops bind, which then throws with that
 * view's resource name.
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

/**
 * Views of beldetro_quick_view. The LinearLayout root and all six children are required.
 */
public final class BeldetroQuickViewBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. It is separate from quickViewLayout, which is
   * found as a child by its own ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageClose;

  /**
   * quickCard and verticalBar are both MaterialCardView fields, and each is found through its own
   * ID.
   */
  @NonNull
  public final MaterialCardView quickCard;

  @NonNull
  public final LinearLayout quickViewLayout;

  @NonNull
  public final TextView tvMessageLayoutSubtitle;

  @NonNull
  public final TextView tvMessageLayoutTitle;

  @NonNull
  public final MaterialCardView verticalBar;

  private BeldetroQuickViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageClose, @NonNull MaterialCardView quickCard,
      @NonNull LinearLayout quickViewLayout, @NonNull TextView tvMessageLayoutSubtitle,
      @NonNull TextView tvMessageLayoutTitle, @NonNull MaterialCardView verticalBar) {
    this.rootView = rootView;
    this.ivMessageClose = ivMessageClose;
    this.quickCard = quickCard;
    this.quickViewLayout = quickViewLayout;
    this.tvMessageLayoutSubtitle = tvMessageLayoutSubtitle;
    this.tvMessageLayoutTitle = tvMessageLayoutTitle;
    this.verticalBar = verticalBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroQuickViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with a null parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroQuickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the quick view's root because attachToRoot is false. When parent is
    // non-null, it only supplies the LayoutParams.
    View root = inflater.inflate(R.layout.beldetro_quick_view, parent, false);
    // This call needs a non-null parent, so attachToParent must be false when no parent is passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroQuickViewBinding bind(@NonNull View rootView) {
    // id is set before each of the six lookups, so the error can name the failing one.
    int id;
    // The lookups run from iv_message_close to vertical_bar. If both quick_card and vertical_bar
    // are missing, only quick_card is reported.
    missingId: {
      id = R.id.iv_message_close;
      ImageView ivMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageClose == null) {
        break missingId;
      }

      id = R.id.quick_card;
      MaterialCardView quickCard = ViewBindings.findChildViewById(rootView, id);
      if (quickCard == null) {
        break missingId;
      }

      id = R.id.quick_view_layout;
      LinearLayout quickViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_layout_subtitle;
      TextView tvMessageLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_message_layout_title;
      TextView tvMessageLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutTitle == null) {
        break missingId;
      }

      id = R.id.vertical_bar;
      MaterialCardView verticalBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalBar == null) {
        break missingId;
      }

      // The cast runs after all six lookups succeed and throws ClassCastException if the root is
      // not a LinearLayout.
      return new BeldetroQuickViewBinding((LinearLayout) rootView, ivMessageClose, quickCard,
          quickViewLayout, tvMessageLayoutSubtitle, tvMessageLayoutTitle, verticalBar);
    }
    // This line is reached only after a break, using the ID of the first child view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
