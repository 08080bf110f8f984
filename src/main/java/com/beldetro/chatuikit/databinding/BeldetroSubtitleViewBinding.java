/*
 * Binds the subtitle view layout: a LinearLayout root with six required children, an image view, a
 * message receipt view, a nested LinearLayout container and three text views. Both inflate
 * overloads produce the root unattached at first and hand it to bind, which resolves each child by
 * id in declared order. The binding is built only when all six lookups succeed; otherwise a
 * NullPointerException names the first id not found, and the remaining ids are not checked.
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
import com.beldetro.chatuikit.shared.views.messagereceipt.BeldeTroMessageReceipt;

@SuppressWarnings("AndroidLintUseContentDescription")
public final class BeldetroSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMessageType;

  @NonNull
  public final BeldeTroMessageReceipt messageReceipts;

  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView tvLastMessageText;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final TextView tvTypingIndicator;

  /**
   * Private, so bind is the only way to build an instance and each argument has passed its null
   * check.
   */
  private BeldetroSubtitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMessageType, @NonNull BeldeTroMessageReceipt messageReceipts,
      @NonNull LinearLayout subtitleContainer, @NonNull TextView tvLastMessageText,
      @NonNull TextView tvSenderName, @NonNull TextView tvTypingIndicator) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.messageReceipts = messageReceipts;
    this.subtitleContainer = subtitleContainer;
    this.tvLastMessageText = tvLastMessageText;
    this.tvSenderName = tvSenderName;
    this.tvTypingIndicator = tvTypingIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout's root; when attachToParent is
    // true it is added to the parent here, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.beldetro_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSubtitleViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tv_sender_name is the only absent child, the first four
    // lookups pass, id is set to R.id.tv_sender_name, the null check breaks, and
    // tv_typing_indicator is never searched.
    missingId: {
      id = R.id.iv_message_type;
      ImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.message_receipts;
      BeldeTroMessageReceipt messageReceipts = ViewBindings.findChildViewById(rootView, id);
      if (messageReceipts == null) {
        break missingId;
      }

      id = R.id.subtitle_container;
      LinearLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_last_message_text;
      TextView tvLastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageText == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_typing_indicator;
      TextView tvTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvTypingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BeldetroSubtitleViewBinding((LinearLayout) rootView, ivMessageType,
          messageReceipts, subtitleContainer, tvLastMessageText, tvSenderName, tvTypingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
