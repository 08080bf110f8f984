/*
 * Binds the view_ear_selection layout to typed fields: a player widget, left and right ear text
 * views, and the root layout. Either inflate overload builds the tree and passes it to bind. Bind
 * finds each required child by ID before calling the private constructor, so an instance never
 * holds a null field. A missing child makes bind throw instead.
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
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewEarSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExoPlayerView exoPlayerView;

  @NonNull
  public final TytoTextView leftEar;

  /**
   * Refers to the same object as getRoot, because bind sets it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final TytoTextView rightEar;

  private ViewEarSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoPlayerView exoPlayerView, @NonNull TytoTextView leftEar,
      @NonNull ConstraintLayout playerLayout, @NonNull TytoTextView rightEar) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.leftEar = leftEar;
    this.playerLayout = playerLayout;
    this.rightEar = rightEar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, not parent, while still letting parent
    // shape the root's layout params. When attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.view_ear_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id on the first view, in lookup
    // order, that was not found.
    missingId: {
      id = R.id.exoPlayerView;
      ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.leftEar;
      TytoTextView leftEar = ViewBindings.findChildViewById(rootView, id);
      if (leftEar == null) {
        break missingId;
      }

      // This cast runs only after the first two lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout playerLayout = (ConstraintLayout) rootView;

      id = R.id.rightEar;
      TytoTextView rightEar = ViewBindings.findChildViewById(rootView, id);
      if (rightEar == null) {
        break missingId;
      }

      return new ViewEarSelectionBinding((ConstraintLayout) rootView, exoPlayerView, leftEar,
          playerLayout, rightEar);
    }
    // getResourceName returns "package:id/name", e.g. "com.torbevik:id/leftEar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
