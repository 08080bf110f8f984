/*
 * Binds the view_exacerbation_card layout, rooted at a CardView, to fields for the card, an icon,
 * a RecyclerView of buttons and a description text. inflate builds the tree and hands it to bind,
 * which casts the root first and then finds the three children in a fixed order. The instance is
 * built only if all three are present; otherwise bind throws naming the first missing ID.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewExacerbationCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Points at the root view itself, so card and getRoot return the same CardView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final TytoTextView tvDescription;

  private ViewExacerbationCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ImageView ivCellIcon, @NonNull RecyclerView rvButtons,
      @NonNull TytoTextView tvDescription) {
    this.rootView = rootView;
    this.card = card;
    this.ivCellIcon = ivCellIcon;
    this.rvButtons = rvButtons;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExacerbationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExacerbationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_exacerbation_card, parent, false);
    // Attaching separately means the returned binding always wraps the inflated CardView. When
    // this branch runs, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExacerbationCardBinding bind(@NonNull View rootView) {
    CardView card = (CardView) rootView;

    int id;
    // The lookup order decides which ID is reported when several are absent: with only rvButtons
    // and tvDescription missing, id stops at R.id.rvButtons.
    missingId: {
      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      id = R.id.rvButtons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ViewExacerbationCardBinding((CardView) rootView, card, ivCellIcon, rvButtons,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
