/*
 * Binds the view_item_medications layout to typed fields: a ConstraintLayout root with a header
 * ConstraintLayout, a Guideline, a RecyclerView and two TytoTextViews. Callers either inflate the
 * layout or pass an existing root to bind. Both routes converge in bind, which resolves the five
 * children in a fixed order and builds the holder through the private constructor. A missing child
 * aborts binding with an exception that names it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemMedicationsBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final TytoTextView tvAction;

  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemMedicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull Guideline guideline,
      @NonNull RecyclerView rvTasks, @NonNull TytoTextView tvAction,
      @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.guideline = guideline;
    this.rvTasks = rvTasks;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemMedicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemMedicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the returned view is the new root itself,
    // which is what bind expects; parent, if given, only shapes layout params.
    View root = inflater.inflate(R.layout.view_item_medications, parent, false);
    // Attaching is done manually after inflation; a true flag with a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemMedicationsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the child that
    // failed and later children are never searched.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rvTasks;
      RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TytoTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ViewItemMedicationsBinding((ConstraintLayout) rootView, clHeader, guideline,
          rvTasks, tvAction, tvTitle);
    }
    // Example: if rvTasks is missing, the loop over lookups stops there, tvAction and tvTitle are
    // never resolved, and the message ends with the rvTasks resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
