/*
 * Gives typed access to the beldetro_audio_bubble_layout_container layout. bind resolves the two
 * custom views by id, audio bubble first, and reaches the constructor only when both are found.
 * inflate creates the tree from the layout and delegates to the same bind.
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
import com.beldetro.chatuikit.shared.views.audiobubble.BeldeTroAudioBubble;
import com.beldetro.chatuikit.shared.views.deletebubble.BeldeTroDeleteBubble;

/**
 * Binds the beldetro_audio_bubble_layout_container layout: a LinearLayout root holding both an
 * audio bubble and a delete bubble, each always bound.
 */
public final class BeldetroAudioBubbleLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAudioBubble audioBubble;

  @NonNull
  public final BeldeTroDeleteBubble beldetroDeleteTextBubble;

  private BeldetroAudioBubbleLayoutContainerBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAudioBubble audioBubble,
      @NonNull BeldeTroDeleteBubble beldetroDeleteTextBubble) {
    this.rootView = rootView;
    this.audioBubble = audioBubble;
    this.beldetroDeleteTextBubble = beldetroDeleteTextBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAudioBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAudioBubbleLayoutContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it,
    // while bind still receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.beldetro_audio_bubble_layout_container, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAudioBubbleLayoutContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.audio_bubble;
      // findChildViewById is cast to the type of the variable it is assigned to. A view with this
      // id but of another class fails with ClassCastException rather than the missing-view error.
      BeldeTroAudioBubble audioBubble = ViewBindings.findChildViewById(rootView, id);
      if (audioBubble == null) {
        break missingId;
      }

      id = R.id.beldetro_delete_text_bubble;
      BeldeTroDeleteBubble beldetroDeleteTextBubble = ViewBindings.findChildViewById(rootView, id);
      if (beldetroDeleteTextBubble == null) {
        break missingId;
      }

      return new BeldetroAudioBubbleLayoutContainerBinding((LinearLayout) rootView, audioBubble,
          beldetroDeleteTextBubble);
    }
    // If both bubbles are missing, id is still audio_bubble, because the break happens before
    // beldetro_delete_text_bubble is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
