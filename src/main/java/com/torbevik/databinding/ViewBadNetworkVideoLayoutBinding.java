/*
 * Binds a layout with the IDs bad_connection_tv and logo_bad_connection, like the device layout
 * but with no button or second text. inflate builds the tree and passes its root to bind, which
 * finds both views in order and wraps them with the root, or throws naming the first one absent.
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

public final class ViewBadNetworkVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView badConnectionTv;

  @NonNull
  public final ImageView logoBadConnection;

  private ViewBadNetworkVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView badConnectionTv, @NonNull ImageView logoBadConnection) {
    this.rootView = rootView;
    this.badConnectionTv = badConnectionTv;
    this.logoBadConnection = logoBadConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadNetworkVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadNetworkVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The layout root is returned and, when
    // attachToParent is true, added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bad_network_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadNetworkVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // If bad_connection_tv is missing, the block is left at once with id set to it, so
    // logo_bad_connection is not checked.
    missingId: {
      id = R.id.bad_connection_tv;
      TytoTextView badConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionTv == null) {
        break missingId;
      }

      id = R.id.logo_bad_connection;
      ImageView logoBadConnection = ViewBindings.findChildViewById(rootView, id);
      if (logoBadConnection == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for a view that is not a ConstraintLayout.
      return new ViewBadNetworkVideoLayoutBinding((ConstraintLayout) rootView, badConnectionTv,
          logoBadConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
