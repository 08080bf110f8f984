/*
 * Binds view_item_imageview_textview, whose root ConstraintLayout serves both as the root and as
 * the clContent field. It also holds an image and two texts found beneath that root. inflate
 * creates the tree and calls bind. bind throws rather than return a binding with a missing child.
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

public final class ViewItemImageviewTextviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns, so changes made through either one affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvSubtext;

  @NonNull
  public final TytoTextView tvText;

  private ViewItemImageviewTextviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivImage,
      @NonNull TytoTextView tvSubtext, @NonNull TytoTextView tvText) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivImage = ivImage;
    this.tvSubtext = tvSubtext;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageviewTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageviewTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to the check below.
    View root = inflater.inflate(R.layout.view_item_imageview_textview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageviewTextviewBinding bind(@NonNull View rootView) {
    // The root itself is the content layout; the first missing child is reported by its resource name.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    int id;
    // Order of lookups is iv_image, tv_subtext, tv_text; a break keeps id at the one that failed,
    // e.g. a missing tv_subtext leaves id at R.id.tv_subtext and tv_text is never checked.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_subtext;
      TytoTextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and clContent are the same instance, passed twice to fill both fields.
      return new ViewItemImageviewTextviewBinding((ConstraintLayout) rootView, clContent, ivImage,
          tvSubtext, tvText);
    }
    // Only reached by a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
