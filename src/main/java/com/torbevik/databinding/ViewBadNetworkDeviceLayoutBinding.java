/*
 * Binds a layout of a logo image, two texts and a button inside a ConstraintLayout root. inflate
 * creates the tree and hands its root to bind, which resolves the four views by ID in order. It
 * returns a holder with final references, or throws NullPointerException naming the first absent
 * view.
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
import com.torbevik.ui.widget.TytoButton;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewBadNetworkDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoButton activeVideoBtn;

  @NonNull
  public final TytoTextView badConnectionTv;

  @NonNull
  public final TytoTextView examiningYourselfTv;

  @NonNull
  public final ImageView logoBadConnection;

  private ViewBadNetworkDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoButton activeVideoBtn, @NonNull TytoTextView badConnectionTv,
      @NonNull TytoTextView examiningYourselfTv, @NonNull ImageView logoBadConnection) {
    this.rootView = rootView;
    this.activeVideoBtn = activeVideoBtn;
    this.badConnectionTv = badConnectionTv;
    this.examiningYourselfTv = examiningYourselfTv;
    this.logoBadConnection = logoBadConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadNetworkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadNetworkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back for bind. Attaching is then done by
    // hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_bad_network_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadNetworkDeviceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    // The order of checks decides the report. With activeVideoBtn present but bad_connection_tv
    // absent, id is R.id.bad_connection_tv at the break and the two later IDs are never looked up.
    missingId: {
      id = R.id.activeVideoBtn;
      TytoButton activeVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeVideoBtn == null) {
        break missingId;
      }

      id = R.id.bad_connection_tv;
      TytoTextView badConnectionTv = ViewBindings.findChildViewById(rootView, id);
      if (badConnectionTv == null) {
        break missingId;
      }

      id = R.id.examiningYourselfTv;
      TytoTextView examiningYourselfTv = ViewBindings.findChildViewById(rootView, id);
      if (examiningYourselfTv == null) {
        break missingId;
      }

      id = R.id.logo_bad_connection;
      ImageView logoBadConnection = ViewBindings.findChildViewById(rootView, id);
      if (logoBadConnection == null) {
        break missingId;
      }

      return new ViewBadNetworkDeviceLayoutBinding((ConstraintLayout) rootView, activeVideoBtn,
          badConnectionTv, examiningYourselfTv, logoBadConnection);
    }
    // getResourceName gives the ID's package:type/name text, which is appended to the message. An
    // ID unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
