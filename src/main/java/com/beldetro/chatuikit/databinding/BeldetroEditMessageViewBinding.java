/*
 * Binds the edit-message banner: a MaterialCardView root containing a close image and title and
 * subtitle text views. bind looks up the three children in a fixed order inside a labeled block.
 * The first one missing ends the block and leads to a NullPointerException naming its id; the
 * binding is built only when all are found. The inflate overloads create the hierarchy first and
 * then call bind, so both paths share the same checks.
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
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroEditMessageViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root card itself, the same object returned by getRoot().
   */
  @NonNull
  public final MaterialCardView editMessageLayout;

  @NonNull
  public final ImageView ivMessageClose;

  @NonNull
  public final TextView tvMessageLayoutSubtitle;

  @NonNull
  public final TextView tvMessageLayoutTitle;

  private BeldetroEditMessageViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView editMessageLayout, @NonNull ImageView ivMessageClose,
      @NonNull TextView tvMessageLayoutSubtitle, @NonNull TextView tvMessageLayoutTitle) {
    this.rootView = rootView;
    this.editMessageLayout = editMessageLayout;
    this.ivMessageClose = ivMessageClose;
    this.tvMessageLayoutSubtitle = tvMessageLayoutSubtitle;
    this.tvMessageLayoutTitle = tvMessageLayoutTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroEditMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroEditMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_edit_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroEditMessageViewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of the wrong type fails with ClassCastException even if
    // every child exists.
    MaterialCardView editMessageLayout = (MaterialCardView) rootView;

    int id;
    missingId: {
      id = R.id.iv_message_close;
      ImageView ivMessageClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageClose == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup. If the close icon is found but the subtitle is
      // not, id is tv_message_layout_subtitle when the block is left.
      id = R.id.tv_message_layout_subtitle;
      TextView tvMessageLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_message_layout_title;
      TextView tvMessageLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageLayoutTitle == null) {
        break missingId;
      }

      return new BeldetroEditMessageViewBinding((MaterialCardView) rootView, editMessageLayout,
          ivMessageClose, tvMessageLayoutSubtitle, tvMessageLayoutTitle);
    }
    // getResourceName turns the int id into a readable package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
