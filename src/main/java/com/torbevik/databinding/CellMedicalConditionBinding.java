/*
 * Binds the cell_medical_condition layout, whose root is a MaterialCardView, to final fields. Four
 * child views are required, and the root is also exposed as rootCard. The inflate overloads
 * inflate the layout detached, attach it on request, and pass the root to bind. bind resolves the
 * child ids in order and throws with the first missing one. rootCard needs no lookup, so it can
 * never be what triggers that error.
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

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellMedicalConditionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCellIcon;

  /**
   * rootCard is the same object that getRoot returns, because bind casts the root view itself into
   * both fields.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvSubTitle;

  @NonNull
  public final TytoTextView tvTitle;

  private CellMedicalConditionBinding(@NonNull MaterialCardView rootView, @NonNull CardView card,
      @NonNull ImageView ivCellIcon, @NonNull MaterialCardView rootCard,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvSubTitle,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivCellIcon = ivCellIcon;
    this.rootCard = rootCard;
    this.tvInstruction = tvInstruction;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMedicalConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMedicalConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false at inflation and done by hand below, so root is always the card; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_medical_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMedicalConditionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the child currently searched for, so a break reports that id. For example, if card
    // and ivCellIcon are found but tvInstruction is not, the error names tvInstruction, and
    // tvSubTitle and tvTitle are skipped.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      // rootCard comes from casting the root rather than from a child lookup; a root that is not a
      // MaterialCardView throws ClassCastException here, before the remaining lookups run.
      MaterialCardView rootCard = (MaterialCardView) rootView;

      id = R.id.tvInstruction;
      TytoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TytoTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The repeated cast passes the same root object as rootView, so rootView and rootCard refer
      // to one card.
      return new CellMedicalConditionBinding((MaterialCardView) rootView, card, ivCellIcon, rootCard,
          tvInstruction, tvSubTitle, tvTitle);
    }
    // This line runs only after a break, and it names the missing child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
