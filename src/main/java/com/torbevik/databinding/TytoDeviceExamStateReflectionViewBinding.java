/*
 * Binds the tyto_device_exam_state_reflection_view layout: a ConstraintLayout root holding a
 * FrameLayout container, a second FrameLayout overlay container and a TytoTextView message. bind
 * resolves the three in that order and constructs the binding only once all are found. Because
 * both inflate methods hand the new root to bind, a layout missing any of them fails at inflation
 * time.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class TytoDeviceExamStateReflectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final TytoTextView tdBadNetworkMessage;

  private TytoDeviceExamStateReflectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout overlayContainer,
      @NonNull TytoTextView tdBadNetworkMessage) {
    this.rootView = rootView;
    this.container = container;
    this.overlayContainer = overlayContainer;
    this.tdBadNetworkMessage = tdBadNetworkMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TytoDeviceExamStateReflectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TytoDeviceExamStateReflectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params only. The explicit addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tyto_device_exam_state_reflection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TytoDeviceExamStateReflectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both this view and container are FrameLayouts, so only the id tells them apart. Swapping
      // their ids in the layout would not fail here, but it would swap the two fields.
      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // Last lookup: a failure here reports tdBadNetworkMessage, while earlier failures stop
      // before reaching it.
      id = R.id.tdBadNetworkMessage;
      TytoTextView tdBadNetworkMessage = ViewBindings.findChildViewById(rootView, id);
      if (tdBadNetworkMessage == null) {
        break missingId;
      }

      return new TytoDeviceExamStateReflectionViewBinding((ConstraintLayout) rootView, container,
          overlayContainer, tdBadNetworkMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
