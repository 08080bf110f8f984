/*
 * Binds the view_night_light_connection_state layout: a ConstraintLayout root with nine children
 * of mixed types. These are a TytoButton, a FrameLayout, three ImageViews, a LottieAnimationView,
 * a TextView and two TytoTextViews. inflate creates the tree and hands it to bind, which resolves
 * all nine by ID in the order the fields are declared. The binding is constructed only once none
 * of them is null. The fields are public and final, so callers read them directly after binding.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNightLightConnectionStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton btnAction;

  @NonNull
  public final FrameLayout btnActionFrame;

  @NonNull
  public final ImageView connectionBack;

  @NonNull
  public final ImageView icOwl;

  @NonNull
  public final ImageView ivImage;

  /**
   * bind assigns the looked-up view to this type, so a view with this ID of a different class
   * fails with ClassCastException rather than at the null check.
   */
  @NonNull
  public final LottieAnimationView lottieSearchingDevice;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewNightLightConnectionStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton btnAction, @NonNull FrameLayout btnActionFrame,
      @NonNull ImageView connectionBack, @NonNull ImageView icOwl, @NonNull ImageView ivImage,
      @NonNull LottieAnimationView lottieSearchingDevice, @NonNull TextView tvBarTitle,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnActionFrame = btnActionFrame;
    this.connectionBack = connectionBack;
    this.icOwl = icOwl;
    this.ivImage = ivImage;
    this.lottieSearchingDevice = lottieSearchingDevice;
    this.tvBarTitle = tvBarTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNightLightConnectionStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNightLightConnectionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate layout params for the root. attachToRoot stays
    // false here and addView below performs any attaching.
    View root = inflater.inflate(R.layout.view_night_light_connection_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNightLightConnectionStateBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order. For example, if ic_owl is absent, btn_action,
    // btn_action_frame and connection_back have already been found, and id equals R.id.ic_owl at
    // the break. The message then reports that resource name, and iv_image onward is never
    // searched.
    missingId: {
      id = R.id.btn_action;
      TytoButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_action_frame;
      FrameLayout btnActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnActionFrame == null) {
        break missingId;
      }

      id = R.id.connection_back;
      ImageView connectionBack = ViewBindings.findChildViewById(rootView, id);
      if (connectionBack == null) {
        break missingId;
      }

      id = R.id.ic_owl;
      ImageView icOwl = ViewBindings.findChildViewById(rootView, id);
      if (icOwl == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lottie_searching_device;
      LottieAnimationView lottieSearchingDevice = ViewBindings.findChildViewById(rootView, id);
      if (lottieSearchingDevice == null) {
        break missingId;
      }

      id = R.id.tv_bar_title;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewNightLightConnectionStateBinding((ConstraintLayout) rootView, btnAction,
          btnActionFrame, connectionBack, icOwl, ivImage, lottieSearchingDevice, tvBarTitle,
          tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable. This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
