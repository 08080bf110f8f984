/*
 * Binds a layout with a LinearLayout root, a RecyclerView and a TytoTextView, exposed as
 * routineList and routineTabAdd. Inflation and binding are split: inflate creates the view tree,
 * and bind finds the two children by ID and builds the binding, so bind can also be used on a view
 * inflated elsewhere.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewRoutineTabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView routineList;

  @NonNull
  public final TytoTextView routineTabAdd;

  private ViewRoutineTabContentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView routineList, @NonNull TytoTextView routineTabAdd) {
    this.rootView = rootView;
    this.routineList = routineList;
    this.routineTabAdd = routineTabAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutineTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is left to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutineTabContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_routine_tab_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from the IDs: routine_list maps to routineList and routine_tab_add to
   * routineTabAdd; routine_list is checked first, so it is the one reported when both are missing.
   */
  @NonNull
  public static ViewRoutineTabContentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      id = R.id.routine_list;
      RecyclerView routineList = ViewBindings.findChildViewById(rootView, id);
      if (routineList == null) {
        break missingId;
      }

      id = R.id.routine_tab_add;
      TytoTextView routineTabAdd = ViewBindings.findChildViewById(rootView, id);
      if (routineTabAdd == null) {
        break missingId;
      }

      return new ViewRoutineTabContentBinding((LinearLayout) rootView, routineList, routineTabAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
