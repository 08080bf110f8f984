/*
 * Gives typed access to the web visit summary layout's views through final fields: a WebView plus
 * a loading overlay, a guideline, a progress bar and a loading label. inflate builds the tree and
 * passes its root to bind, which looks up the five required children in a fixed order. The binding
 * is constructed only when all five are present and the root is a ConstraintLayout; otherwise bind
 * throws.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentVisitWebSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TytoTextView tvLoading;

  @NonNull
  public final WebView webView;

  /**
   * This constructor is reached only through bind, so every field holds a view found under the
   * same root.
   */
  private FragmentVisitWebSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline loadingGuideline, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar progressBar, @NonNull TytoTextView tvLoading,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingGuideline = loadingGuideline;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitWebSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // This behaves like the full inflate with no parent and no attaching, so adding the root to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitWebSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the new root. Attaching happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_visit_web_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitWebSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup leave the block with a single break. id still holds the
    // lookup that failed, and the message after the block reports it.
    missingId: {
      id = R.id.loading_guideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      // loadingOverlay is itself a ConstraintLayout below the root and is found like any other
      // child.
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TytoTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentVisitWebSummaryBinding((ConstraintLayout) rootView, loadingGuideline,
          loadingOverlay, progressBar, tvLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
