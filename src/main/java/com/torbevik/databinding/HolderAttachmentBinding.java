/*
 * Holds typed references to the views of the holder_attachment layout: a root ConstraintLayout,
 * four ImageViews, a LinearLayout, a ProgressBar and three text views. The inflate overloads feed
 * into bind, which finds every child by ID and builds the binding only when all nine are present.
 * Otherwise bind throws a NullPointerException naming the first absent ID. Fields are final and
 * set once, so a binding always reflects the view tree it was created from.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class HolderAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TytoTextView tvDate;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvResult;

  /**
   * Private; instances come only from bind, after every argument has been confirmed non-null.
   */
  private HolderAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivError, @NonNull ImageView ivHeart, @NonNull ImageView ivIcon,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progress,
      @NonNull TytoTextView tvDate, @NonNull TytoTextView tvName, @NonNull TytoTextView tvResult) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivError = ivError;
    this.ivHeart = ivHeart;
    this.ivIcon = ivIcon;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is left to addView, so one code path serves
    // both the attach and non-attach cases.
    View root = inflater.inflate(R.layout.holder_attachment, parent, false);
    // A true flag with a null parent fails at addView, so callers asking for attachment must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks out with id still holding the ID just searched. The search follows the
    // order ivDelete, ivError, iv_heart, ivIcon, linearLayout, progress, tvDate, tvName, tvResult,
    // so if both ivError and tvResult are missing, only ivError is reported.
    missingId: {
      id = R.id.ivDelete;
      // Searches only among the root's descendants, so the root itself is never matched even if it
      // carries this ID.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TytoTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // All lookups succeeded. The cast to ConstraintLayout is the last check and throws
      // ClassCastException if the root is a different type.
      return new HolderAttachmentBinding((ConstraintLayout) rootView, ivDelete, ivError, ivHeart,
          ivIcon, linearLayout, progress, tvDate, tvName, tvResult);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
