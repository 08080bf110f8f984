/*
 * Binds an add-reminder card whose root is a material card view holding a button card, a
 * constraint-layout container, an icon and a description text view. inflate creates the card and
 * hands it to bind, which finds the children by id and wraps them in a holder with final fields.
 * The card field and the private root field are the same view.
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

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemAddReminderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView btn;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final TytoTextView tvDescription;

  private ViewItemAddReminderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btn, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout container, @NonNull ImageView ivCellIcon,
      @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.btn = btn;
    this.card = card;
    this.container = container;
    this.ivCellIcon = ivCellIcon;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so bind receives the card itself; the inflater would
    // return the parent if asked to attach.
    View root = inflater.inflate(R.layout.view_item_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAddReminderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      // Unlike card below, btn is a separate card view found inside the root, so a missing btn
      // aborts the bind.
      MaterialCardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // card is the root, cast directly instead of looked up. This cast runs before the remaining
      // lookups, so a root that is not a material card view throws a ClassCastException even when
      // a later child would be missing.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ViewItemAddReminderBinding((MaterialCardView) rootView, btn, card, container,
          ivCellIcon, tvDescription);
    }
    // Only a failed lookup reaches here, with id naming that view, for example R.id.container when
    // the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
