/*
 * Binds the cell_td_video_attachment layout: a LinearLayout root holding an avatar image, an
 * ExoPlayerView, a message text and a progress bar. inflate builds the views and passes the root
 * to bind. bind requires the four child ids in order and returns a binding with all of them, or
 * throws with the first missing one. The binding only holds references; showing, hiding or
 * starting anything on these views is left to its caller.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;

public final class CellTdVideoAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * The binding stores this player view but calls nothing on it, so preparing and releasing
   * playback belong to whoever holds the binding.
   */
  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final TytoTextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  private CellTdVideoAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull ExoPlayerView exoPlayerView,
      @NonNull TytoTextView messageTextView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.exoPlayerView = exoPlayerView;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTdVideoAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTdVideoAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params. The addView branch attaches the
    // root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_td_video_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTdVideoAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is avatarImageView, exoPlayerView, messageTextView, progressBar. For
      // example, with the player and the progress bar both missing, the break happens at
      // exoPlayerView and only that id is reported.
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      // If a view with this id exists but is not an ExoPlayerView, this typed assignment throws
      // ClassCastException instead of breaking out with a missing id.
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TytoTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This line is reached only when all four children were found. The LinearLayout cast of the
      // root happens here and throws ClassCastException for any other root type.
      return new CellTdVideoAttachmentBinding((LinearLayout) rootView, avatarImageView,
          exoPlayerView, messageTextView, progressBar);
    }
    // The exception is thrown before a binding is built, so a caller either gets every child
    // reference or none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
