/*
 * Binds view_item_insight_result_indication, a ConstraintLayout root holding one status text.
 * bind, reached directly or through inflate, returns a binding only if that text is present.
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

public final class ViewItemInsightResultIndicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView tvResultStatus;

  private ViewItemInsightResultIndicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView tvResultStatus) {
    this.rootView = rootView;
    this.tvResultStatus = tvResultStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInsightResultIndicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInsightResultIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but does not attach.
    View root = inflater.inflate(R.layout.view_item_insight_result_indication, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInsightResultIndicationBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    // With one lookup, a break always leaves id at R.id.tv_result_status.
    missingId: {
      id = R.id.tv_result_status;
      TytoTextView tvResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvResultStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new ViewItemInsightResultIndicationBinding((ConstraintLayout) rootView, tvResultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
