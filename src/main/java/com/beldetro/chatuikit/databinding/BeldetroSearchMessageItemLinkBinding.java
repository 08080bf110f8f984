/*
 * Gives typed access to the views of the link search-result row so callers skip repeated ID
 * lookups. inflate builds the row from R.layout.beldetro_search_message_item_link and hands the
 * new root to bind, which also accepts a root inflated elsewhere. bind requires nine children by
 * ID, uses the root itself as parentLayout, and returns a binding only if every one is present,
 * otherwise throwing an exception with the name of the first missing view. All references are
 * final, so a binding stays tied to a single row.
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
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

public final class BeldetroSearchMessageItemLinkBinding implements ViewBinding {
  /**
   * Holds the same object as parentLayout, since bind derives both from one root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDate date;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final LinearLayout linkMessageTailView;

  @NonNull
  public final ImageView messageIvLinkThumbnail;

  @NonNull
  public final LinearLayout messageLinkThumbnailView;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * Filled with the root by a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubtitleView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private BeldetroSearchMessageItemLinkBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate date, @NonNull ImageView icThreadMessage,
      @NonNull LinearLayout linkMessageTailView, @NonNull ImageView messageIvLinkThumbnail,
      @NonNull LinearLayout messageLinkThumbnailView, @NonNull LinearLayout messageSubtitleView,
      @NonNull LinearLayout messageTitleView, @NonNull LinearLayout parentLayout,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvSubtitleView) {
    this.rootView = rootView;
    this.date = date;
    this.icThreadMessage = icThreadMessage;
    this.linkMessageTailView = linkMessageTailView;
    this.messageIvLinkThumbnail = messageIvLinkThumbnail;
    this.messageLinkThumbnailView = messageLinkThumbnailView;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parentLayout = parentLayout;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubtitleView = tvSubtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Hands back the LinearLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the row root's layout attributes are not resolved into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the row root; a true value would return
    // the parent and bind would search from there.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_link, parent, false);
    // Callers setting attachToParent must supply a non-null parent, because addView runs on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the absent view for
    // the error below, and lookups after it are skipped.
    missingId: {
      id = R.id.date;
      // Returns null if no view below rootView has the ID.
      BeldeTroDate date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_thread_message;
      ImageView icThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (icThreadMessage == null) {
        break missingId;
      }

      id = R.id.link_message_tail_view;
      LinearLayout linkMessageTailView = ViewBindings.findChildViewById(rootView, id);
      if (linkMessageTailView == null) {
        break missingId;
      }

      id = R.id.message_iv_link_thumbnail;
      ImageView messageIvLinkThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageIvLinkThumbnail == null) {
        break missingId;
      }

      id = R.id.message_link_thumbnail_view;
      LinearLayout messageLinkThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (messageLinkThumbnailView == null) {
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

      // id is not reassigned here; a root of another type fails with ClassCastException rather
      // than the missing-view message.
      LinearLayout parentLayout = (LinearLayout) rootView;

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

      // Reached only after all nine lookups find a view.
      return new BeldetroSearchMessageItemLinkBinding((LinearLayout) rootView, date,
          icThreadMessage, linkMessageTailView, messageIvLinkThumbnail, messageLinkThumbnailView,
          messageSubtitleView, messageTitleView, parentLayout, tvMessageTitle, tvSubtitleView);
    }
    // Example: with message_link_thumbnail_view absent, id is R.id.message_link_thumbnail_view and
    // the message ends with its package:id/message_link_thumbnail_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
