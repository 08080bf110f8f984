/*
 * Exposes the image and two text views of the view_instruction_notification_fullscreen layout,
 * whose root is a ConstraintLayout. inflate inflates detached, adds the root to the parent only
 * when asked, and hands it to bind. bind requires all three children and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ViewInstructionNotificationFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvStatus;

  private ViewInstructionNotificationFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInstructionNotificationFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInstructionNotificationFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_instruction_notification_fullscreen, parent, false);
    // Manual attachment keeps the inflated ConstraintLayout as the view given to bind; parent must
    // be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInstructionNotificationFullscreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tvStatus is checked last, so it is reported only when ivImage and tvDescription both
      // exist.
      id = R.id.tvStatus;
      TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // ClassCastException results if bind receives a root that is not a ConstraintLayout.
      return new ViewInstructionNotificationFullscreenBinding((ConstraintLayout) rootView, ivImage,
          tvDescription, tvStatus);
    }
    // getResourceName converts the stored int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
