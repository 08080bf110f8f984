/*
 * Gives typed access to the views of the cell_ccm_request layout: a MaterialCardView holding a
 * header card, an icon, a content area, an info row, a frequency row with its icon, a separator
 * image and six text views. inflate creates the tree and passes its root to bind. bind finds
 * thirteen children by id in a fixed order and builds the binding only if every one exists,
 * throwing otherwise. The root card is not looked up but taken from the root itself, so it is
 * stored both as the private root and as the public rootCard field.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class CellCcmRequestBinding implements ViewBinding {
   /**
    * Backs getRoot. It is the same object as rootCard, because bind passes the cast root for both
    * arguments.
    */
   @NonNull
   private final MaterialCardView rootView;
   @NonNull
   public final ConstraintLayout clContent;
   @NonNull
   public final CardView clHeader;
   @NonNull
   public final ImageView ivCellIcon;
   @NonNull
   public final ImageView ivFrequency;
   @NonNull
   public final LinearLayoutCompat layoutInfo;
   @NonNull
   public final LinearLayout llFrequency;
   /**
    * Exposes the root view under a public name. It is not a child, so changing its visibility or
    * layout changes the whole cell.
    */
   @NonNull
   public final MaterialCardView rootCard;
   @NonNull
   public final ImageView separator;
   @NonNull
   public final TytoTextView tvDose;
   @NonNull
   public final TytoTextView tvEndTime;
   @NonNull
   public final TytoTextView tvFrequency;
   @NonNull
   public final TytoTextView tvName;
   @NonNull
   public final TytoTextView tvTime;
   @NonNull
   public final TytoTextView tvType;

   private CellCcmRequestBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clContent, @NonNull CardView clHeader, @NonNull ImageView ivCellIcon, @NonNull ImageView ivFrequency, @NonNull LinearLayoutCompat layoutInfo, @NonNull LinearLayout llFrequency, @NonNull MaterialCardView rootCard, @NonNull ImageView separator, @NonNull TytoTextView tvDose, @NonNull TytoTextView tvEndTime, @NonNull TytoTextView tvFrequency, @NonNull TytoTextView tvName, @NonNull TytoTextView tvTime, @NonNull TytoTextView tvType) {
      this.rootView = rootView;
      this.clContent = clContent;
      this.clHeader = clHeader;
      this.ivCellIcon = ivCellIcon;
      this.ivFrequency = ivFrequency;
      this.layoutInfo = layoutInfo;
      this.llFrequency = llFrequency;
      this.rootCard = rootCard;
      this.separator = separator;
      this.tvDose = tvDose;
      this.tvEndTime = tvEndTime;
      this.tvFrequency = tvFrequency;
      this.tvName = tvName;
      this.tvTime = tvTime;
      this.tvType = tvType;
   }

   @Override
   @NonNull
   public MaterialCardView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellCcmRequestBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellCcmRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passes false so the inflater returns the card itself rather than the parent. If
      // attachToParent is true and the parent is null, the failure comes from addView, not from
      // the inflater.
      View root = inflater.inflate(R.layout.cell_ccm_request, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellCcmRequestBinding bind(@NonNull View rootView) {
      // Lookups run in the order cl_content, clHeader, ivCellIcon, iv_frequency, layoutInfo,
      // ll_frequency, separator, tvDose, tvEndTime, tv_frequency, tvName, tvTime, tvType. The ids
      // mix snake_case and camelCase, so each constant must match its spelling in the layout
      // exactly. id is set before every lookup, so it names the first view that was not found.
      int id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent != null) {
         id = R.id.clHeader;
         CardView clHeader = (CardView)ViewBindings.findChildViewById(rootView, R.id.clHeader);
         if (clHeader != null) {
            id = R.id.ivCellIcon;
            ImageView ivCellIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivCellIcon);
            if (ivCellIcon != null) {
               id = R.id.iv_frequency;
               ImageView ivFrequency = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_frequency);
               if (ivFrequency != null) {
                  id = R.id.layoutInfo;
                  LinearLayoutCompat layoutInfo = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, R.id.layoutInfo);
                  if (layoutInfo != null) {
                     id = R.id.ll_frequency;
                     LinearLayout llFrequency = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.ll_frequency);
                     if (llFrequency != null) {
                        // The root card is itself the view with the rootCard id
                        MaterialCardView rootCard = (MaterialCardView)rootView;
                        // Because rootCard comes from a cast and not a lookup, it can never cause
                        // the missing-view error. A root that is not a MaterialCardView fails with
                        // ClassCastException before separator is checked.
                        id = R.id.separator;
                        ImageView separator = (ImageView)ViewBindings.findChildViewById(rootView, R.id.separator);
                        if (separator != null) {
                           id = R.id.tvDose;
                           TytoTextView tvDose = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvDose);
                           if (tvDose != null) {
                              id = R.id.tvEndTime;
                              TytoTextView tvEndTime = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvEndTime);
                              if (tvEndTime != null) {
                                 id = R.id.tv_frequency;
                                 TytoTextView tvFrequency = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_frequency);
                                 if (tvFrequency != null) {
                                    id = R.id.tvName;
                                    TytoTextView tvName = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvName);
                                    if (tvName != null) {
                                       id = R.id.tvTime;
                                       TytoTextView tvTime = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvTime);
                                       if (tvTime != null) {
                                          id = R.id.tvType;
                                          TytoTextView tvType = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tvType);
                                          if (tvType != null) {
                                             // rootCard is passed twice, once for the root and
                                             // once for the rootCard field, so getRoot() ==
                                             // rootCard holds for every binding.
                                             return new CellCcmRequestBinding(rootCard, clContent, clHeader, ivCellIcon, ivFrequency, layoutInfo, llFrequency, rootCard, separator, tvDose, tvEndTime, tvFrequency, tvName, tvTime, tvType);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup above returned null. For example, if tvDose is absent, id is
      // R.id.tvDose and the message ends with its resource name, while tvEndTime and the later
      // views are never searched.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
