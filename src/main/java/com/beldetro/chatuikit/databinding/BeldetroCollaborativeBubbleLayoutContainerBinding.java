/*
 * Wraps the collaborative bubble container layout, whose LinearLayout root holds a single
 * collaborative bubble view. bind makes exactly one lookup: if it succeeds the binding is built,
 * and otherwise a NullPointerException reports that id's resource name.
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
import com.beldetro.chatuikit.extensions.collaborative.BeldeTroCollaborativeBubble;

public final class BeldetroCollaborativeBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child held; it must exist beneath the root or bind throws.
   */
  @NonNull
  public final BeldeTroCollaborativeBubble beldetroCollaborativeBoardBubble;

  private BeldetroCollaborativeBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroCollaborativeBubble beldetroCollaborativeBoardBubble) {
    this.rootView = rootView;
    this.beldetroCollaborativeBoardBubble = beldetroCollaborativeBoardBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroCollaborativeBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroCollaborativeBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when asked, so a parent must be
    // passed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.beldetro_collaborative_bubble_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroCollaborativeBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only be beldetro_collaborative_board_bubble when the block is
    // left, so that is the name any exception carries.
    missingId: {
      id = R.id.beldetro_collaborative_board_bubble;
      BeldeTroCollaborativeBubble beldetroCollaborativeBoardBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroCollaborativeBoardBubble == null) {
        break missingId;
      }

      // The root is cast, not checked: a layout with a non-LinearLayout root throws
      // ClassCastException here.
      return new BeldetroCollaborativeBubbleLayoutContainerBinding((LinearLayout) rootView,
          beldetroCollaborativeBoardBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
