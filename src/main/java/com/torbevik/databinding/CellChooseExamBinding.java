/*
 * Gives typed access to the views of the cell_choose_exam layout: date and time texts, three image
 * views, a progress bar, a second text view and a TytoWrapLinearLayout container. Both inflate
 * overloads end in bind, which looks up eight children in a fixed order and remembers which id it
 * is checking. It either returns a binding with all eight set or throws naming the first one
 * missing. The binding keeps only final references, so it does no further work after bind returns.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.wrap_linear_layout.TytoWrapLinearLayout;

public final class CellChooseExamBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView ivArrow;
   @NonNull
   public final ImageView ivCheck;
   /**
    * Typed as TytoWrapLinearLayout, so the view with id ll_checkups must be that class or bind
    * throws ClassCastException.
    */
   @NonNull
   public final TytoWrapLinearLayout llCheckups;
   @NonNull
   public final ImageView pendingExamsImageView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TytoTextView tvExamDate;
   @NonNull
   public final TytoTextView tvExamTime;
   @NonNull
   public final TytoTextView waitingUploadTextView;

   private CellChooseExamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivCheck, @NonNull TytoWrapLinearLayout llCheckups, @NonNull ImageView pendingExamsImageView, @NonNull ProgressBar progressBar, @NonNull TytoTextView tvExamDate, @NonNull TytoTextView tvExamTime, @NonNull TytoTextView waitingUploadTextView) {
      this.rootView = rootView;
      this.ivArrow = ivArrow;
      this.ivCheck = ivCheck;
      this.llCheckups = llCheckups;
      this.pendingExamsImageView = pendingExamsImageView;
      this.progressBar = progressBar;
      this.tvExamDate = tvExamDate;
      this.tvExamTime = tvExamTime;
      this.waitingUploadTextView = waitingUploadTextView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellChooseExamBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses no parent, so the root is created without a container's layout params and is not
      // attached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellChooseExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The false flag makes the inflater return the new root and not the parent. If
      // attachToParent is true, the root is then added to parent, which must not be null.
      View root = inflater.inflate(R.layout.cell_choose_exam, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellChooseExamBinding bind(@NonNull View rootView) {
      // Ids are checked as iv_arrow, iv_check, ll_checkups, pendingExamsImageView, progressBar,
      // tv_exam_date, tv_exam_time, waitingUploadTextView. Each is assigned to id before its
      // lookup, so with progressBar missing the error names progressBar and the last three are
      // skipped.
      int id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow != null) {
         id = R.id.iv_check;
         ImageView ivCheck = (ImageView)ViewBindings.findChildViewById(rootView, R.id.iv_check);
         if (ivCheck != null) {
            id = R.id.ll_checkups;
            TytoWrapLinearLayout llCheckups = (TytoWrapLinearLayout)ViewBindings.findChildViewById(rootView, R.id.ll_checkups);
            if (llCheckups != null) {
               id = R.id.pendingExamsImageView;
               ImageView pendingExamsImageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.pendingExamsImageView);
               if (pendingExamsImageView != null) {
                  id = R.id.progressBar;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progressBar);
                  if (progressBar != null) {
                     id = R.id.tv_exam_date;
                     TytoTextView tvExamDate = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_exam_date);
                     if (tvExamDate != null) {
                        id = R.id.tv_exam_time;
                        TytoTextView tvExamTime = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_exam_time);
                        if (tvExamTime != null) {
                           id = R.id.waitingUploadTextView;
                           TytoTextView waitingUploadTextView = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.waitingUploadTextView);
                           if (waitingUploadTextView != null) {
                              // All eight lookups succeeded. The root is cast to ConstraintLayout,
                              // which throws ClassCastException if the layout's root is another
                              // type.
                              return new CellChooseExamBinding((ConstraintLayout)rootView, ivArrow, ivCheck, llCheckups, pendingExamsImageView, progressBar, tvExamDate, tvExamTime, waitingUploadTextView);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
