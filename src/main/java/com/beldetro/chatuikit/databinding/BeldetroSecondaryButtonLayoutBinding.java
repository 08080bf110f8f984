/*
 * Binds the layout beldetro_secondary_button_layout to two ImageView references, ivAttachments and
 * ivMicrophone, under a LinearLayout root. Callers either use an inflate overload, which routes to
 * bind, or call bind on a view they already hold. bind requires both children and fails with the
 * resource name of the first one absent.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;

public final class BeldetroSecondaryButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAttachments;

  @NonNull
  public final ImageView ivMicrophone;

  private BeldetroSecondaryButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAttachments, @NonNull ImageView ivMicrophone) {
    this.rootView = rootView;
    this.ivAttachments = ivAttachments;
    this.ivMicrophone = ivMicrophone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroSecondaryButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroSecondaryButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.beldetro_secondary_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroSecondaryButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left at the first null, so if both ids are absent only iv_attachments is
    // reported.
    missingId: {
      id = R.id.iv_attachments;
      ImageView ivAttachments = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachments == null) {
        break missingId;
      }

      id = R.id.iv_microphone;
      ImageView ivMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophone == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported even when
      // the root's type is also wrong.
      return new BeldetroSecondaryButtonLayoutBinding((LinearLayout) rootView, ivAttachments,
          ivMicrophone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
