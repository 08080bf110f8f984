/*
 * Binds the sync-patients dialog layout: a ConstraintLayout root with a TytoUniversalVisual image
 * and a TytoTextView subtitle. inflate builds the tree and passes its root to bind. bind finds
 * both children by id, image first, and returns the binding or throws with the first id that is
 * absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogSyncPatientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvSubtitle;

  private DialogSyncPatientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoUniversalVisual tuvImage, @NonNull TytoTextView tvSubtitle) {
    this.rootView = rootView;
    this.tuvImage = tuvImage;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncPatientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncPatientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, while parent
    // only supplies layout params. addView then attaches the root if asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_sync_patients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncPatientsBinding bind(@NonNull View rootView) {
    int id;
    // If tuv_image is absent, the break leaves id at R.id.tuv_image and tv_subtitle is never
    // searched.
    missingId: {
      id = R.id.tuv_image;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after both lookups, so a root of another class throws
      // ClassCastException here.
      return new DialogSyncPatientsBinding((ConstraintLayout) rootView, tuvImage, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
