/*
 * Gives typed access to the views of one message-information row: an avatar, a name, and paired
 * delivered and read texts with their layouts and time stamps. inflate builds the row from
 * R.layout.beldetro_message_information_items and passes it to bind. bind finds each child by ID
 * in order and throws on the first one that is absent. The root's type is checked only when the
 * constructor call casts it, after every lookup has passed.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

/**
 * Holds direct references to the views of beldetro_message_information_items. There is no
 * parentLayout field, so the LinearLayout root is reached only through getRoot.
 */
public final class BeldetroMessageInformationItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar messageInformationAvatar;

  @NonNull
  public final TextView messageInformationDelivered;

  @NonNull
  public final LinearLayout messageInformationDeliveredLayout;

  @NonNull
  public final TextView messageInformationDeliveredTimeStamp;

  @NonNull
  public final TextView messageInformationName;

  @NonNull
  public final TextView messageInformationRead;

  @NonNull
  public final LinearLayout messageInformationReadLayout;

  @NonNull
  public final TextView messageInformationReadTimeStamp;

  private BeldetroMessageInformationItemsBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar messageInformationAvatar,
      @NonNull TextView messageInformationDelivered,
      @NonNull LinearLayout messageInformationDeliveredLayout,
      @NonNull TextView messageInformationDeliveredTimeStamp,
      @NonNull TextView messageInformationName, @NonNull TextView messageInformationRead,
      @NonNull LinearLayout messageInformationReadLayout,
      @NonNull TextView messageInformationReadTimeStamp) {
    this.rootView = rootView;
    this.messageInformationAvatar = messageInformationAvatar;
    this.messageInformationDelivered = messageInformationDelivered;
    this.messageInformationDeliveredLayout = messageInformationDeliveredLayout;
    this.messageInformationDeliveredTimeStamp = messageInformationDeliveredTimeStamp;
    this.messageInformationName = messageInformationName;
    this.messageInformationRead = messageInformationRead;
    this.messageInformationReadLayout = messageInformationReadLayout;
    this.messageInformationReadTimeStamp = messageInformationReadTimeStamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the row's own layout_ attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static BeldetroMessageInformationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessageInformationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the row, not the parent. The row is added
    // to the parent separately, only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.beldetro_message_information_items, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessageInformationItemsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // id tracks the ID being looked up, so the code after the block can name the one that was not
    // found.
    missingId: {
      id = R.id.message_information_avatar;
      // The avatar is checked first, so a layout missing both it and any later view reports only
      // the avatar's ID.
      BeldeTroAvatar messageInformationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationAvatar == null) {
        break missingId;
      }

      id = R.id.message_information_delivered;
      TextView messageInformationDelivered = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationDelivered == null) {
        break missingId;
      }

      id = R.id.message_information_delivered_layout;
      LinearLayout messageInformationDeliveredLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationDeliveredLayout == null) {
        break missingId;
      }

      id = R.id.message_information_delivered_time_stamp;
      TextView messageInformationDeliveredTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationDeliveredTimeStamp == null) {
        break missingId;
      }

      id = R.id.message_information_name;
      TextView messageInformationName = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationName == null) {
        break missingId;
      }

      id = R.id.message_information_read;
      TextView messageInformationRead = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationRead == null) {
        break missingId;
      }

      id = R.id.message_information_read_layout;
      LinearLayout messageInformationReadLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationReadLayout == null) {
        break missingId;
      }

      id = R.id.message_information_read_time_stamp;
      TextView messageInformationReadTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (messageInformationReadTimeStamp == null) {
        break missingId;
      }

      // This is the root's only cast, since this binding has no separate parentLayout step. A
      // non-LinearLayout root therefore passes all eight lookups and then fails here with
      // ClassCastException.
      return new BeldetroMessageInformationItemsBinding((LinearLayout) rootView,
          messageInformationAvatar, messageInformationDelivered, messageInformationDeliveredLayout,
          messageInformationDeliveredTimeStamp, messageInformationName, messageInformationRead,
          messageInformationReadLayout, messageInformationReadTimeStamp);
    }
    // Builds the message from the full resource name. For example, it ends in
    // :id/message_information_read when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing null is dereferenced, so callers see that
    // type for a row layout missing a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
