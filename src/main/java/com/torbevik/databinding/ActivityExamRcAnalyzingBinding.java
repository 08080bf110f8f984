/*
 * Binds the analyzing layout, R.layout.activity_exam_rc_analyzing, to its ConstraintLayout root, a
 * LottieAnimationView and a title text view. inflate creates the tree and passes its root to bind.
 * bind looks up both children and throws NullPointerException naming the first absent ID, so a
 * returned instance always holds both.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ActivityExamRcAnalyzingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private ActivityExamRcAnalyzingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLoader, @NonNull TytoTextView tvTitle) {
    this.rootView = rootView;
    this.lottieLoader = lottieLoader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamRcAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamRcAnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here; attaching happens below, which keeps
    // bind working on the layout's own root.
    View root = inflater.inflate(R.layout.activity_exam_rc_analyzing, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamRcAnalyzingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // lottie_loader is checked before tv_title, so if both are missing, only lottie_loader is
      // reported.
      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is unchecked; a non-ConstraintLayout root throws ClassCastException here.
      return new ActivityExamRcAnalyzingBinding((ConstraintLayout) rootView, lottieLoader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
