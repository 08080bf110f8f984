/*
 * Holds a view_recommended_exams_header tree with a ConstraintLayout root and ten views found by
 * id. These are five TytoTextViews, a FrameLayout, a LinearLayoutCompat, an AppCompatImageView, a
 * ProgressBar and a plain View. inflate builds the tree and passes it to bind, which looks the ten
 * views up in a fixed order. bind either constructs the binding with all of them set or throws a
 * NullPointerException naming the first id it could not find. The binding only exposes the views;
 * it sets no text, progress or visibility on them.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewRecommendedExamsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView description;

  @NonNull
  public final FrameLayout descriptionLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TytoTextView message;

  @NonNull
  public final ProgressBar passedExamProgress;

  @NonNull
  public final TytoTextView passedExamsCount;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final TytoTextView title;

  @NonNull
  public final TytoTextView totalExamsCount;

  @NonNull
  public final View viewTopBg;

  /**
   * Private so that instances are built only by bind, after all ten lookups succeed.
   */
  private ViewRecommendedExamsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView description, @NonNull FrameLayout descriptionLayout,
      @NonNull AppCompatImageView icon, @NonNull TytoTextView message,
      @NonNull ProgressBar passedExamProgress, @NonNull TytoTextView passedExamsCount,
      @NonNull LinearLayoutCompat progressLayout, @NonNull TytoTextView title,
      @NonNull TytoTextView totalExamsCount, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.icon = icon;
    this.message = message;
    this.passedExamProgress = passedExamProgress;
    this.passedExamsCount = passedExamsCount;
    this.progressLayout = progressLayout;
    this.title = title;
    this.totalExamsCount = totalExamsCount;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendedExamsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendedExamsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root take that parent's layout parameters; attaching waits
    // for the flag below.
    View root = inflater.inflate(R.layout.view_recommended_exams_header, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendedExamsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.description;
      // The assignment fixes the expected class, so a view with this id but another type throws
      // ClassCastException rather than being treated as missing.
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      // descriptionLayout and progressLayout are looked up like the other views; bind does not
      // check that other views sit inside them, since each search covers the whole tree below the
      // root.
      FrameLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TytoTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.passedExamProgress;
      // Only the presence and class of the ProgressBar are checked; bind leaves its range and
      // progress as the layout sets them.
      ProgressBar passedExamProgress = ViewBindings.findChildViewById(rootView, id);
      if (passedExamProgress == null) {
        break missingId;
      }

      id = R.id.passedExamsCount;
      TytoTextView passedExamsCount = ViewBindings.findChildViewById(rootView, id);
      if (passedExamsCount == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalExamsCount;
      TytoTextView totalExamsCount = ViewBindings.findChildViewById(rootView, id);
      if (totalExamsCount == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      // Declared as plain View, so any widget type with this id passes.
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Five arguments share the type TytoTextView, so reordering them here would still compile
      // but put views in the wrong fields.
      return new ViewRecommendedExamsHeaderBinding((ConstraintLayout) rootView, description,
          descriptionLayout, icon, message, passedExamProgress, passedExamsCount, progressLayout,
          title, totalExamsCount, viewTopBg);
    }
    // id holds the first failed lookup; for example, a tree missing title and totalExamsCount
    // reports only title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
