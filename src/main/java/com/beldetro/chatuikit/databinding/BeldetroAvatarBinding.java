/*
 * Gives typed access to the beldetro_avatar layout's MaterialCardView, RelativeLayout, ImageView
 * and TextView. bind finds those four by id beneath the root, takes outerViewLayout from the root
 * itself, then constructs the binding. inflate reaches bind after building the tree from the
 * layout resource, and a missing id ends bind with a NullPointerException naming that id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the beldetro_avatar layout. outerViewLayout is the LinearLayout root itself, so it and
 * getRoot() are the same view.
 */
public final class BeldetroAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RelativeLayout innerViewLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout outerViewLayout;

  @NonNull
  public final TextView tvAvatar;

  private BeldetroAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull RelativeLayout innerViewLayout,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout outerViewLayout,
      @NonNull TextView tvAvatar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.innerViewLayout = innerViewLayout;
    this.ivAvatar = ivAvatar;
    this.outerViewLayout = outerViewLayout;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent shapes layout params only. addView below does the attaching, so bind is
    // handed the avatar root, not the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAvatarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order of checks decides which id is reported: card_view, inner_view_layout, iv_avatar,
      // then tv_avatar.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.inner_view_layout;
      RelativeLayout innerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerViewLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById only searches below the root. This
      // cast throws ClassCastException for a root that is not a LinearLayout, before tv_avatar is
      // checked.
      LinearLayout outerViewLayout = (LinearLayout) rootView;

      id = R.id.tv_avatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      return new BeldetroAvatarBinding((LinearLayout) rootView, cardView, innerViewLayout, ivAvatar,
          outerViewLayout, tvAvatar);
    }
    // id still holds the last id assigned before the break, the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
