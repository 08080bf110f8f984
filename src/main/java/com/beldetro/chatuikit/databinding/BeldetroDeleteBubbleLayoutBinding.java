/*
 * Binds a layout whose LinearLayout root wraps one BeldeTroDeleteBubble custom view, giving
 * callers a typed handle to it. Fresh inflation and an already inflated view both go through bind.
 * bind fails with NullPointerException if the child with id beldetro_delete_text_bubble is absent.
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

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroDeleteBubbleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom bubble found by id inside the root; unlike the root, it is a child view.
   */
  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  private BeldetroDeleteBubbleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble) {
    this.rootView = rootView;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroDeleteBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroDeleteBubbleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching here would make inflate return parent instead of the new
    // root, and bind would then inspect the wrong view.
    View root = inflater.inflate(R.layout.beldetro_delete_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroDeleteBubbleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_delete_text_bubble;
      // Generic lookup whose result type is inferred from the variable. A view with this id but of
      // another class fails with ClassCastException here rather than returning null.
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      return new BeldetroDeleteBubbleLayoutBinding((LinearLayout) rootView,
          beldetroDeleteTextBubble);
    }
    // Reached only through break; the message carries the full resource name, e.g.
    // "<package>:id/beldetro_delete_text_bubble".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
