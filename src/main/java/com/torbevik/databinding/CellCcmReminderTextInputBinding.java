/*
 * Gives typed access to the views of the cell_ccm_reminder_text_input layout: a text input layout
 * and its edit text between a top and a bottom divider. Both inflate overloads build the view tree
 * and pass it to bind, which finds each required child by id and hands them to the private
 * constructor. Callers that already hold a view can call bind directly. Every field is set once
 * and is non-null, because no binding is built unless all four children are found.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextInputEditText;

public final class CellCcmReminderTextInputBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final View bottomDivider;
   @NonNull
   public final TytoTextInputEditText edtText;
   @NonNull
   public final TytoTextInputLayout tilText;
   @NonNull
   public final View topDivider;

   private CellCcmReminderTextInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider, @NonNull TytoTextInputEditText edtText, @NonNull TytoTextInputLayout tilText, @NonNull View topDivider) {
      this.rootView = rootView;
      this.bottomDivider = bottomDivider;
      this.edtText = edtText;
      this.tilText = tilText;
      this.topDivider = topDivider;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellCcmReminderTextInputBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellCcmReminderTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false lets a non-null parent supply layout params without the inflater attaching
      // the view, and makes it return the new root rather than the parent. Attaching is done by
      // hand below, so calling with attachToParent true and a null parent fails at addView.
      View root = inflater.inflate(R.layout.cell_ccm_reminder_text_input, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellCcmReminderTextInputBinding bind(@NonNull View rootView) {
      // The id variable tracks which view is being checked, so the error names the one that
      // returned null. For example, if bottom_divider is found but edt_text is not, id is
      // R.id.edt_text when control falls through to the throw.
      int id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (bottomDivider != null) {
         id = R.id.edt_text;
         TytoTextInputEditText edtText = (TytoTextInputEditText)ViewBindings.findChildViewById(rootView, R.id.edt_text);
         if (edtText != null) {
            id = R.id.til_text;
            TytoTextInputLayout tilText = (TytoTextInputLayout)ViewBindings.findChildViewById(rootView, R.id.til_text);
            if (tilText != null) {
               id = R.id.top_divider;
               View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
               if (topDivider != null) {
                  // The cast requires the root to be a ConstraintLayout; any other root type
                  // throws ClassCastException here rather than the missing-view error.
                  return new CellCcmReminderTextInputBinding((ConstraintLayout)rootView, bottomDivider, edtText, tilText, topDivider);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
