/*
 * Binds the collaborative bubble layout, all reached from its LinearLayout root: an image inside a
 * card container, an icon, a title, a separator, last-message text and a join button. The inflate
 * overloads build the tree and pass it to bind. bind searches for the seven children in a fixed
 * order and creates the binding only after every one is found.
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
import com.google.android.material.card.MaterialCardView;

public final class BeldetroCollaborativeBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView bubbleImageContainer;

  @NonNull
  public final ImageView collaborativeBubbleImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView joinButton;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLastMessageText;

  private BeldetroCollaborativeBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView bubbleImageContainer, @NonNull ImageView collaborativeBubbleImage,
      @NonNull ImageView icon, @NonNull TextView joinButton, @NonNull TextView separator,
      @NonNull TextView title, @NonNull TextView tvLastMessageText) {
    this.rootView = rootView;
    this.bubbleImageContainer = bubbleImageContainer;
    this.collaborativeBubbleImage = collaborativeBubbleImage;
    this.icon = icon;
    this.joinButton = joinButton;
    this.separator = separator;
    this.title = title;
    this.tvLastMessageText = tvLastMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCollaborativeBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCollaborativeBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time; the conditional addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.beldetro_collaborative_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCollaborativeBubbleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup the block is left early with id still set to that lookup, e.g. a missing
    // join_button leaves separator, title and tv_last_message_text unsearched, and the message
    // names join_button.
    missingId: {
      id = R.id.bubble_image_container;
      MaterialCardView bubbleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImageContainer == null) {
        break missingId;
      }

      id = R.id.collaborative_bubble_image;
      ImageView collaborativeBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (collaborativeBubbleImage == null) {
        break missingId;
      }

      // Ids such as icon, title and separator are generic, but the lookup searches only beneath
      // this binding's root, so views with the same id elsewhere are not picked up.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.join_button;
      TextView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_last_message_text;
      TextView tvLastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageText == null) {
        break missingId;
      }

      // Every child was found; the root cast requires the layout's top view to be a LinearLayout.
      return new BeldetroCollaborativeBubbleBinding((LinearLayout) rootView, bubbleImageContainer,
          collaborativeBubbleImage, icon, joinButton, separator, title, tvLastMessageText);
    }
    // getResourceName gives the readable name for the numeric id, so the exception identifies the
    // layout child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
