/*
 * Binds the view_item_message layout to typed fields: a SwipeLayout root holding two
 * ConstraintLayouts named cl_delete_message and cl_foreground, two ImageViews, a plain TextView
 * and two TytoTextViews. The inflate methods create the root and pass it to bind. bind resolves
 * all seven children in declaration order and hands them to the private constructor, so every
 * field of a returned holder is non-null. The first absent child makes bind throw with that
 * child's resource name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.swipe.SwipeLayout;

public final class ViewItemMessageBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as SwipeLayout so callers reach its own API without a cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clDeleteMessage;

  @NonNull
  public final ConstraintLayout clForeground;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView ivInfo;

  /**
   * tvDelete is a plain TextView while tvHeader and tvTime are TytoTextViews; the lookup result is
   * cast to the declared type on assignment, so a class mismatch in the layout throws
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TytoTextView tvHeader;

  @NonNull
  public final TytoTextView tvTime;

  private ViewItemMessageBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clDeleteMessage, @NonNull ConstraintLayout clForeground,
      @NonNull ImageView deleteImage, @NonNull ImageView ivInfo, @NonNull TextView tvDelete,
      @NonNull TytoTextView tvHeader, @NonNull TytoTextView tvTime) {
    this.rootView = rootView;
    this.clDeleteMessage = clDeleteMessage;
    this.clForeground = clForeground;
    this.deleteImage = deleteImage;
    this.ivInfo = ivInfo;
    this.tvDelete = tvDelete;
    this.tvHeader = tvHeader;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the message root
    // rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.view_item_message, parent, false);
    // Manual attach; parent must not be null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks to the code after it with id still set to the ID
    // being searched, which gives one shared error path for all seven children.
    missingId: {
      id = R.id.cl_delete_message;
      ConstraintLayout clDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteMessage == null) {
        break missingId;
      }

      id = R.id.cl_foreground;
      ConstraintLayout clForeground = ViewBindings.findChildViewById(rootView, id);
      if (clForeground == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TytoTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView to SwipeLayout throws ClassCastException if bind is given a root of
      // another class.
      return new ViewItemMessageBinding((SwipeLayout) rootView, clDeleteMessage, clForeground,
          deleteImage, ivInfo, tvDelete, tvHeader, tvTime);
    }
    // Example: if the layout lacks ivInfo, id equals R.id.ivInfo here, tvDelete and the later
    // children are never searched, and the message names ivInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
