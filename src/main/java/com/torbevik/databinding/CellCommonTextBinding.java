/*
 * Binds the single text view of the cell_common_text layout, inflating the layout first when
 * needed and checking in bind that tv_text exists under the given root.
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

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCommonTextBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TytoTextView tvText;

   private CellCommonTextBinding(@NonNull ConstraintLayout rootView, @NonNull TytoTextView tvText) {
      this.rootView = rootView;
      this.tvText = tvText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CellCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CellCommonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached so the new root, not the parent, is handed to bind. Attaching with a
      // null parent fails at addView.
      View root = inflater.inflate(R.layout.cell_common_text, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static CellCommonTextBinding bind(@NonNull View rootView) {
      // With only one required view there is no id tracking: a null result throws at once with
      // tv_text's resource name. Otherwise the root is cast to ConstraintLayout and wrapped.
      TytoTextView tvText = (TytoTextView)ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
         String missingId = rootView.getResources().getResourceName(R.id.tv_text);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new CellCommonTextBinding((ConstraintLayout)rootView, tvText);
      }
   }
}
