/*
 * Wraps the inflated list-row layout in one object whose final fields hold its avatar, status
 * indicator, checkbox, title and container views, so callers reach them without repeated lookups.
 * Either inflate overload creates the views and passes the new root to bind, and bind can also be
 * called on a view that was inflated elsewhere. bind looks up each required id in turn. The first
 * id it cannot find stops the lookups and is named in a NullPointerException; when none is
 * missing, a single binding holds all eleven references.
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
import com.beldetro.chatuikit.shared.views.statusindicator.BeldeTroStatusIndicator;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of beldetro_list_base_items. Every field is non-null once bind returns, and
 * parentView is the same object that getRoot() returns.
 */
public final class BeldetroListBaseItemsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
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

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final BeldeTroStatusIndicator statusIndicator;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final LinearLayout tailView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * present.
   */
  private BeldetroListBaseItemsBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull MaterialCardView checkboxView, @NonNull ImageView ivCheckbox,
      @NonNull LinearLayout parentView, @NonNull BeldeTroStatusIndicator statusIndicator,
      @NonNull LinearLayout subtitleContainer, @NonNull LinearLayout tailView,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.checkboxView = checkboxView;
    this.ivCheckbox = ivCheckbox;
    this.parentView = parentView;
    this.statusIndicator = statusIndicator;
    this.subtitleContainer = subtitleContainer;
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
  public static BeldetroListBaseItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflater does not apply the root element's own
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroListBaseItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would then
    // return parent rather than the inflated root; parent is still passed so the root's layout
    // params are built for that container.
    View root = inflater.inflate(R.layout.beldetro_list_base_items, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroListBaseItemsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block can
    // name the view that was missing.
    int id;
    // Every failed lookup breaks out of this labeled block, and the only normal exit is the return
    // inside it, so reaching the end of the block means some view was absent.
    missingId: {
      // Lookups run in alphabetical order of id, so the id that is reported is the first missing
      // one in that order.
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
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

      // The root is taken by cast instead of by id because findChildViewById searches only below
      // the root. A root that is not a LinearLayout throws ClassCastException here, but only after
      // the four lookups above have succeeded.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.status_indicator;
      BeldeTroStatusIndicator statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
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

      return new BeldetroListBaseItemsBinding((LinearLayout) rootView, avatar, avatarContainer,
          checkboxView, ivCheckbox, parentView, statusIndicator, subtitleContainer, tailView,
          titleContainer, tvTitle);
    }
    // Example: if tail_view is absent, id still holds R.id.tail_view, and getResourceName turns it
    // into the package:id/tail_view form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
