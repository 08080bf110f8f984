/*
 * Gives typed access to the views of the document search-result row so callers do not look them up
 * by ID again. inflate builds the row from R.layout.beldetro_search_message_item_document and
 * forwards the new root to bind; a caller holding an existing root can call bind directly. bind
 * checks nine required children one by one, takes the root as parentLayout, and returns only when
 * all are present, otherwise throwing with the resource name of the first gap. Because every field
 * is final and set once, a binding belongs to exactly one row.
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

public final class BeldetroSearchMessageItemDocumentBinding implements ViewBinding {
  /**
   * Holds the very object that also sits in parentLayout; both come from the root given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDate date;

  @NonNull
  public final LinearLayout documentMessageTailView;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final LinearLayout messageDocumentThumbnailView;

  @NonNull
  public final ImageView messageIvDocumentThumbnail;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * The root itself, cast to LinearLayout, and not a child found by ID.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubtitleView;

  /**
   * Only bind calls this, and only after all nine lookups have returned non-null views.
   */
  private BeldetroSearchMessageItemDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate date, @NonNull LinearLayout documentMessageTailView,
      @NonNull ImageView icThreadMessage, @NonNull LinearLayout messageDocumentThumbnailView,
      @NonNull ImageView messageIvDocumentThumbnail, @NonNull LinearLayout messageSubtitleView,
      @NonNull LinearLayout messageTitleView, @NonNull LinearLayout parentLayout,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvSubtitleView) {
    this.rootView = rootView;
    this.date = date;
    this.documentMessageTailView = documentMessageTailView;
    this.icThreadMessage = icThreadMessage;
    this.messageDocumentThumbnailView = messageDocumentThumbnailView;
    this.messageIvDocumentThumbnail = messageIvDocumentThumbnail;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parentLayout = parentLayout;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubtitleView = tvSubtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the same reference bind received.
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemDocumentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, any layout attributes on the row's root element have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemDocumentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the row root; attaching, when wanted,
    // happens separately below.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_document, parent, false);
    // When this flag is true, parent must not be null, as addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id before searching, so a break out of the block carries the failing ID
    // to the error code below, and lookups after it do not run.
    missingId: {
      id = R.id.date;
      // Returns null if no view below rootView has this ID.
      BeldeTroDate date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.document_message_tail_view;
      LinearLayout documentMessageTailView = ViewBindings.findChildViewById(rootView, id);
      if (documentMessageTailView == null) {
        break missingId;
      }

      id = R.id.ic_thread_message;
      ImageView icThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (icThreadMessage == null) {
        break missingId;
      }

      id = R.id.message_document_thumbnail_view;
      LinearLayout messageDocumentThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (messageDocumentThumbnailView == null) {
        break missingId;
      }

      id = R.id.message_iv_document_thumbnail;
      ImageView messageIvDocumentThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageIvDocumentThumbnail == null) {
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

      // No ID is assigned here; a root of another type throws ClassCastException instead of the
      // missing-view error.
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

      // Reached only after all nine lookups succeed.
      return new BeldetroSearchMessageItemDocumentBinding((LinearLayout) rootView, date,
          documentMessageTailView, icThreadMessage, messageDocumentThumbnailView,
          messageIvDocumentThumbnail, messageSubtitleView, messageTitleView, parentLayout,
          tvMessageTitle, tvSubtitleView);
    }
    // Example: if document_message_tail_view is absent, id holds R.id.document_message_tail_view,
    // and the message ends with its package:id/document_message_tail_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
