/*
 * Binds the tile layout used for a login mode, exposing its icon and label. Callers inflate it
 * through either overload or pass an existing view to bind. bind finds iv_tile_icon, then
 * tv_tile_label, and throws naming the first one absent, so both fields are non-null on any
 * returned binding.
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

public final class ViewLoginModeTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTileIcon;

  @NonNull
  public final TytoTextView tvTileLabel;

  private ViewLoginModeTileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTileIcon,
      @NonNull TytoTextView tvTileLabel) {
    this.rootView = rootView;
    this.ivTileIcon = ivTileIcon;
    this.tvTileLabel = tvTileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginModeTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have nothing to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginModeTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot is false so the LinearLayout root
    // comes back for bind to cast.
    View root = inflater.inflate(R.layout.view_login_mode_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginModeTileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_tile_icon;
      ImageView ivTileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTileIcon == null) {
        break missingId;
      }

      id = R.id.tv_tile_label;
      TytoTextView tvTileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTileLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a root of another type is reported only
      // once both children are found.
      return new ViewLoginModeTileBinding((LinearLayout) rootView, ivTileIcon, tvTileLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
