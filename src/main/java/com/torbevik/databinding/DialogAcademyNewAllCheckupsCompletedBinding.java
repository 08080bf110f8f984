/*
 * Binds the dialog_academy_new_all_checkups_completed layout: a ConstraintLayout root with an
 * ImageView, a LottieAnimationView and two TytoTextViews. inflate creates the view tree and hands
 * its root to bind. bind finds the four children by id in order and throws on the first one
 * missing, so a binding never holds a null field.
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

public final class DialogAcademyNewAllCheckupsCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIV;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TytoTextView subtitle;

  @NonNull
  public final TytoTextView title;

  private DialogAcademyNewAllCheckupsCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIV, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull TytoTextView subtitle, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.cancelIV = cancelIV;
    this.lottieAnimationView = lottieAnimationView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcademyNewAllCheckupsCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcademyNewAllCheckupsCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; attachment, if requested, is done on
    // the next lines.
    View root = inflater.inflate(R.layout.dialog_academy_new_all_checkups_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcademyNewAllCheckupsCompletedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is cancelIV, lottieAnimationView, subtitle, title, and a missing view ends
    // the search at once. If subtitle is absent, id stays R.id.subtitle and the title lookup never
    // runs.
    missingId: {
      id = R.id.cancelIV;
      ImageView cancelIV = ViewBindings.findChildViewById(rootView, id);
      if (cancelIV == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TytoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogAcademyNewAllCheckupsCompletedBinding((ConstraintLayout) rootView, cancelIV,
          lottieAnimationView, subtitle, title);
    }
    // Resolving the id to its resource name keeps the exception text meaningful, since a raw
    // integer id would identify nothing to a reader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
