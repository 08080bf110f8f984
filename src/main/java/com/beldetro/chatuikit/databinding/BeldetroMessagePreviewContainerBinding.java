/*
 * Wraps the preview container layout, a FlexboxLayout root holding one BeldeTroMessagePreview.
 * With a single required child, bind throws inline instead of using a labelled block. The inflate
 * overloads feed their inflated root into it.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.messagepreview.BeldeTroMessagePreview;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Typed handles to the views of beldetro_message_preview_container. messagePreviewFlexbox is the
 * root itself.
 */
public final class BeldetroMessagePreviewContainerBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final FlexboxLayout messagePreviewFlexbox;

  @NonNull
  public final BeldeTroMessagePreview replyMessagePreview;

  private BeldetroMessagePreviewContainerBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout messagePreviewFlexbox,
      @NonNull BeldeTroMessagePreview replyMessagePreview) {
    this.rootView = rootView;
    this.messagePreviewFlexbox = messagePreviewFlexbox;
    this.replyMessagePreview = replyMessagePreview;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroMessagePreviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroMessagePreviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the flexbox root rather than parent.
    // attachToParent then adds it, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.beldetro_message_preview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroMessagePreviewContainerBinding bind(@NonNull View rootView) {
    // Cast before the lookup: a root that is not a FlexboxLayout throws ClassCastException even
    // when reply_message_preview is present.
    FlexboxLayout messagePreviewFlexbox = (FlexboxLayout) rootView;

    int id = R.id.reply_message_preview;
    // The assignment casts the found view to BeldeTroMessagePreview, so a different view type
    // under this id throws ClassCastException rather than the missing-view error.
    BeldeTroMessagePreview replyMessagePreview = ViewBindings.findChildViewById(rootView, id);
    if (replyMessagePreview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BeldetroMessagePreviewContainerBinding((FlexboxLayout) rootView,
        messagePreviewFlexbox, replyMessagePreview);
  }
}
