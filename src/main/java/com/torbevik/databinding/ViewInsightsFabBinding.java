/*
 * Wraps the view_insights_fab layout, rooted at a CardView, and exposes a text view, an image and
 * a LottieAnimationView. inflate creates the tree detached, adds it to the given parent when
 * asked, and delegates to bind. bind requires all three children and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewInsightsFabBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TytoTextView insightsTextView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private ViewInsightsFabBinding(@NonNull CardView rootView,
      @NonNull TytoTextView insightsTextView, @NonNull ImageView ivImage,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.insightsTextView = insightsTextView;
    this.ivImage = ivImage;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightsFabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightsFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives this
    // layout's CardView root.
    View root = inflater.inflate(R.layout.view_insights_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightsFabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookup order is insightsTextView, ivImage, lottieAnimationView; if two are missing,
      // only the first in this order is reported.
      id = R.id.insightsTextView;
      TytoTextView insightsTextView = ViewBindings.findChildViewById(rootView, id);
      if (insightsTextView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied root is not a CardView.
      return new ViewInsightsFabBinding((CardView) rootView, insightsTextView, ivImage,
          lottieAnimationView);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
