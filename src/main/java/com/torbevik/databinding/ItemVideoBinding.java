/*
 * Binds a video tile item layout built around a DefaultVideoRenderView from the Amazon Chime SDK,
 * together with avatar views, attendee name and short name text, a mute icon and a dialer group.
 * inflate builds the layout and hands its root to bind, which resolves eight children by ID in
 * order and throws naming the first absent one. The root ConstraintLayout is exposed twice,
 * through getRoot and as tileContainer, both taken from the same cast of rootView.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView;
import com.torbevik.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final CardView avatarLayoutBgCard;

  @NonNull
  public final LinearLayout llDialer;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final TextView shortName;

  /**
   * The same object as the root; bind takes it by cast, not by ID lookup.
   */
  @NonNull
  public final ConstraintLayout tileContainer;

  /**
   * Only located here; no video stream is bound to it by this class.
   */
  @NonNull
  public final DefaultVideoRenderView videoSurface;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attendeeName,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout avatarLayout,
      @NonNull CardView avatarLayoutBgCard, @NonNull LinearLayout llDialer,
      @NonNull ImageView muteIcon, @NonNull TextView shortName,
      @NonNull ConstraintLayout tileContainer, @NonNull DefaultVideoRenderView videoSurface) {
    this.rootView = rootView;
    this.attendeeName = attendeeName;
    this.avatarImage = avatarImage;
    this.avatarLayout = avatarLayout;
    this.avatarLayoutBgCard = avatarLayoutBgCard;
    this.llDialer = llDialer;
    this.muteIcon = muteIcon;
    this.shortName = shortName;
    this.tileContainer = tileContainer;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tile with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // IDs are checked in order: with both shortName and video_surface absent, shortName is checked
    // first and is the one reported.
    missingId: {
      id = R.id.attendee_name;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarLayoutBgCard;
      CardView avatarLayoutBgCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayoutBgCard == null) {
        break missingId;
      }

      id = R.id.ll_dialer;
      LinearLayout llDialer = ViewBindings.findChildViewById(rootView, id);
      if (llDialer == null) {
        break missingId;
      }

      id = R.id.muteIcon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      id = R.id.shortName;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      // The tile container is the root itself. findChildViewById searches only below the root, so
      // the container is taken by cast, not by lookup, and can never be named as missing. A root
      // of another type throws ClassCastException here, before video_surface is checked.
      ConstraintLayout tileContainer = (ConstraintLayout) rootView;

      id = R.id.video_surface;
      DefaultVideoRenderView videoSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and tileContainer refer to
      // the same view.
      return new ItemVideoBinding((ConstraintLayout) rootView, attendeeName, avatarImage,
          avatarLayout, avatarLayoutBgCard, llDialer, muteIcon, shortName, tileContainer,
          videoSurface);
    }
    // id holds the first missing child's ID; the root's own ID never reaches this point, since it
    // is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
