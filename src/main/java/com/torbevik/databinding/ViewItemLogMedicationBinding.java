/*
 * Binds view_item_log_medication, a ConstraintLayout root with an icon, two separator views, an
 * info container and name, dose and instruction texts. inflate creates the layout and hands the
 * root to bind. bind resolves all seven children in turn and builds the binding only after every
 * one is found. If any is missing, it throws and names the first one absent.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemLogMedicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, unlike separator below, so the two are held under different types.
   */
  @NonNull
  public final ImageView itemSeparator;

  @NonNull
  public final ImageView ivItemIcon;

  /**
   * A LinearLayoutCompat container; the view at R.id.layoutInfo must be that type.
   */
  @NonNull
  public final LinearLayoutCompat layoutInfo;

  /**
   * Declared as plain View, so any view type under R.id.separator is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TytoTextView tvDose;

  @NonNull
  public final TytoTextView tvInstruction;

  @NonNull
  public final TytoTextView tvName;

  private ViewItemLogMedicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSeparator, @NonNull ImageView ivItemIcon,
      @NonNull LinearLayoutCompat layoutInfo, @NonNull View separator, @NonNull TytoTextView tvDose,
      @NonNull TytoTextView tvInstruction, @NonNull TytoTextView tvName) {
    this.rootView = rootView;
    this.itemSeparator = itemSeparator;
    this.ivItemIcon = ivItemIcon;
    this.layoutInfo = layoutInfo;
    this.separator = separator;
    this.tvDose = tvDose;
    this.tvInstruction = tvInstruction;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemLogMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemLogMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the new view stays detached here.
    View root = inflater.inflate(R.layout.view_item_log_medication, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemLogMedicationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Seven lookups run in this order: item_separator, iv_item_icon, layoutInfo, separator,
    // tvDose, tvInstruction, tvName. A break leaves id at the one that failed; e.g. a missing
    // tvDose after four successes reports tvDose, and the last two are skipped.
    missingId: {
      id = R.id.item_separator;
      ImageView itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayoutCompat layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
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

      // All seven children were found; the cast needs a ConstraintLayout root.
      return new ViewItemLogMedicationBinding((ConstraintLayout) rootView, itemSeparator, ivItemIcon,
          layoutInfo, separator, tvDose, tvInstruction, tvName);
    }
    // id here is the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
