/*
 * Binds the animation-drawable dialog layout: a ConstraintLayout root with a description text, an
 * ImageView, a separator view and a subtitle text. inflate builds the view tree and passes its
 * root to bind. bind looks up the four children in the order description, image, separator,
 * subTitle. It returns a binding only when all four exist and otherwise throws with the first
 * missing id.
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

public final class DialogTytoAnimationDrawableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView description;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView subTitle;

  private DialogTytoAnimationDrawableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView description, @NonNull ImageView image, @NonNull View separator,
      @NonNull TytoTextView subTitle) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.separator = separator;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoAnimationDrawableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoAnimationDrawableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind. The parent is used only
    // for layout params until addView attaches the root, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tyto_animation_drawable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoAnimationDrawableBinding bind(@NonNull View rootView) {
    int id;
    // For example, with no image view, description is found, the break leaves id at R.id.image,
    // and separator and subTitle are never searched.
    missingId: {
      id = R.id.description;
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TytoTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a root of another class fails here
      // instead of on the missing-id path.
      return new DialogTytoAnimationDrawableBinding((ConstraintLayout) rootView, description, image,
          separator, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
