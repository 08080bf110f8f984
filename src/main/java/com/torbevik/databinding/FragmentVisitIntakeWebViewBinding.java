/*
 * Wraps the views of a layout that holds a WebView and a loading overlay built from a guideline, a
 * progress bar and a text view. inflate creates the layout and hands its root to bind. bind
 * resolves the five descendants by id in order, then either builds the binding or throws for the
 * first one that is absent. The root and all five references are set once in the private
 * constructor.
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

public final class FragmentVisitIntakeWebViewBinding implements ViewBinding {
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

    private FragmentVisitIntakeWebViewBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentVisitIntakeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVisitIntakeWebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is forced to false, so inflate returns the layout's root. The parent, if given,
      // only contributes layout params.
      View root = inflater.inflate(R.layout.fragment_visit_intake_web_view, parent, false);
      if (attachToParent) {
        // parent must be non-null here, because attachToParent set to true with a null parent
        // reaches addView on null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentVisitIntakeWebViewBinding bind(@NonNull View rootView) {
      // Breaks out with the id of the first required view that is missing.
      int id;
      // id is overwritten before every lookup, so after a break it names the missing view. For
      // example, if loading_guideline and loading_overlay are found but progressBar is not, the
      // message is built from R.id.progressBar.
      missingId: {
        id = R.id.loading_guideline;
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

        // Reached only after all five lookups returned non-null. The cast requires the layout root
        // to be a ConstraintLayout.
        return new FragmentVisitIntakeWebViewBinding((ConstraintLayout) rootView, loadingGuideline,
            loadingOverlay, progressBar, tvLoading, webView);
      }
      // The resource name lookup gives a readable package:id/entry string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
