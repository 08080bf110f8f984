/*
 * Binds the training-visit welcome dialog layout: a ScrollView root holding a TytoUniversalVisual
 * image and three TytoTextView fields for heading, subtitle and title. inflate creates the view
 * tree and hands its root to bind. bind resolves the four children in the order image, heading,
 * subtitle, title. It then either builds the binding or throws with the first id it could not
 * find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class DialogTrainingVisitWelcomeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TytoUniversalVisual tuvImage;

  @NonNull
  public final TytoTextView tvHeading;

  @NonNull
  public final TytoTextView tvSubtitle;

  @NonNull
  public final TytoTextView tvTitle;

  private DialogTrainingVisitWelcomeBinding(@NonNull ScrollView rootView,
      @NonNull TytoUniversalVisual tuvImage, @NonNull TytoTextView tvHeading,
      @NonNull TytoTextView tvSubtitle, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.tuvImage = tuvImage;
    this.tvHeading = tvHeading;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrainingVisitWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrainingVisitWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root even when a parent
    // is given. Attaching happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_training_visit_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrainingVisitWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_subtitle is absent, image and heading are found, the break leaves id at
    // R.id.tv_subtitle, and tv_title is never searched.
    missingId: {
      id = R.id.tuv_image;
      TytoUniversalVisual tuvImage = ViewBindings.findChildViewById(rootView, id);
      if (tuvImage == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TytoTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast happens only once all four children are found, so a root of another
      // class fails here with ClassCastException.
      return new DialogTrainingVisitWelcomeBinding((ScrollView) rootView, tuvImage, tvHeading,
          tvSubtitle, tvTitle);
    }
    // Translates the numeric id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
