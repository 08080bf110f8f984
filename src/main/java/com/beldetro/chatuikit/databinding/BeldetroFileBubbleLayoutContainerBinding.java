/*
 * Binds a container layout that pairs a BeldeTroDeleteBubble with a BeldeTroFileBubble under one
 * LinearLayout root. bind looks up the delete bubble first and the file bubble second, and builds
 * the binding only if both exist. The inflate overloads produce the tree and delegate to bind.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.deletebubble.BeldeTroDeleteBubble;
import com.beldetro.chatuikit.shared.views.filebubble.BeldeTroFileBubble;

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroFileBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id, beldetro_delete_text_bubble, as the delete-bubble layout binding; each
   * binding searches only under its own root.
   */
  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroFileBubble fileBubble;

  private BeldetroFileBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroFileBubble fileBubble) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.fileBubble = fileBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFileBubbleLayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFileBubbleLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards gives the same hierarchy as attaching during
    // inflation, while keeping the new root as the value handed to bind.
    View root = inflater.inflate(R.layout.beldetro_file_bubble_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFileBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      // Reached only when the delete bubble exists; with both bubbles missing, the message names
      // beldetro_delete_text_bubble.
      id = R.id.file_bubble;
      BeldeTroFileBubble fileBubble = ViewBindings.findChildViewById(rootView, id);
      if (fileBubble == null) {
        break missingId;
      }

      // The custom views are passed through as found; the binding does no further setup on them.
      return new BeldetroFileBubbleLayoutContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, fileBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
