/*
 * Gives typed access to the views of the beldetro_audio_bubble layout: a Lottie animation view, a
 * MaterialCardView, two ImageViews, a progress bar and a subtitle text. bind finds six of these by
 * id under the root, takes parent from the root itself, then passes all of them to the private
 * constructor. inflate produces the tree from the layout resource and hands its root to the same
 * bind, so both entry points apply the same checks.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldetro.chatuikit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the beldetro_audio_bubble layout. Its LinearLayout root doubles as the parent field, so
 * parent and getRoot() are the same view.
 */
public final class BeldetroAudioBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialCardView ivButton;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSubtitle;

  private BeldetroAudioBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialCardView ivButton,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull LinearLayout parent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.ivButton = ivButton;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.parent = parent;
    this.progressBar = progressBar;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.
   * @param inflater The LayoutInflater used to inflate the binding layout
   */
  @NonNull
  public static BeldetroAudioBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource.
   * @param inflater The LayoutInflater used to inflate the binding layout
   */
  @NonNull
  public static BeldetroAudioBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. Attaching is left to the addView
    // below so that bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.beldetro_audio_bubble, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAudioBubbleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order except for parent, so the first absent id among animationView,
      // iv_button, iv_pause, iv_play, progress_bar and tv_subtitle is the one reported.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.iv_button;
      MaterialCardView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // There is no lookup and no id update here: findChildViewById does not match the root
      // itself, so the root is cast directly. A root that is not a LinearLayout fails with
      // ClassCastException at this line, after four lookups have succeeded.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new BeldetroAudioBubbleBinding((LinearLayout) rootView, animationView, ivButton,
          ivPause, ivPlay, parent, progressBar, tvSubtitle);
    }
    // Only a break reaches here, leaving id at the lookup that returned null. For a missing
    // progress_bar, the message ends in its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
