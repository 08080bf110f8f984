/*
 * Gives typed access to the views of the cell_disclaimer layout: a MaterialCardView holding an
 * icon, a title and a subtitle. inflate builds the card and passes it to bind, which checks the
 * three children in order. It returns a binding only when all three are found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellDisclaimerBinding implements ViewBinding {
   @NonNull
   private final MaterialCardView rootView;
   @NonNull
   public final ImageView ivCellIcon;
   @NonNull
   public final TytoTextView tvSubTitle;
   @NonNull
   public final TytoTextView tvTitle;

   private CellDisclaimerBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCellIcon, @NonNull TytoTextView tvSubTitle, @NonNull TytoTextView tvTitle) {
      this.rootView = rootView;
      this.ivCellIcon = ivCellIcon;
      this.tvSubTitle = tvSubTitle;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from returning the parent. The card is attached afterwards, and
      // only when attachToParent is true.
      View root = inflater.inflate(R.layout.cell_disclaimer, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellDisclaimerBinding bind(@NonNull View rootView) {
      // Order is ivCellIcon, tvSubTitle, tvTitle. id moves forward before each lookup, so if the
      // icon exists but tvSubTitle does not, the message names tvSubTitle and tvTitle is not
      // searched.
      int id = R.id.ivCellIcon;
      ImageView ivCellIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivCellIcon);
      if (ivCellIcon != null) {
         id = R.id.tvSubTitle;
         TytoTextView tvSubTitle = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
         if (tvSubTitle != null) {
            id = R.id.tvTitle;
            TytoTextView tvTitle = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle != null) {
               // The layout's root must be a MaterialCardView for this cast, matching the type
               // getRoot returns.
               return new CellDisclaimerBinding((MaterialCardView)rootView, ivCellIcon, tvSubTitle, tvTitle);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
