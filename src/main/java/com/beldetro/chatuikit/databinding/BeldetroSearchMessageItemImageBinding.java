/*
 * Gives typed access to the views of the image search-result row. inflate builds the row from
 * R.layout.beldetro_search_message_item_image and passes the root to bind, which may also be
 * called on an existing root. bind requires seven children by ID, uses the root as parentLayout,
 * and either returns a complete binding or throws naming the first child it could not find. Unlike
 * the other rows, this layout binds no date and no tail view, so its lookups cover only the icon,
 * thumbnail, title and subtitle views.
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

public final class BeldetroSearchMessageItemImageBinding implements ViewBinding {
  /**
   * Same reference as parentLayout, both taken from the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * Set from the root by a cast in bind, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout thumbnailView;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubtitleView;

  /**
   * Reachable only through bind, so each argument here has already been checked for null.
   */
  private BeldetroSearchMessageItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icThreadMessage, @NonNull ImageView ivThumbnail,
      @NonNull LinearLayout messageSubtitleView, @NonNull LinearLayout messageTitleView,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout thumbnailView,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvSubtitleView) {
    this.rootView = rootView;
    this.icThreadMessage = icThreadMessage;
    this.ivThumbnail = ivThumbnail;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parentLayout = parentLayout;
    this.thumbnailView = thumbnailView;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubtitleView = tvSubtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root, not the parent, is returned and bound; a true flag
    // is handled by addView below.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_image, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so leaving the block through break keeps the ID of the
    // absent view for the message below; lookups after that one are skipped.
    missingId: {
      id = R.id.ic_thread_message;
      // Searches below rootView and yields null when nothing carries the ID.
      ImageView icThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (icThreadMessage == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.message_subtitle_view;
      LinearLayout messageSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitleView == null) {
        break missingId;
      }

      id = R.id.message_title_view;
      LinearLayout messageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleView == null) {
        break missingId;
      }

      // Cast only, with id untouched; a root of another type throws ClassCastException here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.thumbnail_view;
      LinearLayout thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_view;
      TextView tvSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleView == null) {
        break missingId;
      }

      return new BeldetroSearchMessageItemImageBinding((LinearLayout) rootView, icThreadMessage,
          ivThumbnail, messageSubtitleView, messageTitleView, parentLayout, thumbnailView,
          tvMessageTitle, tvSubtitleView);
    }
    // Example: if iv_thumbnail is absent, id equals R.id.iv_thumbnail and the message ends with
    // its package:id/iv_thumbnail name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
