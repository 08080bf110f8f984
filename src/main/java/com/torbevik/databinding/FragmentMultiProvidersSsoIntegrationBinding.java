/*
 * Binds the fragment_multi_providers_sso_integration layout, whose five required views include a
 * WebView and a loading overlay, under a ConstraintLayout root. inflate builds the tree without
 * attaching during inflation and passes the root to bind. bind checks each ID in a fixed order and
 * returns a holder only when all five views are found; otherwise it throws a NullPointerException
 * naming the first missing ID.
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

public final class FragmentMultiProvidersSsoIntegrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing, yet
   * bind still requires it, so removing it from the layout makes bind throw.
   */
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
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private FragmentMultiProvidersSsoIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline loadingGuideline, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar progressBar, @NonNull TytoTextView tvLoading, @NonNull WebView webView) {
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
  public static FragmentMultiProvidersSsoIntegrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiProvidersSsoIntegrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the return value is this layout's root; the optional parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_multi_providers_sso_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiProvidersSsoIntegrationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loading_guideline;
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

      // The overlay is a nested ConstraintLayout; like every other view it is searched from
      // rootView, so views inside it are found by the same descendant search.
      id = R.id.loading_overlay;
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

      // Reached only when none of the five lookups broke out; the root is cast to ConstraintLayout
      // to match the field type.
      return new FragmentMultiProvidersSsoIntegrationBinding((ConstraintLayout) rootView,
          loadingGuideline, loadingOverlay, progressBar, tvLoading, webView);
    }
    // For example, a layout without the WebView passes the first four lookups, leaves id as
    // R.id.web_view, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
