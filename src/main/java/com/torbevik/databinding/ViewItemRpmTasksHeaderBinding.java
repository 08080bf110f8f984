/*
 * Binds the view_item_rpm_tasks_header layout: a ConstraintLayout root with a calendar image and a
 * TytoTextView title. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds ivCalendar and then tvTitle by id, and fails with a NullPointerException naming the first
 * one missing. Only a complete lookup reaches the private constructor.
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

public final class ViewItemRpmTasksHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  /**
   * Shares the id name tvTitle with the profile preview header binding, but it is looked up only
   * within this layout's root.
   */
  @NonNull
  public final TytoTextView tvTitle;

  private ViewItemRpmTasksHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemRpmTasksHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemRpmTasksHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. If attachToParent is true it is added afterwards by
    // parent.addView, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.view_item_rpm_tasks_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemRpmTasksHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order. With ivCalendar missing, tvTitle is never searched and id stays
    // at R.id.ivCalendar.
    missingId: {
      id = R.id.ivCalendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has another
      // class.
      return new ViewItemRpmTasksHeaderBinding((ConstraintLayout) rootView, ivCalendar, tvTitle);
    }
    // getResourceName gives the readable id name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
