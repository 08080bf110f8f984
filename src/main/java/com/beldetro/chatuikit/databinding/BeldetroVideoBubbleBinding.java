/*
 * Binds the beldetro_video_bubble layout, whose root must be a FrameLayout. inflate creates the
 * tree and passes the root to bind. bind looks up seven required views in a fixed order and throws
 * a NullPointerException naming the first absent id. Only when all seven are found does the
 * private constructor store them, with the root, in final fields.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

public final class BeldetroVideoBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the view found by the id parent. It is unrelated to the ViewGroup parameter of the same
   * name in inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ImageView playBtnBg;

  @NonNull
  public final FrameLayout playButtonLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView video;

  @NonNull
  public final MaterialCardView videoViewContainerCard;

  private BeldetroVideoBubbleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout parent,
      @NonNull ImageView playBtn, @NonNull ImageView playBtnBg,
      @NonNull FrameLayout playButtonLayout, @NonNull ProgressBar progressBar,
      @NonNull ImageView video, @NonNull MaterialCardView videoViewContainerCard) {
    this.rootView = rootView;
    this.parent = parent;
    this.playBtn = playBtn;
    this.playBtnBg = playBtnBg;
    this.playButtonLayout = playButtonLayout;
    this.progressBar = progressBar;
    this.video = video;
    this.videoViewContainerCard = videoViewContainerCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroVideoBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroVideoBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attaching left to addView. This way
    // bind receives the layout root rather than parent, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.beldetro_video_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroVideoBubbleBinding bind(@NonNull View rootView) {
    int id;
    // A failed search breaks to the throw after this block. id holds the id being searched at that
    // moment, so the message names the first absent view in the order parent, play_btn,
    // play_btn_bg, play_button_layout, progress_bar, video, video_view_container_card.
    missingId: {
      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_btn_bg;
      ImageView playBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (playBtnBg == null) {
        break missingId;
      }

      id = R.id.play_button_layout;
      FrameLayout playButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (playButtonLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video;
      // The view with the id video must be an ImageView. Another view class with this id throws
      // ClassCastException on assignment.
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_view_container_card;
      MaterialCardView videoViewContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainerCard == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded. A root of another type
      // then throws ClassCastException instead of the missing-view error.
      return new BeldetroVideoBubbleBinding((FrameLayout) rootView, parent, playBtn, playBtnBg,
          playButtonLayout, progressBar, video, videoViewContainerCard);
    }
    // The id is turned into its resource name so the exception text identifies which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
