/*
 * Gives typed access to the views of the cell_ccm_reminder_time_of_day layout: a hint text, a
 * value text and two image views, framed by top and bottom dividers. Inflation and binding follow
 * one path: inflate builds the tree, then bind checks six children in a fixed order. It constructs
 * the binding only when all six are present. getRoot returns the same ConstraintLayout that bind
 * was given.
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

public final class CellCcmReminderTimeOfDayBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final View bottomDivider;
   @NonNull
   public final ImageView ivAddRemove;
   @NonNull
   public final ImageView ivEdit;
   @NonNull
   public final View topDivider;
   @NonNull
   public final TytoTextView tvHint;
   @NonNull
   public final TytoTextView tvValue;

   private CellCcmReminderTimeOfDayBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull ImageView ivAddRemove, @NonNull ImageView ivEdit, @NonNull View topDivider, @NonNull TytoTextView tvHint, @NonNull TytoTextView tvValue) {
      this.rootView = rootView;
      this.bottomDivider = bottomDivider;
      this.ivAddRemove = ivAddRemove;
      this.ivEdit = ivEdit;
      this.topDivider = topDivider;
      this.tvHint = tvHint;
      this.tvValue = tvValue;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellCcmReminderTimeOfDayBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellCcmReminderTimeOfDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only supplies layout params here. The view is attached with
      // addView below, so that bind always receives the inflated root itself and never the parent.
      View root = inflater.inflate(R.layout.cell_ccm_reminder_time_of_day, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellCcmReminderTimeOfDayBinding bind(@NonNull View rootView) {
      // Checks run bottom_divider, iv_add_remove, iv_edit, top_divider, tv_hint, tv_value. Because
      // id is advanced before each lookup, on failure it holds the first missing view, and later
      // ids are never checked. If both iv_edit and tv_hint were missing, only iv_edit would be
      // reported.
      int id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (bottomDivider != null) {
         id = R.id.iv_add_remove;
         ImageView ivAddRemove = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_add_remove);
         if (ivAddRemove != null) {
            id = R.id.iv_edit;
            ImageView ivEdit = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_edit);
            if (ivEdit != null) {
               id = R.id.top_divider;
               View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
               if (topDivider != null) {
                  id = R.id.tv_hint;
                  TytoTextView tvHint = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_hint);
                  if (tvHint != null) {
                     id = R.id.tv_value;
                     TytoTextView tvValue = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_value);
                     if (tvValue != null) {
                        return new CellCcmReminderTimeOfDayBinding((ConstraintLayout)rootView, bottomDivider, ivAddRemove, ivEdit, topDivider, tvHint, tvValue);
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the int id into its package:id/name form for the message. The thrown
      // NullPointerException is unchecked, so a layout that lacks a view fails at runtime when it
      // is bound.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
