/*
 * Binds the cell_image_and_text_message layout, a LinearLayout root holding an avatar ImageView, a
 * TytoTextView and a TytoUniversalVisual, to final fields. The inflate overloads inflate the
 * layout detached, attach it only when asked, and then call bind. bind must find all three ids, or
 * it throws an exception naming the first missing one.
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
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellImageAndTextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TytoTextView messageTextView;

  @NonNull
  public final TytoUniversalVisual messageUniversalVisual;

  private CellImageAndTextMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull TytoTextView messageTextView,
      @NonNull TytoUniversalVisual messageUniversalVisual) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.messageTextView = messageTextView;
    this.messageUniversalVisual = messageUniversalVisual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellImageAndTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellImageAndTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, and attaching happens by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_image_and_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellImageAndTextMessageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so a break carries the missing id out of the
    // block. For example, if avatarImageView is found but messageTextView is not,
    // messageUniversalVisual is never looked up, and the error names messageTextView.
    missingId: {
      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TytoTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.messageUniversalVisual;
      TytoUniversalVisual messageUniversalVisual = ViewBindings.findChildViewById(rootView, id);
      if (messageUniversalVisual == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has a different type throws
      // ClassCastException here.
      return new CellImageAndTextMessageBinding((LinearLayout) rootView, avatarImageView,
          messageTextView, messageUniversalVisual);
    }
    // The exception message uses the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
