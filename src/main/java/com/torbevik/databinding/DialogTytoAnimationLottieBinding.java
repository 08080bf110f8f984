/*
 * Binds the Lottie animation dialog layout: a ConstraintLayout root with a LottieAnimationView and
 * three text views for description, subtitle and title. inflate creates the tree and passes its
 * root to bind. bind finds the children in the order description, lottie, subTitle, title. It then
 * either builds the binding or throws naming the first absent id.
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

public final class DialogTytoAnimationLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TytoTextView description;

  /**
   * Belongs to the Lottie library. If the view under R.id.lottie is some other class, bind fails
   * at its assignment with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TytoTextView subTitle;

  @NonNull
  public final TytoTextView title;

  private DialogTytoAnimationLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull TytoTextView description, @NonNull LottieAnimationView lottie,
      @NonNull TytoTextView subTitle, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.lottie = lottie;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTytoAnimationLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTytoAnimationLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root itself. parent only
    // supplies layout params, and attaching it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tyto_animation_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTytoAnimationLottieBinding bind(@NonNull View rootView) {
    int id;
    // Example: if subTitle is absent, description and lottie are found, the break leaves id at
    // R.id.subTitle, and title is never searched.
    missingId: {
      id = R.id.description;
      TytoTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TytoTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four lookups succeed.
      return new DialogTytoAnimationLottieBinding((ConstraintLayout) rootView, description, lottie,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
