/*
 * Binds the phone-call layout, whose ConstraintLayout root holds a bad-connection text and a
 * bad-connection logo. The inflate overloads load R.layout.view_phone_call_layout and hand the
 * root to bind. bind looks up both children by id and returns the binding, or throws
 * NullPointerException naming the first id it cannot find.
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

public final class ViewPhoneCallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TytoTextView is a project widget. The lookup result is cast to it on assignment, so a
   * different view type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final TytoTextView badConnectionTv;

  @NonNull
  public final ImageView logoBadConnection;

  private ViewPhoneCallLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewPhoneCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately so bind receives the layout root rather than the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_phone_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bad_connection_tv is checked first, so when both views are missing only it is reported.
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

      return new ViewPhoneCallLayoutBinding((ConstraintLayout) rootView, badConnectionTv,
          logoBadConnection);
    }
    // Example: a layout lacking logo_bad_connection leaves id at R.id.logo_bad_connection, and the
    // message ends in id/logo_bad_connection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
