/*
 * Builds and holds typed references to the dialog_export_diary_progress layout under a
 * ConstraintLayout root. The bound views are a cancel image, a Lottie animation view, a title and
 * a subtitle. The inflate overloads create the tree and pass it to bind. bind resolves the four
 * children in the order cancelIV, lottie_loader, subTitle, title. It either returns an immutable
 * holder or throws a NullPointerException naming the first id that is absent.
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

public final class DialogExportDiaryProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIV;

  /**
   * Typed as the Lottie view so callers can drive the animation directly without a cast.
   */
  @NonNull
  public final LottieAnimationView lottieLoader;

  @NonNull
  public final TytoTextView subTitle;

  @NonNull
  public final TytoTextView title;

  private DialogExportDiaryProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIV, @NonNull LottieAnimationView lottieLoader,
      @NonNull TytoTextView subTitle, @NonNull TytoTextView title) {
    this.rootView = rootView;
    this.cancelIV = cancelIV;
    this.lottieLoader = lottieLoader;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportDiaryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportDiaryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export_diary_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportDiaryProgressBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelIV;
      ImageView cancelIV = ViewBindings.findChildViewById(rootView, id);
      if (cancelIV == null) {
        break missingId;
      }

      // The resource id lottie_loader and the field lottieLoader are spelled differently, so a
      // rename in the layout must be matched here, not in the field.
      id = R.id.lottie_loader;
      LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoader == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TytoTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Checked last, so a missing title is reported only when the other three views were found.
      id = R.id.title;
      TytoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogExportDiaryProgressBinding((ConstraintLayout) rootView, cancelIV,
          lottieLoader, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
