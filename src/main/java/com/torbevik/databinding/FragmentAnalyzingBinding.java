/*
 * Holds the two required children of one layout, a Lottie animation view and a text view, under a
 * ConstraintLayout root. Inflation hands the root to bind, which checks lottie_loader and then
 * tv_title, and builds the binding only if both exist.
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

public final class FragmentAnalyzingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final TytoTextView tvTitle;

  private FragmentAnalyzingBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the inflater never adds the view itself; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_analyzing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyzingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first missing one, breaks out with its id.
    int id;
    // Checks run in order, so if both views are absent only lottie_loader is reported.
    missingId: {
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

      return new FragmentAnalyzingBinding((ConstraintLayout) rootView, lottieLoader, tvTitle);
    }
    // id is the one whose lookup returned null; the resource name gives a readable message in
    // place of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
