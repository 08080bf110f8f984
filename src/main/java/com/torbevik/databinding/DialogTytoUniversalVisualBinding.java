/*
 * Binds the universal-visual dialog layout: a FrameLayout root holding one TytoUniversalVisual.
 * inflate builds the tree and passes its root to bind. bind finds that child by id and returns the
 * binding, or throws with the id's resource name if it is absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogTytoUniversalVisualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TytoUniversalVisual image;

  private DialogTytoUniversalVisualBinding(@NonNull FrameLayout rootView,
      @NonNull TytoUniversalVisual image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoUniversalVisualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoUniversalVisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root itself. Attaching it
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tyto_universal_visual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoUniversalVisualBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit: a null image breaks to the error path
    // with id set to R.id.image.
    missingId: {
      id = R.id.image;
      TytoUniversalVisual image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the image is found, so a root of another class fails
      // here with ClassCastException.
      return new DialogTytoUniversalVisualBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
