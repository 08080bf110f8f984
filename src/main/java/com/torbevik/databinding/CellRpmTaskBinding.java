/*
 * Binds the views of the cell_rpm_task layout to typed fields, so callers reach its children
 * without looking them up again. An instance comes only from inflate or bind. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up 17 child ids beneath a
 * CardView root and either returns a binding holding all of them or throws, naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a binding keeps
 * pointing at the same view objects as its root.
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

public final class CellRpmTaskBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, which returns it as a CardView
   * so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialCardView btn;

  @NonNull
  public final TytoTextView btnText;

  @NonNull
  public final ConstraintLayout clAction;

  @NonNull
  public final ConstraintLayout clGuideLines;

  @NonNull
  public final ConstraintLayout clInstructions;

  @NonNull
  public final View itemInstructionsSeparator;

  @NonNull
  public final View itemSeparator;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCellIcon;

  @NonNull
  public final LinearLayoutCompat layoutDone;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final TytoTextView tvDosage;

  @NonNull
  public final TytoTextView tvGuidelines;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvName;

  @NonNull
  public final TytoTextView tvTime;

  @NonNull
  public final TytoTextView tvType;

  /**
   * The constructor is private, so every instance passes through bind, which has already rejected
   * any null view before calling it.
   */
  private CellRpmTaskBinding(@NonNull CardView rootView, @NonNull MaterialCardView btn,
      @NonNull TytoTextView btnText, @NonNull ConstraintLayout clAction,
      @NonNull ConstraintLayout clGuideLines, @NonNull ConstraintLayout clInstructions,
      @NonNull View itemInstructionsSeparator, @NonNull View itemSeparator,
      @NonNull ImageView ivArrow, @NonNull ImageView ivCellIcon,
      @NonNull LinearLayoutCompat layoutDone, @NonNull ConstraintLayout layoutInfo,
      @NonNull TytoTextView tvDosage, @NonNull TytoTextView tvGuidelines,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvName,
      @NonNull TytoTextView tvTime, @NonNull TytoTextView tvType) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnText = btnText;
    this.clAction = clAction;
    this.clGuideLines = clGuideLines;
    this.clInstructions = clInstructions;
    this.itemInstructionsSeparator = itemInstructionsSeparator;
    this.itemSeparator = itemSeparator;
    this.ivArrow = ivArrow;
    this.ivCellIcon = ivCellIcon;
    this.layoutDone = layoutDone;
    this.layoutInfo = layoutInfo;
    this.tvDosage = tvDosage;
    this.tvGuidelines = tvGuidelines;
    this.tvInstruction = tvInstruction;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static CellRpmTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params that
   * fit the parent but stays detached. Attaching happens through addView only when attachToParent
   * is true, and then a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CellRpmTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_rpm_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in a fixed order and only the first absent one is reported: if both
   * tvName and tvTime are missing, the message names tvName.
   */
  @NonNull
  public static CellRpmTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is declared before the label so its last value can still be read after a break. Each step
    // assigns it before its lookup, so at a break it holds the id being searched for.
    missingId: {
      id = R.id.btn;
      // findChildViewById searches below the root and returns null when no view has the id. If a
      // view with the id exists but is not a MaterialCardView, this assignment throws
      // ClassCastException instead.
      MaterialCardView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnText;
      TytoTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.clAction;
      ConstraintLayout clAction = ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.clGuideLines;
      ConstraintLayout clGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (clGuideLines == null) {
        break missingId;
      }

      // Field names do not always follow the id spelling: R.id.cl_instructions fills
      // clInstructions, and later R.id.tv_Instruction fills tvInstruction.
      id = R.id.cl_instructions;
      ConstraintLayout clInstructions = ViewBindings.findChildViewById(rootView, id);
      if (clInstructions == null) {
        break missingId;
      }

      id = R.id.item_instructions_separator;
      View itemInstructionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemInstructionsSeparator == null) {
        break missingId;
      }

      id = R.id.item_separator;
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCellIcon;
      ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCellIcon == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      LinearLayoutCompat layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.tvDosage;
      TytoTextView tvDosage = ViewBindings.findChildViewById(rootView, id);
      if (tvDosage == null) {
        break missingId;
      }

      id = R.id.tvGuidelines;
      TytoTextView tvGuidelines = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidelines == null) {
        break missingId;
      }

      id = R.id.tv_Instruction;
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

      // This line is reached only when all 17 lookups returned non-null. The root is cast to
      // CardView here, after the lookups, so a root of another type with all children present
      // fails with ClassCastException.
      return new CellRpmTaskBinding((CardView) rootView, btn, btnText, clAction, clGuideLines,
          clInstructions, itemInstructionsSeparator, itemSeparator, ivArrow, ivCellIcon, layoutDone,
          layoutInfo, tvDosage, tvGuidelines, tvInstruction, tvName, tvTime, tvType);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if only
    // tvType is absent, id still holds R.id.tvType and the message ends with id/tvType.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding exists, so a caller never holds a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
