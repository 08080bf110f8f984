/*
 * Wraps one group-member row that has a RelativeLayout root, and exposes the row's child views as
 * final fields so callers do not repeat id lookups. inflate builds the row from its layout
 * resource and passes the root to bind. bind finds each required child by id and throws on the
 * first one that is absent, so a binding it returns has every field non-null. bind can also be
 * called directly on a view already inflated from the same layout.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.android.material.imageview.ShapeableImageView;

public final class BeldetroGroupMemberListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView checkboxView;

  @NonNull
  public final ShapeableImageView ivCheckbox;

  @NonNull
  public final ConstraintLayout leadingView;

  @NonNull
  public final BeldeTroAvatar memberAvatar;

  @NonNull
  public final LinearLayout memberItemContainer;

  @NonNull
  public final LinearLayout memberLeadingView;

  @NonNull
  public final BeldeTroStatusIndicator memberStatusIndicator;

  /**
   * Not found by id: bind casts the root view itself to this type, so this field is identical to
   * rootView.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final MaterialCardView scopeCard;

  @NonNull
  public final LinearLayout subtitleView;

  @NonNull
  public final LinearLayout tailView;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvScope;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument
   * was found.
   */
  private BeldetroGroupMemberListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView checkboxView, @NonNull ShapeableImageView ivCheckbox,
      @NonNull ConstraintLayout leadingView, @NonNull BeldeTroAvatar memberAvatar,
      @NonNull LinearLayout memberItemContainer, @NonNull LinearLayout memberLeadingView,
      @NonNull BeldeTroStatusIndicator memberStatusIndicator, @NonNull RelativeLayout parentLayout,
      @NonNull MaterialCardView scopeCard, @NonNull LinearLayout subtitleView,
      @NonNull LinearLayout tailView, @NonNull LinearLayout titleView,
      @NonNull TextView tvMemberTitle, @NonNull TextView tvScope) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.ivCheckbox = ivCheckbox;
    this.leadingView = leadingView;
    this.memberAvatar = memberAvatar;
    this.memberItemContainer = memberItemContainer;
    this.memberLeadingView = memberLeadingView;
    this.memberStatusIndicator = memberStatusIndicator;
    this.parentLayout = parentLayout;
    this.scopeCard = scopeCard;
    this.subtitleView = subtitleView;
    this.tailView = tailView;
    this.titleView = titleView;
    this.tvMemberTitle = tvMemberTitle;
    this.tvScope = tvScope;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroGroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. With attach set it would return the parent instead of
    // the row, and bind would then search the wrong view. Passing parent still lets the row take
    // layout params from that container.
    View root = inflater.inflate(R.layout.beldetro_group_member_list_item, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the view passed to bind. attachToParent set to true needs a
      // non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroGroupMemberListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if checkbox_view and iv_checkbox are found but leading_view is not, the block exits with id
    // equal to R.id.leading_view.
    missingId: {
      id = R.id.checkbox_view;
      // A child that carries the id but is of another class fails here with ClassCastException
      // when the result is assigned, not with the missing-view error.
      MaterialCardView checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ShapeableImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.leading_view;
      ConstraintLayout leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      id = R.id.member_avatar;
      BeldeTroAvatar memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }

      id = R.id.member_item_container;
      LinearLayout memberItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberItemContainer == null) {
        break missingId;
      }

      id = R.id.member_leading_view;
      LinearLayout memberLeadingView = ViewBindings.findChildViewById(rootView, id);
      if (memberLeadingView == null) {
        break missingId;
      }

      id = R.id.member_status_indicator;
      BeldeTroStatusIndicator memberStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberStatusIndicator == null) {
        break missingId;
      }

      // This cast comes after seven lookups. A missing child among those is reported first, and a
      // root that is not a RelativeLayout fails here only after they succeed.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.scope_card;
      MaterialCardView scopeCard = ViewBindings.findChildViewById(rootView, id);
      if (scopeCard == null) {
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

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_member_title;
      TextView tvMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The root is cast again for
      // rootView, which gives rootView and parentLayout the same object.
      return new BeldetroGroupMemberListItemBinding((RelativeLayout) rootView, checkboxView,
          ivCheckbox, leadingView, memberAvatar, memberItemContainer, memberLeadingView,
          memberStatusIndicator, parentLayout, scopeCard, subtitleView, tailView, titleView,
          tvMemberTitle, tvScope);
    }
    // The message carries the full resource name of the last id tried rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
