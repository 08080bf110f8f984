/*
 * Gives typed access to the terms web view layout's views: a WebView, a loading overlay, a
 * guideline, a progress bar and a loading label. Its fields mirror the web visit summary binding,
 * but this layout uses camelCase ids such as loadingGuideline and tvLoading, so each binding works
 * only with its own layout. inflate produces the tree and bind resolves the five children in
 * order, throwing when one is missing.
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

public final class FragmentWebViewTosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline loadingGuideline;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView tosWebView;

  @NonNull
  public final TytoTextView tvLoading;

  private FragmentWebViewTosBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline loadingGuideline, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar progressBar, @NonNull WebView tosWebView,
      @NonNull TytoTextView tvLoading) {
    this.rootView = rootView;
    this.loadingGuideline = loadingGuideline;
    this.loadingOverlay = loadingOverlay;
    this.progressBar = progressBar;
    this.tosWebView = tosWebView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewTosBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the root's XML layout attributes are dropped until the
    // caller adds it with LayoutParams of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, because an attaching inflate would return the
    // parent, while bind expects the layout's own root.
    View root = inflater.inflate(R.layout.fragment_web_view_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewTosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so if this or any later lookup returns null, the
      // break leaves id naming the first missing view.
      id = R.id.loadingGuideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tosWebView;
      // A view with this id that is not a WebView fails the implicit cast with ClassCastException
      // instead of reaching the null check.
      WebView tosWebView = ViewBindings.findChildViewById(rootView, id);
      if (tosWebView == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TytoTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentWebViewTosBinding((ConstraintLayout) rootView, loadingGuideline,
          loadingOverlay, progressBar, tosWebView, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying its resource name, so every
    // public field is non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
