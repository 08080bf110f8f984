/*
 * Binds a frequency type layout offering two options, each a LinearLayout with its own text view,
 * plus a third LinearLayout bound as the separator, all under a ConstraintLayout root. bind
 * resolves the five children in a fixed order and returns a binding holding them all, or throws
 * naming the first absent id; both inflate overloads route through bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellCcmReminderFrequencyTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llAsNeeded and tvAsNeeded, like the regularly pair, are distinct views; this class wires no
   * listeners or selection state between them.
   */
  @NonNull
  public final LinearLayout llAsNeeded;

  @NonNull
  public final LinearLayout llRegularly;

  @NonNull
  public final LinearLayout llSeparator;

  @NonNull
  public final TytoTextView tvAsNeeded;

  @NonNull
  public final TytoTextView tvRegularly;

  private CellCcmReminderFrequencyTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAsNeeded, @NonNull LinearLayout llRegularly,
      @NonNull LinearLayout llSeparator, @NonNull TytoTextView tvAsNeeded,
      @NonNull TytoTextView tvRegularly) {
    this.rootView = rootView;
    this.llAsNeeded = llAsNeeded;
    this.llRegularly = llRegularly;
    this.llSeparator = llSeparator;
    this.tvAsNeeded = tvAsNeeded;
    this.tvRegularly = tvRegularly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCcmReminderFrequencyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCcmReminderFrequencyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the parent only supplies layout params; when
    // attachToParent is true, addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_ccm_reminder_frequency_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCcmReminderFrequencyTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ll_as_needed, ll_regularly, ll_separator, tv_as_needed, tv_regularly; for
    // example, a layout missing both text views reports tv_as_needed, because the block breaks
    // there before tv_regularly is tried.
    missingId: {
      id = R.id.ll_as_needed;
      LinearLayout llAsNeeded = ViewBindings.findChildViewById(rootView, id);
      if (llAsNeeded == null) {
        break missingId;
      }

      id = R.id.ll_regularly;
      LinearLayout llRegularly = ViewBindings.findChildViewById(rootView, id);
      if (llRegularly == null) {
        break missingId;
      }

      id = R.id.ll_separator;
      LinearLayout llSeparator = ViewBindings.findChildViewById(rootView, id);
      if (llSeparator == null) {
        break missingId;
      }

      id = R.id.tv_as_needed;
      TytoTextView tvAsNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvAsNeeded == null) {
        break missingId;
      }

      id = R.id.tv_regularly;
      TytoTextView tvRegularly = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularly == null) {
        break missingId;
      }

      // Every argument here has passed its null check; only the root cast can still fail, with
      // ClassCastException if the root is not a ConstraintLayout.
      return new CellCcmReminderFrequencyTypeBinding((ConstraintLayout) rootView, llAsNeeded,
          llRegularly, llSeparator, tvAsNeeded, tvRegularly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
