/*
 * Binds the insights-analyzing layout. inflate builds R.layout.fragment_insights_analyzing and
 * passes its root to bind. bind resolves five required children, including a RecyclerView and a
 * LottieAnimationView, and exposes the root both privately for getRoot and publicly as root. The
 * first missing child stops bind with NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Any instance has all six public fields non-null, because the only constructor is private and is
 * called only after every lookup succeeds.
 */
public final class FragmentInsightsAnalyzingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIV;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * The same object as rootView, obtained by casting it. It is never searched for, so it cannot
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TytoTextView subtitle;

  @NonNull
  public final ScrollView svContent;

  private FragmentInsightsAnalyzingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIV, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView rvItems, @NonNull TytoTextView subtitle,
      @NonNull ScrollView svContent) {
    this.rootView = rootView;
    this.cancelIV = cancelIV;
    this.lottieAnimationView = lottieAnimationView;
    this.root = root;
    this.rvItems = rvItems;
    this.subtitle = subtitle;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsAnalyzingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so bind receives the layout's own root, then attaches that
   * root by hand. attachToParent must not be true while parent is null.
   */
  @NonNull
  public static FragmentInsightsAnalyzingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insights_analyzing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup, so after a break it holds the ID that failed. For
   * example, if rvItems is absent, cancelIV and lottieAnimationView were found, and the message
   * names rvItems.
   */
  @NonNull
  public static FragmentInsightsAnalyzingBinding bind(@NonNull View rootView) {
    int id;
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

      // The root type is checked here, before rvItems, subtitle and sv_content are looked up. A
      // non-ConstraintLayout root therefore throws ClassCastException before any later missing
      // view is reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TytoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object already held in root.
      return new FragmentInsightsAnalyzingBinding((ConstraintLayout) rootView, cancelIV,
          lottieAnimationView, root, rvItems, subtitle, svContent);
    }
    // Runs only after a break, and turns the failing ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
