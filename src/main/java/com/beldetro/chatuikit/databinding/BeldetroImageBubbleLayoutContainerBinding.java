/*
 * Binds a container layout that holds a delete bubble and an image bubble, both custom views.
 * inflate inflates the layout and delegates to bind. bind looks up both bubbles, casts the root to
 * LinearLayout and wraps all three references. A caller that already has the inflated root calls
 * bind directly.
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
import com.beldetro.chatuikit.shared.views.imagebubble.BeldeTroImageBubble;

/**
 * Holds the two bubbles of beldetro_image_bubble_layout_container. Both must be present or bind
 * throws.
 */
public final class BeldetroImageBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroImageBubble imageBubble;

  private BeldetroImageBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroImageBubble imageBubble) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.imageBubble = imageBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroImageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroImageBubbleLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only provides layout parameters, and attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.beldetro_image_bubble_layout_container, parent, false);
    // A true value needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroImageBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The delete bubble is checked first. If both bubbles are missing, the error names
    // beldetro_delete_text_bubble and the image bubble is never looked up.
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      // Reached only when the delete bubble was found, so id becomes R.id.image_bubble on the
      // error path only when the image bubble alone is missing.
      id = R.id.image_bubble;
      BeldeTroImageBubble imageBubble = ViewBindings.findChildViewById(rootView, id);
      if (imageBubble == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // both bubbles were found.
      return new BeldetroImageBubbleLayoutContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, imageBubble);
    }
    // getResourceName gives the ID in package:type/name form, so the message names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
