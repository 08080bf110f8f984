/*
 * Wraps the message preview layout, a MaterialCardView root with a close icon, a leading icon, a
 * separator, and title and subtitle texts. The inflate overloads create the tree and delegate to
 * bind. bind checks the five child ids in field order, casts the root for messagePreviewParent,
 * and builds the instance only when every lookup succeeds.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed handles to the views of beldetro_message_preview. messagePreviewParent is the root card
 * itself.
 */
public final class BeldetroMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivMessageClose;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final MaterialCardView messagePreviewParent;

  /**
   * Held as a plain View, so bind accepts any view type under separator_view.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView tvMessageLayoutSubtitle;

  @NonNull
  public final TextView tvMessageLayoutTitle;

  private BeldetroMessagePreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView ivMessageClose, @NonNull ImageView messageIcon,
      @NonNull MaterialCardView messagePreviewParent, @NonNull View separatorView,
      @NonNull TextView tvMessageLayoutSubtitle, @NonNull TextView tvMessageLayoutTitle) {
    this.rootView = rootView;
    this.ivMessageClose = ivMessageClose;
    this.messageIcon = messageIcon;
    this.messagePreviewParent = messagePreviewParent;
    this.separatorView = separatorView;
    this.tvMessageLayoutSubtitle = tvMessageLayoutSubtitle;
    this.tvMessageLayoutTitle = tvMessageLayoutTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it while root stays the
    // card. Attaching is done below.
    View root = inflater.inflate(R.layout.beldetro_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_message_close;
      ImageView ivMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageClose == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      // messagePreviewParent is the root, so this cast runs after the first two lookups. A root
      // that is not a MaterialCardView throws ClassCastException only when iv_message_close and
      // message_icon exist.
      MaterialCardView messagePreviewParent = (MaterialCardView) rootView;

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tv_message_layout_subtitle;
      TextView tvMessageLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutSubtitle == null) {
        break missingId;
      }

      // The title is checked after the subtitle, so if both text views are missing, the error
      // names tv_message_layout_subtitle.
      id = R.id.tv_message_layout_title;
      TextView tvMessageLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutTitle == null) {
        break missingId;
      }

      return new BeldetroMessagePreviewBinding((MaterialCardView) rootView, ivMessageClose,
          messageIcon, messagePreviewParent, separatorView, tvMessageLayoutSubtitle,
          tvMessageLayoutTitle);
    }
    // Runs only after a break, with id left at the failed lookup; getResourceName yields the
    // package:type/entry form appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
