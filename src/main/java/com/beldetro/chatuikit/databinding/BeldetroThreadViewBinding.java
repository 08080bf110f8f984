/*
 * Binds the thread view layout, a LinearLayout root with an ImageView and a TextView, to typed
 * fields. inflate creates the root and passes it to bind. bind finds the image first and the text
 * view second, and constructs the holder only if both exist.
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

public final class BeldetroThreadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beldetroThreadLeftImage;

  @NonNull
  public final TextView beldetroThreadReplyCount;

  private BeldetroThreadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beldetroThreadLeftImage,
      @NonNull TextView beldetroThreadReplyCount) {
    this.rootView = rootView;
    this.beldetroThreadLeftImage = beldetroThreadLeftImage;
    this.beldetroThreadReplyCount = beldetroThreadReplyCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroThreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root keeps no LayoutParams from its layout. Attach it with
    // addView, or use the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroThreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply LayoutParams while inflate still
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.beldetro_thread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroThreadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup assigns id first, so after a break id identifies the view that came back null.
      id = R.id.beldetro_thread_left_image;
      ImageView beldetroThreadLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (beldetroThreadLeftImage == null) {
        break missingId;
      }

      id = R.id.beldetro_thread_reply_count;
      TextView beldetroThreadReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (beldetroThreadReplyCount == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException only after
      // both lookups have succeeded.
      return new BeldetroThreadViewBinding((LinearLayout) rootView, beldetroThreadLeftImage,
          beldetroThreadReplyCount);
    }
    // getResourceName maps the failed id back to its name, e.g.
    // "<package>:id/beldetro_thread_reply_count".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means any caller of bind or inflate gets either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
