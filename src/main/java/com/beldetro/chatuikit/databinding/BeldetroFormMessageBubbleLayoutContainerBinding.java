/*
 * Binds the container layout that holds a BeldeTroDeleteBubble and a BeldeTroFormBubble under a
 * LinearLayout root, exposing each as a typed, non-null field. inflate creates
 * R.layout.beldetro_form_message_bubble_layout_container and hands its root to bind. bind resolves
 * the two ids, delete bubble first, and throws a NullPointerException carrying the resource name
 * of the first absent one.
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
import com.beldetro.chatuikit.shared.views.formbubble.BeldeTroFormBubble;

public final class BeldetroFormMessageBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  @NonNull
  public final BeldeTroFormBubble beldetroFormBubbleContainer;

  private BeldetroFormMessageBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble,
      @NonNull BeldeTroFormBubble beldetroFormBubbleContainer) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
    this.beldetroFormBubbleContainer = beldetroFormBubbleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFormMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result is detached, and its root has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFormMessageBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.beldetro_form_message_bubble_layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFormMessageBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      // A view with this id whose class is not BeldeTroDeleteBubble fails with ClassCastException
      // at this assignment instead of producing the missing-id message.
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      id = R.id.beldetro_form_bubble_container;
      // Searched only after the delete bubble was found; if both ids are absent, the message names
      // beldetro_delete_text_bubble.
      BeldeTroFormBubble beldetroFormBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (beldetroFormBubbleContainer == null) {
        break missingId;
      }

      return new BeldetroFormMessageBubbleLayoutContainerBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble, beldetroFormBubbleContainer);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
