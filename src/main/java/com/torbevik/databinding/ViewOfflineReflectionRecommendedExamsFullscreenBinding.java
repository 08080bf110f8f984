/*
 * Binds the full-screen recommended-exams layout, whose root is a ScrollView, to typed fields. The
 * inflate overloads load R.layout.view_offline_reflection_recommended_exams_fullscreen and forward
 * the root to bind. bind can also be called on a view already inflated from that layout. It looks
 * up six children in a fixed order and either returns a binding holding all of them or throws,
 * naming the first one absent. svContent is the root view itself, not a child.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewOfflineReflectionRecommendedExamsFullscreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRecommendedExams;

  @NonNull
  public final ImageView ivTytoDevice;

  /**
   * Refers to the same ScrollView as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TytoTextView tvDescription1;

  @NonNull
  public final TytoTextView tvDescription2;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final View viewTopBg;

  private ViewOfflineReflectionRecommendedExamsFullscreenBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRecommendedExams, @NonNull ImageView ivTytoDevice,
      @NonNull ScrollView svContent, @NonNull TytoTextView tvDescription1,
      @NonNull TytoTextView tvDescription2, @NonNull TytoTextView tvTitle,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.clRecommendedExams = clRecommendedExams;
    this.ivTytoDevice = ivTytoDevice;
    this.svContent = svContent;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvTitle = tvTitle;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfflineReflectionRecommendedExamsFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfflineReflectionRecommendedExamsFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately, so bind always receives the layout root;
    // LayoutInflater.inflate with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.view_offline_reflection_recommended_exams_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfflineReflectionRecommendedExamsFullscreenBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the chain, so later views are never
      // searched.
      id = R.id.cl_recommended_exams;
      ConstraintLayout clRecommendedExams = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendedExams == null) {
        break missingId;
      }

      id = R.id.iv_tyto_device;
      ImageView ivTytoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivTytoDevice == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a ScrollView, ClassCastException comes
      // only once cl_recommended_exams and iv_tyto_device have been found. A missing one of those
      // two is reported as NullPointerException first.
      ScrollView svContent = (ScrollView) rootView;

      id = R.id.tv_description1;
      TytoTextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description2;
      TytoTextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new ViewOfflineReflectionRecommendedExamsFullscreenBinding((ScrollView) rootView,
          clRecommendedExams, ivTytoDevice, svContent, tvDescription1, tvDescription2, tvTitle,
          viewTopBg);
    }
    // Example: if only view_top_bg is absent, id was last set to R.id.view_top_bg, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
