/*
 * Wraps one inflated cell_text_and_image_message layout, a LinearLayout root holding an avatar
 * image, a message text view and a TytoUniversalVisual, and exposes those children as final
 * fields. Callers either use an inflate overload, which always ends in bind, or hand an existing
 * root straight to bind. bind looks up every required child before building the object, so a
 * returned binding always has all three fields set.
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

public final class CellTextAndImageMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final TytoTextView messageTextView;

  @NonNull
  public final TytoUniversalVisual messageUniversalVisual;

  private CellTextAndImageMessageBinding(@NonNull LinearLayout rootView,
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
  public static CellTextAndImageMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTextAndImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the check below so it happens at most once, and with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.cell_text_and_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTextAndImageMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so on a break it holds the id that failed; e.g. if the avatar
    // is found but messageTextView is not, the message names messageTextView and the universal
    // visual is never searched.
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

      return new CellTextAndImageMessageBinding((LinearLayout) rootView, avatarImageView,
          messageTextView, messageUniversalVisual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
