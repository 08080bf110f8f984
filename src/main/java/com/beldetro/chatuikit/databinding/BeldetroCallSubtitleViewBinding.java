/*
 * Binds a subtitle row for a call entry: a LinearLayout root holding a receipt ImageView, an inner
 * subtitle container and a TextView for the last message text. inflate creates the tree and
 * delegates to bind, which resolves the three children in order and constructs the binding only
 * when all exist.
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

/**
 * This class has references to views present in layout file.
 *
 */
@SuppressWarnings("all")
public final class BeldetroCallSubtitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageReceipts;

  /**
   * A child container found by id beneath the root, a separate view from the root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout subtitleContainer;

  @NonNull
  public final TextView tvLastMessageText;

  private BeldetroCallSubtitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageReceipts, @NonNull LinearLayout subtitleContainer,
      @NonNull TextView tvLastMessageText) {
    this.rootView = rootView;
    this.messageReceipts = messageReceipts;
    this.subtitleContainer = subtitleContainer;
    this.tvLastMessageText = tvLastMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCallSubtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCallSubtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_call_subtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCallSubtitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is message_receipts, subtitle_container, tv_last_message_text; with receipts present
      // but the container absent, id stays R.id.subtitle_container and the text view is never
      // searched.
      id = R.id.message_receipts;
      ImageView messageReceipts = ViewBindings.findChildViewById(rootView, id);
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

      return new BeldetroCallSubtitleViewBinding((LinearLayout) rootView, messageReceipts,
          subtitleContainer, tvLastMessageText);
    }
    // The message is built from the resource name, for example ending in id/tv_last_message_text,
    // and thrown as NullPointerException, so callers see which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
