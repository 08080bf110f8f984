/*
 * Builds and holds typed references to the views of the dialog_device_connecting layout under a
 * ConstraintLayout root. The bound views are a message text view, an image, a progress bar and a
 * FrameLayout. inflate creates the tree without letting the inflater attach it, optionally adds it
 * to the parent, then calls bind. bind resolves the four children in declaration order and either
 * returns an immutable holder or throws a NullPointerException naming the first missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogDeviceConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView connectingMessage;

  @NonNull
  public final ImageView imgConnecting;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressLayout;

  private DialogDeviceConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView connectingMessage, @NonNull ImageView imgConnecting,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.connectingMessage = connectingMessage;
    this.imgConnecting = imgConnecting;
    this.progress = progress;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is left detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceConnectingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the order connectingMessage, imgConnecting, progress, progressLayout. A break
    // skips the rest, so only the first absent view is ever reported.
    missingId: {
      id = R.id.connectingMessage;
      TytoTextView connectingMessage = ViewBindings.findChildViewById(rootView, id);
      if (connectingMessage == null) {
        break missingId;
      }

      id = R.id.imgConnecting;
      ImageView imgConnecting = ViewBindings.findChildViewById(rootView, id);
      if (imgConnecting == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      return new DialogDeviceConnectingBinding((ConstraintLayout) rootView, connectingMessage,
          imgConnecting, progress, progressLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a binding with a
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
