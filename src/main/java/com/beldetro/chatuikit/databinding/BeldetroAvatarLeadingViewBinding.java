/*
 * Gives typed access to the beldetro_avatar_leading_view layout, whose only looked-up child is a
 * BeldeTroAvatar. bind looks up just the avatar by id, and the other two references both come from
 * the root, so the error path can only ever report the avatar id.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldetro.chatuikit.R;
import com.beldetro.chatuikit.shared.views.avatar.BeldeTroAvatar;

/**
 * Binds the beldetro_avatar_leading_view layout. Its LinearLayout root is also exposed as
 * beldetroLeadingViewParent.
 */
public final class BeldetroAvatarLeadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BeldeTroAvatar avatar;

  @NonNull
  public final LinearLayout beldetroLeadingViewParent;

  private BeldetroAvatarLeadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull BeldeTroAvatar avatar, @NonNull LinearLayout beldetroLeadingViewParent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.beldetroLeadingViewParent = beldetroLeadingViewParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeldetroAvatarLeadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeldetroAvatarLeadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from it while still
    // returning the root for bind. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.beldetro_avatar_leading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeldetroAvatarLeadingViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.avatar;
      BeldeTroAvatar avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById never matches the root
      // itself. A root of another class throws ClassCastException here.
      LinearLayout beldetroLeadingViewParent = (LinearLayout) rootView;

      return new BeldetroAvatarLeadingViewBinding((LinearLayout) rootView, avatar,
          beldetroLeadingViewParent);
    }
    // Only reachable when the avatar lookup fails, so id is always R.id.avatar at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
