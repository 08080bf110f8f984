/*
 * Wraps one inflated item layout and hands out typed references to its image and its exam-name
 * text, so callers do not repeat id lookups. Both inflate overloads load
 * R.layout.view_offline_recommended_exam and pass the layout root to bind. bind resolves each
 * child by id once, then either returns a binding or throws, naming the first id it could not
 * find. The root ConstraintLayout doubles as clItem.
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

public final class ViewOfflineRecommendedExamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TytoTextView tvExamName;

  private ViewOfflineRecommendedExamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivImage,
      @NonNull TytoTextView tvExamName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivImage = ivImage;
    this.tvExamName = tvExamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineRecommendedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfflineRecommendedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while parent still supplies layout params;
    // attaching happens next, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_offline_recommended_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfflineRecommendedExamBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out while id still holds that lookup's id, so the code after the
    // block can name the missing view.
    missingId: {
      // Casting the root itself throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TytoTextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      return new ViewOfflineRecommendedExamBinding((ConstraintLayout) rootView, clItem, ivImage,
          tvExamName);
    }
    // Example: a layout lacking tv_exam_name leaves id at R.id.tv_exam_name, so the message ends
    // in id/tv_exam_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
