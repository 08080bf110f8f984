/*
 * Binds the cell_td_stream layout: a LinearLayout root holding an avatar image, a frame for live
 * stream content and a message text. inflate creates the views from the layout and passes the root
 * to bind. bind requires the three child ids in order and returns a binding holding them, or
 * throws with the first one missing. No view is configured here; the binding only stores
 * references for its caller.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellTdStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * The frame is bound as a plain FrameLayout. The binding puts nothing inside it, so any content
   * shown there has to be added by the code that holds the binding.
   */
  @NonNull
  public final FrameLayout liveStreamLayout;

  @NonNull
  public final TytoTextView messageTextView;

  private CellTdStreamBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView,
      @NonNull FrameLayout liveStreamLayout, @NonNull TytoTextView messageTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.liveStreamLayout = liveStreamLayout;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTdStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTdStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed with attach false only supplies layout params. Attaching is done by
    // addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_td_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTdStreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run avatarImageView, then liveStreamLayout, then messageTextView. For example,
      // with only messageTextView absent, the first two succeed and the break reports
      // messageTextView.
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.liveStreamLayout;
      FrameLayout liveStreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TytoTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new CellTdStreamBinding((LinearLayout) rootView, avatarImageView, liveStreamLayout,
          messageTextView);
    }
    // The id left over from the break is turned into its package:type/entry name, so the message
    // identifies which child the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
