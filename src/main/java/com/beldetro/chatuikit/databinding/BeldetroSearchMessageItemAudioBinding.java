/*
 * Gives typed access to the views of the audio search-result row so callers reach them without
 * repeated ID lookups. A caller either uses inflate, which builds the row from
 * R.layout.beldetro_search_message_item_audio and passes the new root to bind, or hands an
 * existing root straight to bind. bind looks up nine required children by ID, reuses the root as
 * parentLayout, and either returns a binding with every field set or throws an exception naming
 * the first view it could not find. The references are final, so one binding stays tied to one
 * inflated row.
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

public final class BeldetroSearchMessageItemAudioBinding implements ViewBinding {
  /**
   * Same object as parentLayout, since bind fills both by casting the one root it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioMessageTailView;

  @NonNull
  public final BeldeTroDate date;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final LinearLayout messageAudioThumbnailView;

  @NonNull
  public final ImageView messageIvAudioThumbnail;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * Filled from the root itself rather than by an ID lookup, so it never names a separate child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvSubtitleView;

  /**
   * Private, so bind is the only way to build an instance and each child reference has passed its
   * null check first.
   */
  private BeldetroSearchMessageItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioMessageTailView, @NonNull BeldeTroDate date,
      @NonNull ImageView icThreadMessage, @NonNull LinearLayout messageAudioThumbnailView,
      @NonNull ImageView messageIvAudioThumbnail, @NonNull LinearLayout messageSubtitleView,
      @NonNull LinearLayout messageTitleView, @NonNull LinearLayout parentLayout,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvSubtitleView) {
    this.rootView = rootView;
    this.audioMessageTailView = audioMessageTailView;
    this.date = date;
    this.icThreadMessage = icThreadMessage;
    this.messageAudioThumbnailView = messageAudioThumbnailView;
    this.messageIvAudioThumbnail = messageIvAudioThumbnail;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parentLayout = parentLayout;
    this.tvMessageTitle = tvMessageTitle;
    this.tvSubtitleView = tvSubtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; with true the inflater would return the
    // parent instead of the row root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_audio, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // pointing at the view that was absent; later lookups are skipped.
    missingId: {
      id = R.id.audio_message_tail_view;
      // Searches below rootView and yields null when no view carries the ID.
      LinearLayout audioMessageTailView = ViewBindings.findChildViewById(rootView, id);
      if (audioMessageTailView == null) {
        break missingId;
      }

      id = R.id.date;
      BeldeTroDate date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ic_thread_message;
      ImageView icThreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (icThreadMessage == null) {
        break missingId;
      }

      id = R.id.message_audio_thumbnail_view;
      LinearLayout messageAudioThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (messageAudioThumbnailView == null) {
        break missingId;
      }

      id = R.id.message_iv_audio_thumbnail;
      ImageView messageIvAudioThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (messageIvAudioThumbnail == null) {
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

      // A cast, not a lookup, so id is left unchanged; a root that is not a LinearLayout fails
      // here with ClassCastException rather than the missing-view message.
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

      return new BeldetroSearchMessageItemAudioBinding((LinearLayout) rootView,
          audioMessageTailView, date, icThreadMessage, messageAudioThumbnailView,
          messageIvAudioThumbnail, messageSubtitleView, messageTitleView, parentLayout,
          tvMessageTitle, tvSubtitleView);
    }
    // Example: if the date lookup broke out, id is R.id.date and getResourceName returns its full
    // package:id/date form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
