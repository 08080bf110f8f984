/*
 * Collects the five required views of the fragment_llm_webview layout as typed fields: a WebView,
 * a ProgressBar, a text view, a Guideline and a ConstraintLayout. Both inflate overloads end in
 * bind. bind finds each child by id and then either constructs the binding or throws an exception
 * naming the first child that is missing.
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

public final class FragmentLlmWebviewBinding implements ViewBinding {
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
   * Stores references only. Every argument comes from bind, which has already checked that each
   * one is non-null.
   */
  private FragmentLlmWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLlmWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLlmWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true and is added below. This
    // way bind always receives the layout's own root and not parent, which the inflater would
    // return if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_llm_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLlmWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // No field names the root itself, so all five fields come from lookups, and any of them can
    // end this block early.
    missingId: {
      id = R.id.loading_guideline;
      // A Guideline is a view inside ConstraintLayout, so it is found by id like any other child.
      Guideline loadingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (loadingGuideline == null) {
        break missingId;
      }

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

      return new FragmentLlmWebviewBinding((ConstraintLayout) rootView, loadingGuideline,
          loadingOverlay, progressBar, tvLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so a caller that handles a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
