/*
 * Binds the lost-connection layout, a ConstraintLayout root with an image and a status
 * TytoTextView. inflate builds the tree from R.layout.view_nonin_lost_connection and passes it to
 * bind. bind finds both children by id and constructs the binding only when both exist, otherwise
 * it throws naming the first one missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewNoninLostConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvStatus;

  private ViewNoninLostConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoninLostConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoninLostConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the LayoutParams type here; the explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_nonin_lost_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoninLostConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivImage is looked up before tvStatus, so if both are missing the message names ivImage.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // A view with this id that is not a TytoTextView throws ClassCastException here rather than
      // the missing-view error.
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and is reached only after both lookups succeed.
      return new ViewNoninLostConnectionBinding((ConstraintLayout) rootView, ivImage, tvStatus);
    }
    // id holds the failed lookup and is turned into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
