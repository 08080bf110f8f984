/*
 * Binds the cell_loading_message layout, a LinearLayout root holding an avatar ImageView and a
 * TytoUniversalVisual, to final fields. The inflate overloads inflate the layout detached, attach
 * it only when asked, and then call bind. bind requires both ids to resolve, or it throws with the
 * first missing one.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellLoadingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TytoUniversalVisual messageLoadingUniversalVisual;

  private CellLoadingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView,
      @NonNull TytoUniversalVisual messageLoadingUniversalVisual) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.messageLoadingUniversalVisual = messageLoadingUniversalVisual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLoadingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLoadingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; addView on the next lines needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cell_loading_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLoadingMessageBinding bind(@NonNull View rootView) {
    int id;
    // avatarImageView is checked first. If it is missing, the block exits with id set to
    // R.id.avatarImageView, and messageLoadingUniversalVisual is not searched.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.messageLoadingUniversalVisual;
      TytoUniversalVisual messageLoadingUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (messageLoadingUniversalVisual == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CellLoadingMessageBinding((LinearLayout) rootView, avatarImageView,
          messageLoadingUniversalVisual);
    }
    // The id left by the break is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
