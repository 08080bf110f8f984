/*
 * Binds the cell_video_and_text_message layout to typed references: a LinearLayout root, an
 * ImageView, an ExoPlayerView and a TytoTextView. inflate creates the view tree, and bind resolves
 * each child by id and returns a binding whose fields never change afterwards. If any of the three
 * children is absent, bind throws a NullPointerException instead of returning a partial binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;

public final class CellVideoAndTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final TytoTextView messageTextView;

  private CellVideoAndTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull ExoPlayerView exoPlayerView,
      @NonNull TytoTextView messageTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.exoPlayerView = exoPlayerView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellVideoAndTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellVideoAndTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater size the root from the
    // parent's layout params without adding it. The view is attached separately below, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.cell_video_and_text_message, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellVideoAndTextMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run avatarImageView, exoPlayerView, messageTextView, and the first null stops
    // the rest. If exoPlayerView is missing, the error names R.id.exoPlayerView and
    // messageTextView is never looked up.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TytoTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new CellVideoAndTextMessageBinding((LinearLayout) rootView, avatarImageView,
          exoPlayerView, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
