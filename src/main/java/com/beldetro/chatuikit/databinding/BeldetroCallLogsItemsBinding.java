/*
 * Binds one call-log row: a LinearLayout root with an avatar and its ConstraintLayout container, a
 * card-based checkbox with its image, title and subtitle containers, a subtitle view, a tail view
 * and a title TextView. bind resolves nine children by id in a fixed order, takes the root itself
 * as parentView, and returns a binding only when all are found; the inflate overloads create the
 * row and hand it to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;
import com.google.android.material.card.MaterialCardView;

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallLogsItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final MaterialCardView checkboxView;

  @NonNull
  public final ImageView ivCheckbox;

  /**
   * Same object as the private rootView; both name the row's LinearLayout root.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final LinearLayout subtitleView;

  @NonNull
  public final LinearLayout tailView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  private BeldetroCallLogsItemsBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull MaterialCardView checkboxView, @NonNull ImageView ivCheckbox,
      @NonNull LinearLayout parentView, @NonNull LinearLayout subtitleContainer,
      @NonNull LinearLayout subtitleView, @NonNull LinearLayout tailView,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkboxView = checkboxView;
    this.ivCheckbox = ivCheckbox;
    this.parentView = parentView;
    this.subtitleContainer = subtitleContainer;
    this.subtitleView = subtitleView;
    this.tailView = tailView;
    this.titleContainer = titleContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallLogsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false gives the row LayoutParams from that parent
   * without adding it; passing true performs addView, which needs a non-null parent.
   */
  @NonNull
  public static BeldetroCallLogsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_call_logs_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallLogsItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go avatar, avatar_container, checkbox_view, iv_checkbox, then, after the root
      // cast, the four containers and tv_title; the first missing id stops the walk and is the one
      // reported.
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      // The avatar and its container are separate lookups on the same root, so the avatar is
      // matched by id anywhere beneath the root, not only inside avatarContainer.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_view;
      MaterialCardView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      // parentView is the root, obtained by cast because the child search does not examine the
      // root itself; a root of another type throws ClassCastException here, not the missing-view
      // error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      LinearLayout subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tail_view;
      LinearLayout tailView = ViewBindings.findChildViewById(rootView, id);
      if (tailView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BeldetroCallLogsItemsBinding((LinearLayout) rootView, avatar, avatarContainer,
          checkboxView, ivCheckbox, parentView, subtitleContainer, subtitleView, tailView,
          titleContainer, tvTitle);
    }
    // Example: a row layout lacking tail_view yields a NullPointerException whose message ends in
    // id/tail_view, raised after the first six lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
