/*
 * Binds the nav_header_main layout: a RelativeLayout root with an avatar ImageView and a user-name
 * text view. inflate passes the new tree to bind. bind looks up both children by id and returns
 * the binding only if both exist; otherwise it throws, naming the first one missing.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navigationAvatarView;

  @NonNull
  public final TytoTextView navigationUserName;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView navigationAvatarView, @NonNull TytoTextView navigationUserName) {
    this.rootView = rootView;
    this.navigationAvatarView = navigationAvatarView;
    this.navigationUserName = navigationUserName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens afterwards through
    // addView, so the return value stays this header's root, and a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The avatar is checked before the name. If both are missing, the error names the avatar's id.
    missingId: {
      id = R.id.navigationAvatarView;
      ImageView navigationAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (navigationAvatarView == null) {
        break missingId;
      }

      id = R.id.navigationUserName;
      TytoTextView navigationUserName = ViewBindings.findChildViewById(rootView, id);
      if (navigationUserName == null) {
        break missingId;
      }

      // The header's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NavHeaderMainBinding((RelativeLayout) rootView, navigationAvatarView,
          navigationUserName);
    }
    // getResourceName turns the failing numeric id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
