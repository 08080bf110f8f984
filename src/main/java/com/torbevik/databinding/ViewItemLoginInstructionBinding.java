/*
 * Binds the view_item_login_instruction layout to typed fields: a LinearLayout root holding two
 * ImageViews, a plain View separator and a TytoTextView. Both inflate methods end in bind, which
 * looks up each child by ID and passes the results to the private constructor. The resulting
 * holder's fields are final, and bind throws as soon as any required child is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemLoginInstructionBinding implements ViewBinding {
  /**
   * Root returned by getRoot; kept private so callers reach it through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView tvText;

  private ViewItemLoginInstructionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivImage, @NonNull View separator, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.separator = separator;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLoginInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root receives no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLoginInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the new root rather than
    // the parent; parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_item_login_instruction, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLoginInstructionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the latest lookup, so breaking out of this block leaves it naming the
    // first child in lookup order that was not found.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a LinearLayout throws ClassCastException.
      return new ViewItemLoginInstructionBinding((LinearLayout) rootView, ivArrow, ivImage,
          separator, tvText);
    }
    // Example: if iv_image is absent, id still equals R.id.iv_image and the message ends with its
    // resource name in package:id/iv_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
