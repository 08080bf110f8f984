/*
 * Gives typed access to the views of the cell_family_health layout: a card, an image, an arrow
 * image and a text view inside a ConstraintLayout root. inflate and bind share one path. bind
 * checks the four children in order and builds the binding only if every one is present.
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

public final class CellFamilyHealthBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final CardView card;
   @NonNull
   public final ImageView image;
   @NonNull
   public final ImageView ivArrow;
   @NonNull
   public final TytoTextView tvText;

   private CellFamilyHealthBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull ImageView image, @NonNull ImageView ivArrow, @NonNull TytoTextView tvText) {
      this.rootView = rootView;
      this.card = card;
      this.image = image;
      this.ivArrow = ivArrow;
      this.tvText = tvText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellFamilyHealthBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellFamilyHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the root itself for bind. A true attachToParent with a null
      // parent throws from addView.
      View root = inflater.inflate(R.layout.cell_family_health, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellFamilyHealthBinding bind(@NonNull View rootView) {
      // Checks card, image, ivArrow and tv_text in that order. id is set to each before its
      // lookup, so a missing image leaves id at R.id.image, and ivArrow and tv_text go unchecked.
      int id = R.id.card;
      CardView card = (CardView)ViewBindings.findChildViewById(rootView, R.id.card);
      if (card != null) {
         id = R.id.image;
         ImageView image = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image);
         if (image != null) {
            id = R.id.ivArrow;
            ImageView ivArrow = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivArrow);
            if (ivArrow != null) {
               id = R.id.tv_text;
               TytoTextView tvText = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_text);
               if (tvText != null) {
                  return new CellFamilyHealthBinding((ConstraintLayout)rootView, card, image, ivArrow, tvText);
               }
            }
         }
      }

      // Converts the failing id to its package:id/name form and throws an unchecked
      // NullPointerException, so a layout lacking one of the four views fails as soon as it is
      // bound.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
