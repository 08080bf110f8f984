/*
 * Gives typed access to the views of the cell_ccm_select_frequency layout: a value text, a
 * selection image, and top and bottom dividers. inflate builds the tree and always goes through
 * bind, which verifies the four children in order. It builds the binding only when all four exist,
 * so its public fields are non-null.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCcmSelectFrequencyBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final View bottomDivider;
   @NonNull
   public final ImageView ivSelected;
   @NonNull
   public final View topDivider;
   @NonNull
   public final TytoTextView tvValue;

   private CellCcmSelectFrequencyBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull ImageView ivSelected, @NonNull View topDivider, @NonNull TytoTextView tvValue) {
      this.rootView = rootView;
      this.bottomDivider = bottomDivider;
      this.ivSelected = ivSelected;
      this.topDivider = topDivider;
      this.tvValue = tvValue;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellCcmSelectFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellCcmSelectFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating without attaching returns the new root itself, which is what bind needs. The
      // root is added to the parent only afterwards, and only when asked.
      View root = inflater.inflate(R.layout.cell_ccm_select_frequency, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellCcmSelectFrequencyBinding bind(@NonNull View rootView) {
      // id holds the view being searched for. If, say, iv_selected is missing, the chain stops
      // there with id equal to R.id.iv_selected, and top_divider and tv_value are not looked up.
      int id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (bottomDivider != null) {
         id = R.id.iv_selected;
         ImageView ivSelected = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_selected);
         if (ivSelected != null) {
            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
            if (topDivider != null) {
               id = R.id.tv_value;
               TytoTextView tvValue = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_value);
               if (tvValue != null) {
                  // The root must be a ConstraintLayout, otherwise this cast throws
                  // ClassCastException.
                  return new CellCcmSelectFrequencyBinding((ConstraintLayout)rootView, bottomDivider, ivSelected, topDivider, tvValue);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
