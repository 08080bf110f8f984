/*
 * Binds the cell_placeholder layout, whose root is a ConstraintLayout, to six required children:
 * two CardViews, an ImageView and three TytoTextViews. inflate builds the tree and hands its root
 * to bind. bind checks every child id in order and throws on the first miss, naming that id.
 * Instances are built only after every lookup has succeeded, so all six fields are non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a CardView, so the view under cl_cell_content must be a CardView for bind to succeed.
   */
  @NonNull
  public final CardView clCellContent;

  @NonNull
  public final CardView cvPatient;

  @NonNull
  public final ImageView ivCellCtaArrow;

  @NonNull
  public final TytoTextView tvCellCta;

  @NonNull
  public final TytoTextView tvCellTitle;

  @NonNull
  public final TytoTextView tvPatient;

  /**
   * Private, so the only way to get an instance is through bind's checked lookups.
   */
  private CellPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView clCellContent, @NonNull CardView cvPatient,
      @NonNull ImageView ivCellCtaArrow, @NonNull TytoTextView tvCellCta,
      @NonNull TytoTextView tvCellTitle, @NonNull TytoTextView tvPatient) {
    this.rootView = rootView;
    this.clCellContent = clCellContent;
    this.cvPatient = cvPatient;
    this.ivCellCtaArrow = ivCellCtaArrow;
    this.tvCellCta = tvCellCta;
    this.tvCellTitle = tvCellTitle;
    this.tvPatient = tvPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, and the root is added by hand only when
   * attachToParent is set; that case needs a non-null parent.
   */
  @NonNull
  public static CellPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cl_cell_content, cv_patient, iv_cell_cta_arrow, tv_cell_cta, tv_cell_title and
   * tv_patient in that order. Example: if the first three are found and tv_cell_cta is absent, id
   * still holds tv_cell_cta when the block is left, and that name goes into the error.
   */
  @NonNull
  public static CellPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_cell_content;
      // The typed local casts the lookup result, so a view of the wrong class throws
      // ClassCastException instead of being reported as missing.
      CardView clCellContent = ViewBindings.findChildViewById(rootView, id);
      if (clCellContent == null) {
        break missingId;
      }

      id = R.id.cv_patient;
      CardView cvPatient = ViewBindings.findChildViewById(rootView, id);
      if (cvPatient == null) {
        break missingId;
      }

      id = R.id.iv_cell_cta_arrow;
      ImageView ivCellCtaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCellCtaArrow == null) {
        break missingId;
      }

      id = R.id.tv_cell_cta;
      TytoTextView tvCellCta = ViewBindings.findChildViewById(rootView, id);
      if (tvCellCta == null) {
        break missingId;
      }

      id = R.id.tv_cell_title;
      TytoTextView tvCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCellTitle == null) {
        break missingId;
      }

      id = R.id.tv_patient;
      TytoTextView tvPatient = ViewBindings.findChildViewById(rootView, id);
      if (tvPatient == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new CellPlaceholderBinding((ConstraintLayout) rootView, clCellContent, cvPatient,
          ivCellCtaArrow, tvCellCta, tvCellTitle, tvPatient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
