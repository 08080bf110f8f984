/*
 * Binds the fragment_add_image_dialog layout, a root ConstraintLayout holding a LinearLayout of
 * items and a TytoTextView title. inflate creates the tree and passes it to bind. bind finds both
 * children by id and builds the binding, or throws NullPointerException naming the first id that
 * was not found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentAddImageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound; any views inside it have to be found or added by the caller.
   */
  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentAddImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItems, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root view are not applied when
    // inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddImageDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view whose class is not
      // ConstraintLayout.
      return new FragmentAddImageDialogBinding((ConstraintLayout) rootView, llItems, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
