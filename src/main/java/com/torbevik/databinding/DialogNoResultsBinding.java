/*
 * Binds a ConstraintLayout-rooted layout with two TytoTextViews, an ImageView and a
 * LottieAnimationView from the Lottie library. Both inflate overloads inflate the layout and call
 * bind. bind walks the four IDs in a fixed order and returns a binding only when all of them
 * resolve; otherwise it throws, naming the first missing one. The fields are final and set once in
 * the private constructor, so a binding keeps references to these exact views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogNoResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView description;

  @NonNull
  public final TytoTextView header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private DialogNoResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView description, @NonNull TytoTextView header, @NonNull ImageView image,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
    this.image = image;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation, so the parent only lends layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order is description, header, image, lottieAnimationView. If header is absent while
      // description is present, the error reports header, and image and the animation view are not
      // searched.
      id = R.id.description;
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TytoTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID is camel-case, unlike the lower-case IDs above, so the resource name in any error
      // reads lottieAnimationView exactly as spelled in the layout.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Constructor arguments must stay in this order: description and header share the
      // TytoTextView type, so swapping them would compile but bind the wrong views.
      return new DialogNoResultsBinding((ConstraintLayout) rootView, description, header, image,
          lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
