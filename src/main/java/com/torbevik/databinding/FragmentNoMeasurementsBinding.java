/*
 * Binds the fragment_no_measurements layout, a ConstraintLayout root holding a button holder, two
 * images, a Lottie animation view, two text views and a plain separator view. Both inflate paths
 * end in bind, which tries the seven ids in order. bind stops at the first absent id and reports
 * it, or otherwise builds the holder. Every field is final and holds a non-null view once the
 * holder exists.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentNoMeasurementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonHolder buttonHolder;

  /**
   * ivClose and ivIcon are both ImageView but are found under differently styled ids, ivClose and
   * iv_icon. bind must use exactly these ids.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed with the Lottie library's LottieAnimationView. The holder only stores the reference and
   * does not start or configure the animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TytoTextView tvDescription;

  @NonNull
  public final TytoTextView tvTitle;

  /**
   * Declared as a plain View, so any view class under view_separator satisfies the lookup without
   * a cast failure.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentNoMeasurementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonHolder buttonHolder, @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TytoTextView tvDescription,
      @NonNull TytoTextView tvTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate returning the layout root rather than the parent, so bind
    // always gets the view it expects. Attaching happens explicitly below, only when asked.
    View root = inflater.inflate(R.layout.fragment_no_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoMeasurementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonHolder;
      ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // The last check. Because the field is typed as View, only the view's absence, not its
      // class, can make this step fail.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Passes the seven children in the constructor's parameter order. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentNoMeasurementsBinding((ConstraintLayout) rootView, buttonHolder, ivClose,
          ivIcon, lottieAnimationView, tvDescription, tvTitle, viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
