/*
 * Inflates a user list row rooted in a RelativeLayout and binds its avatar, its containers and two
 * text views to fields. bind checks the six child ids one at a time in declaration order and stops
 * at the first absent one, reporting its resource name in a NullPointerException. parentLayout is
 * not looked up but taken from the root itself. Every field is set once in the private
 * constructor, so a returned binding holds no null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BeldeTroAvatar avatar;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RelativeLayout leadingView;

  /**
   * Aliases rootView; both refer to the inflated RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final LinearLayout tailView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ItemUserBinding(@NonNull RelativeLayout rootView, @NonNull BeldeTroAvatar avatar,
      @NonNull LinearLayout itemContainer, @NonNull RelativeLayout leadingView,
      @NonNull RelativeLayout parentLayout, @NonNull LinearLayout tailView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.itemContainer = itemContainer;
    this.leadingView = leadingView;
    this.parentLayout = parentLayout;
    this.tailView = tailView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row has no layout params from a list container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: if the layout lacks item_container, the avatar check passes, id becomes
      // R.id.item_container, the null check breaks out, and the message names that id; later ids
      // are never checked.
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.leading_view;
      RelativeLayout leadingView = ViewBindings.findChildViewById(rootView, id);
      if (leadingView == null) {
        break missingId;
      }

      // Taken by a cast between lookups without changing id, so a failure on tail_view still
      // reports tail_view.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.tail_view;
      LinearLayout tailView = ViewBindings.findChildViewById(rootView, id);
      if (tailView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemUserBinding((RelativeLayout) rootView, avatar, itemContainer, leadingView,
          parentLayout, tailView, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
