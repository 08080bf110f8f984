/*
 * Binds the file message bubble: a LinearLayout root, also exposed as parent, containing a file
 * icon, a horizontal container, a download image and title and subtitle text views. bind walks the
 * children in a fixed order and stores each id before its lookup, so the first missing one becomes
 * the subject of the NullPointerException. It builds the binding only when all five are found.
 * Both inflate overloads construct the tree and then delegate to bind.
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

/**
 * This class replaces findViewById() calls with typed ViewBinding variables.
 * Access the complete view hierarchy without the need for complex
 * casting in Kotlin or references in Java
 */
public final class BeldetroFileBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beldetroFileIcon;

  @NonNull
  public final LinearLayout horizontalContainer;

  @NonNull
  public final ImageView ivDownload;

  /**
   * Same object as rootView and getRoot(); it is not the ViewGroup passed to inflate, despite
   * sharing that parameter's name.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private BeldetroFileBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView beldetroFileIcon, @NonNull LinearLayout horizontalContainer,
      @NonNull ImageView ivDownload, @NonNull LinearLayout parent, @NonNull TextView tvSubtitle,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.beldetroFileIcon = beldetroFileIcon;
    this.horizontalContainer = horizontalContainer;
    this.ivDownload = ivDownload;
    this.parent = parent;
    this.tvSubtitle = tvSubtitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroFileBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroFileBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In this static method parent means the caller's container; the instance field of the same
    // name is filled only in bind, from the inflated root.
    View root = inflater.inflate(R.layout.beldetro_file_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroFileBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beldetro_file_icon;
      ImageView beldetroFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (beldetroFileIcon == null) {
        break missingId;
      }

      // A nested LinearLayout inside the root, found by id like the other children, so it must be
      // present for bind to succeed.
      id = R.id.horizontal_container;
      LinearLayout horizontalContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainer == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // Not a lookup: the root is reused under this name, so there is no null check, and id keeps
      // R.id.iv_download until the next assignment.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new BeldetroFileBubbleBinding((LinearLayout) rootView, beldetroFileIcon,
          horizontalContainer, ivDownload, parent, tvSubtitle, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
