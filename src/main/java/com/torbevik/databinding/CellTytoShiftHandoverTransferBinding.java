/*
 * Binds the cell_tyto_shift_handover_transfer layout: a ConstraintLayout root with a
 * MaterialCardView, an arrow ImageView, three TytoTextViews for title, subtitle and visits count,
 * and a TytoInitialsView. Both inflate overloads route the new root into bind, and bind is the
 * only caller of the private constructor, so every instance carries all six children. A missing
 * child ends binding with an exception naming its id.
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
import com.torbevik.ui.widget.initials.TytoInitialsView;

public final class CellTytoShiftHandoverTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvReceive;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoTextView tvVisitsCount;

  @NonNull
  public final TytoInitialsView viewInitials;

  private CellTytoShiftHandoverTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvReceive, @NonNull ImageView ivArrow,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle,
      @NonNull TytoTextView tvVisitsCount, @NonNull TytoInitialsView viewInitials) {
    this.rootView = rootView;
    this.cvReceive = cvReceive;
    this.ivArrow = ivArrow;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVisitsCount = tvVisitsCount;
    this.viewInitials = viewInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTytoShiftHandoverTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTytoShiftHandoverTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the inflater read layout params from
    // it while attaching stays under the flag below; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.cell_tyto_shift_handover_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTytoShiftHandoverTransferBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups go cv_receive, iv_arrow, tv_subtitle, tv_title, tv_visits_count, view_initials; e.g.
    // if only view_initials is absent, the first five succeed, id is left at view_initials and the
    // message names it.
    missingId: {
      id = R.id.cv_receive;
      MaterialCardView cvReceive = ViewBindings.findChildViewById(rootView, id);
      if (cvReceive == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visits_count;
      TytoTextView tvVisitsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitsCount == null) {
        break missingId;
      }

      id = R.id.view_initials;
      TytoInitialsView viewInitials = ViewBindings.findChildViewById(rootView, id);
      if (viewInitials == null) {
        break missingId;
      }

      // All six lookups passed; the root is cast rather than searched, since findChildViewById
      // only looks below the root.
      return new CellTytoShiftHandoverTransferBinding((ConstraintLayout) rootView, cvReceive,
          ivArrow, tvSubtitle, tvTitle, tvVisitsCount, viewInitials);
    }
    // Turns the numeric id into its package:id/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
