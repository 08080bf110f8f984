/*
 * Wraps one inflated cell_medication view tree in an object whose final fields point straight at
 * fifteen of its child views and at the root card, so callers avoid repeated id lookups. Both
 * inflate overloads inflate the layout and pass the new root to bind; a caller holding an
 * already-inflated view can call bind directly. bind looks every child up in a fixed order, throws
 * on the first one absent, and only then runs the private constructor. The references are never
 * reassigned, so an instance stays tied to the one view tree it was bound to.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellMedicationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is filled from a successful lookup in bind, so none is null on a constructed
   * instance.
   */
  @NonNull
  public final MaterialCardView btn;

  @NonNull
  public final TytoTextView btnText;

  @NonNull
  public final ConstraintLayout clEditableArea;

  @NonNull
  public final CardView clHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final ImageView ivCommentEdit;

  @NonNull
  public final LinearLayoutCompat layoutDone;

  @NonNull
  public final LinearLayoutCompat layoutInfo;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TytoTextView tvDose;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvTime;

  @NonNull
  public final TytoTextView tvType;

  /**
   * Private, so bind is the only way in; bind has already checked every argument, and the
   * constructor just stores them.
   */
  private CellMedicationBinding(@NonNull CardView rootView, @NonNull MaterialCardView btn,
      @NonNull TytoTextView btnText, @NonNull ConstraintLayout clEditableArea,
      @NonNull CardView clHeader, @NonNull ConstraintLayout container, @NonNull ImageView ivCellIcon,
      @NonNull ImageView ivCommentEdit, @NonNull LinearLayoutCompat layoutDone,
      @NonNull LinearLayoutCompat layoutInfo, @NonNull ImageView separator,
      @NonNull TytoTextView tvDose, @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvName,
      @NonNull TytoTextView tvTime, @NonNull TytoTextView tvType) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnText = btnText;
    this.clEditableArea = clEditableArea;
    this.clHeader = clHeader;
    this.container = container;
    this.ivCellIcon = ivCellIcon;
    this.ivCommentEdit = ivCommentEdit;
    this.layoutDone = layoutDone;
    this.layoutInfo = layoutInfo;
    this.separator = separator;
    this.tvDose = tvDose;
    this.tvInstruction = tvInstruction;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  /**
   * The covariant return gives callers the CardView type directly, without a cast from View.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent layout params to give the root, and nothing is
   * attached, so the caller must add the view to a hierarchy itself.
   */
  @NonNull
  public static CellMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so it only supplies layout params;
    // attachToParent being true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.cell_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root is already in the parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because it is cast to CardView once every child is
   * found, and any other type throws ClassCastException there.
   */
  @NonNull
  public static CellMedicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the child that was
    // not found, so all checks share one throw path.
    missingId: {
      // The order of these checks decides which id is reported when several are absent: with both
      // btn and tvType missing, the message names btn.
      id = R.id.btn;
      MaterialCardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnText;
      TytoTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.clEditableArea;
      ConstraintLayout clEditableArea = ViewBindings.findChildViewById(rootView, id);
      if (clEditableArea == null) {
        break missingId;
      }

      id = R.id.clHeader;
      CardView clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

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

      id = R.id.iv_comment_edit;
      ImageView ivCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentEdit == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayoutCompat layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayoutCompat layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDose;
      TytoTextView tvDose = ViewBindings.findChildViewById(rootView, id);
      if (tvDose == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TytoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tvName;
      TytoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TytoTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TytoTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // This point is reached only when all fifteen lookups returned views, which keeps the
      // constructor's arguments non-null.
      return new CellMedicationBinding((CardView) rootView, btn, btnText, clEditableArea, clHeader,
          container, ivCellIcon, ivCommentEdit, layoutDone, layoutInfo, separator, tvDose,
          tvInstruction, tvName, tvTime, tvType);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
