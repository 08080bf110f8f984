/*
 * Binds the cell_onboarding layout, giving typed final access to its FrameLayout root and six
 * children: a CardView, an ImageView, a ProgressLiveView, two TytoTextViews and a
 * TytoUniversalVisual. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks the children one by one in a fixed order and builds the object only if all are present. A
 * missing child ends binding with a NullPointerException naming that child's id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ProgressLiveView;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressLiveView progressLineView;

  @NonNull
  public final TytoTextView subtitleTextView;

  @NonNull
  public final TytoTextView tvTitle;

  @NonNull
  public final TytoUniversalVisual universalVisual;

  private CellOnboardingBinding(@NonNull FrameLayout rootView, @NonNull CardView cvContent,
      @NonNull ImageView ivArrow, @NonNull ProgressLiveView progressLineView,
      @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView tvTitle,
      @NonNull TytoUniversalVisual universalVisual) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivArrow = ivArrow;
    this.progressLineView = progressLineView;
    this.subtitleTextView = subtitleTextView;
    this.tvTitle = tvTitle;
    this.universalVisual = universalVisual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater give the root the parent's
    // layout params without adding it; with a null parent, that step is skipped.
    View root = inflater.inflate(R.layout.cell_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cv_content is checked first, then iv_arrow, progressLineView, subtitleTextView, tv_title
      // and universalVisual; if iv_arrow and tv_title are both absent, the error names iv_arrow.
      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.progressLineView;
      // The result is assigned to a ProgressLiveView variable, so a view of an unrelated class
      // under this id throws ClassCastException here instead of returning null.
      ProgressLiveView progressLineView = ViewBindings.findChildViewById(rootView, id);
      if (progressLineView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.universalVisual;
      TytoUniversalVisual universalVisual = ViewBindings.findChildViewById(rootView, id);
      if (universalVisual == null) {
        break missingId;
      }

      // This is reached only when all six lookups return views; the root cast to FrameLayout then
      // throws ClassCastException if bind was given a different root type.
      return new CellOnboardingBinding((FrameLayout) rootView, cvContent, ivArrow, progressLineView,
          subtitleTextView, tvTitle, universalVisual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
