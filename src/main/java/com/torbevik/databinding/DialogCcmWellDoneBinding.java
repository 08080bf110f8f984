/*
 * Binds the dialog_ccm_well_done layout, whose root is a CardView, to four required children: a
 * ButtonHolder, two text views and an image. inflate creates the tree and bind resolves each id in
 * order. bind returns the binding only when all four exist, and otherwise throws with the first
 * missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogCcmWellDoneBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView without a cast at the call site.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  @NonNull
  public final TytoTextView description;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final TytoTextView title;

  private DialogCcmWellDoneBinding(@NonNull CardView rootView, @NonNull ButtonHolder buttonHolder,
      @NonNull TytoTextView description, @NonNull ImageView ivCellIcon,
      @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.description = description;
    this.ivCellIcon = ivCellIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCcmWellDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcmWellDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the CardView root rather than parent; addView attaches it only
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ccm_well_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcmWellDoneBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      // ButtonHolder is found like any view; a different view type under this id fails the
      // implicit cast with ClassCastException.
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.description;
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a CardView; another root type throws ClassCastException.
      return new DialogCcmWellDoneBinding((CardView) rootView, buttonHolder, description, ivCellIcon,
          title);
    }
    // With description and title both missing, description is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
