/*
 * Binds the device connection indicator layout to typed fields: a ConstraintLayout with a state
 * icon, a state label and a Material circular progress indicator. inflate builds the layout from
 * R.layout.view_device_connection_indicator and passes the root to bind. bind finds iv_state,
 * progressBar and tv_state in that order. The first ID not found ends the search and is reported
 * in a NullPointerException; otherwise the holder is returned with all three references set.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewDeviceConnectionIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivState;

  /**
   * The view with ID progressBar must be a CircularProgressIndicator or a subclass of it, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TytoTextView tvState;

  private ViewDeviceConnectionIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivState, @NonNull CircularProgressIndicator progressBar,
      @NonNull TytoTextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.progressBar = progressBar;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeviceConnectionIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceConnectionIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachToRoot stays false. A true attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_device_connection_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceConnectionIndicatorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // If iv_state is present but progressBar is missing, the break leaves id at R.id.progressBar
    // and tv_state is never checked.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TytoTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is only detected after all three children
      // are found.
      return new ViewDeviceConnectionIndicatorBinding((ConstraintLayout) rootView, ivState,
          progressBar, tvState);
    }
    // Reached only through a break. The resource name replaces the numeric ID, for example ending
    // in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
