/*
 * Gives typed access to the views of the text search-result row. inflate builds the row from
 * R.layout.beldetro_search_message_item_text and passes its root to bind, which callers may also
 * use on an existing root. bind requires seven children by ID, reuses the root as parentLayout,
 * and either returns a complete binding or throws with the name of the first absent view. Here the
 * subtitle is bound as a SubtitleView in messageSubtitle, and this row has no thumbnail views.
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
import com.beldetro.chatuikit.shared.utils.SubtitleView;
import com.beldetro.chatuikit.shared.views.date.BeldeTroDate;

public final class BeldetroSearchMessageItemTextBinding implements ViewBinding {
  /**
   * Same object as parentLayout; bind obtains both from the one root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDate date;

  @NonNull
  public final ImageView icThreadMessage;

  @NonNull
  public final SubtitleView messageSubtitle;

  @NonNull
  public final LinearLayout messageSubtitleView;

  @NonNull
  public final LinearLayout messageTitleView;

  /**
   * The root itself, cast to LinearLayout, not a child found by ID.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout textMessageTailView;

  @NonNull
  public final TextView tvMessageTitle;

  /**
   * Private, so bind alone creates instances and only after all seven lookups return views.
   */
  private BeldetroSearchMessageItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDate date, @NonNull ImageView icThreadMessage,
      @NonNull SubtitleView messageSubtitle, @NonNull LinearLayout messageSubtitleView,
      @NonNull LinearLayout messageTitleView, @NonNull LinearLayout parentLayout,
      @NonNull LinearLayout textMessageTailView, @NonNull TextView tvMessageTitle) {
    this.rootView = rootView;
    this.date = date;
    this.icThreadMessage = icThreadMessage;
    this.messageSubtitle = messageSubtitle;
    this.messageSubtitleView = messageSubtitleView;
    this.messageTitleView = messageTitleView;
    this.parentLayout = parentLayout;
    this.textMessageTailView = textMessageTailView;
    this.tvMessageTitle = tvMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSearchMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSearchMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row root is what bind receives; attaching is done by addView
    // below when requested.
    View root = inflater.inflate(R.layout.beldetro_search_message_item_text, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSearchMessageItemTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id pointing at the missing
    // view, and no later lookups run.
    missingId: {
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

      id = R.id.message_subtitle;
      // The lookup is typed as SubtitleView; a null result means no view below rootView carries
      // this ID.
      SubtitleView messageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitle == null) {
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

      // Cast with no ID assignment; a root of another type throws ClassCastException here.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.text_message_tail_view;
      LinearLayout textMessageTailView = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTailView == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      return new BeldetroSearchMessageItemTextBinding((LinearLayout) rootView, date, icThreadMessage,
          messageSubtitle, messageSubtitleView, messageTitleView, parentLayout, textMessageTailView,
          tvMessageTitle);
    }
    // Example: if text_message_tail_view is absent, id holds R.id.text_message_tail_view and the
    // message ends with its package:id/text_message_tail_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
