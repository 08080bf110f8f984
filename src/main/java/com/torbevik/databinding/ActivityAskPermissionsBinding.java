/*
 * Binds the activity_ask_permissions layout to typed fields. inflate builds the view tree, and
 * bind looks up the button holder, image, scroll container and two text views by id, in that
 * order, then returns an instance holding them. The first lookup that returns null stops binding
 * with a NullPointerException naming the missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ActivityAskPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoUniversalVisual image;

  /**
   * Holds the same object as rootView, the layout's root cast to ConstraintLayout, rather than a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView tvDescription;

  private ActivityAskPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull TytoUniversalVisual image,
      @NonNull ConstraintLayout root, @NonNull NestedScrollView svContent,
      @NonNull TytoTextView title, @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.image = image;
    this.root = root;
    this.svContent = svContent;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ask_permissions, parent, false);
    // Needs a non-null parent when true. The inflate call above never attaches, so this is the
    // only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskPermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.image;
      TytoUniversalVisual image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Not looked up by id: the root itself fills this field. The cast throws ClassCastException
      // if the layout root is not a ConstraintLayout, but only after buttonHolder and image were
      // found, since a missing one breaks out first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ActivityAskPermissionsBinding((ConstraintLayout) rootView, buttonHolder, image,
          root, svContent, title, tvDescription);
    }
    // Reached with id left at its last value. For example, if buttonHolder, image and svContent
    // exist but title does not, the message names R.id.title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
