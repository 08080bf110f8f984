/*
 * Binds the mini white-noise player controls: a ConstraintLayout root with twelve required
 * descendants, namely seven ImageViews, two TytoTextViews, two LinearLayouts and one
 * ConstraintLayout. inflate creates the tree and delegates to bind. bind resolves the ids in the
 * listed order, which is alphabetical by id name, and stops at the first one absent. The root is
 * stored twice, as rootView and as playerControlsMiniRoot, so both fields and getRoot refer to one
 * object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewWhiteNoisePlayerControlsMiniBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as playerControlsMiniRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView ivCoverIcon;

  @NonNull
  public final ImageView ivCoverImage;

  @NonNull
  public final ImageView ivCoverImageBg;

  /**
   * This field is typed as ConstraintLayout, so a view of another type under R.id.light_image
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout lightImage;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TytoTextView miniPlayerCaption;

  @NonNull
  public final ImageView miniPlayerTimerIcon;

  @NonNull
  public final TytoTextView miniPlayerTimerLabel;

  @NonNull
  public final LinearLayout miniPlayerTimerRow;

  /**
   * This is the root itself, exposed under its own field name; it is never looked up among the
   * descendants.
   */
  @NonNull
  public final ConstraintLayout playerControlsMiniRoot;

  /**
   * The constructor is private and is called only from bind, after all twelve lookups succeed, so
   * no argument reaches it as null.
   */
  private ViewWhiteNoisePlayerControlsMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause, @NonNull ImageView btnPrevious,
      @NonNull ImageView ivCoverIcon, @NonNull ImageView ivCoverImage,
      @NonNull ImageView ivCoverImageBg, @NonNull ConstraintLayout lightImage,
      @NonNull LinearLayout linearLayout2, @NonNull TytoTextView miniPlayerCaption,
      @NonNull ImageView miniPlayerTimerIcon, @NonNull TytoTextView miniPlayerTimerLabel,
      @NonNull LinearLayout miniPlayerTimerRow,
      @NonNull ConstraintLayout playerControlsMiniRoot) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.ivCoverIcon = ivCoverIcon;
    this.ivCoverImage = ivCoverImage;
    this.ivCoverImageBg = ivCoverImageBg;
    this.lightImage = lightImage;
    this.linearLayout2 = linearLayout2;
    this.miniPlayerCaption = miniPlayerCaption;
    this.miniPlayerTimerIcon = miniPlayerTimerIcon;
    this.miniPlayerTimerLabel = miniPlayerTimerLabel;
    this.miniPlayerTimerRow = miniPlayerTimerRow;
    this.playerControlsMiniRoot = playerControlsMiniRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhiteNoisePlayerControlsMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhiteNoisePlayerControlsMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if present, only supplies layout params; the returned view is the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.view_white_noise_player_controls_mini, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhiteNoisePlayerControlsMiniBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_next;
      // A missing view ends the sequence at once and later ids are not looked up, so each call
      // reports at most one missing id.
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.iv_cover_icon;
      ImageView ivCoverIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover_image;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_image_bg;
      ImageView ivCoverImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImageBg == null) {
        break missingId;
      }

      id = R.id.light_image;
      ConstraintLayout lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      // This id is camelCase among snake_case ids, and an error for it reads linearLayout2 in the
      // resource name.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mini_player_caption;
      TytoTextView miniPlayerCaption = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerCaption == null) {
        break missingId;
      }

      id = R.id.mini_player_timer_icon;
      ImageView miniPlayerTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTimerIcon == null) {
        break missingId;
      }

      id = R.id.mini_player_timer_label;
      TytoTextView miniPlayerTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTimerLabel == null) {
        break missingId;
      }

      id = R.id.mini_player_timer_row;
      LinearLayout miniPlayerTimerRow = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerTimerRow == null) {
        break missingId;
      }

      // Reused from the argument because findChildViewById never matches the root view itself.
      ConstraintLayout playerControlsMiniRoot = (ConstraintLayout) rootView;

      // Both casts of rootView throw ClassCastException if the root is not a ConstraintLayout.
      return new ViewWhiteNoisePlayerControlsMiniBinding((ConstraintLayout) rootView, btnNext,
          btnPlayPause, btnPrevious, ivCoverIcon, ivCoverImage, ivCoverImageBg, lightImage,
          linearLayout2, miniPlayerCaption, miniPlayerTimerIcon, miniPlayerTimerLabel,
          miniPlayerTimerRow, playerControlsMiniRoot);
    }
    // Example: a layout lacking mini_player_timer_row but holding all eleven earlier ids reaches
    // this line with id equal to R.id.mini_player_timer_row, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
