/*
 * Holds the views of the billing web-view layout: a WebView plus a loading overlay with its
 * guideline, progress bar and loading label, all under a ConstraintLayout root. Both inflate
 * overloads build the view tree from R.layout.fragment_billing_web_view and hand it to bind. bind
 * resolves the five required children by id and throws as soon as one is absent, so a binding
 * object exists only when the layout holds every view. The public final fields are set once in the
 * private constructor and never reassigned.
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

public final class FragmentBillingWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView billingWebView;

    @NonNull
    public final Guideline loadingGuideline;

    @NonNull
    public final ConstraintLayout loadingOverlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TytoTextView tvLoading;

    /**
     * Stores the references as given; bind is the only caller and runs it only after all five null
     * checks pass.
     */
    private FragmentBillingWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView billingWebView, @NonNull Guideline loadingGuideline,
            @NonNull ConstraintLayout loadingOverlay, @NonNull ProgressBar progressBar,
            @NonNull TytoTextView tvLoading) {
        this.rootView = rootView;
        this.billingWebView = billingWebView;
        this.loadingGuideline = loadingGuideline;
        this.loadingOverlay = loadingOverlay;
        this.progressBar = progressBar;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here on purpose: with true the inflater would return the parent instead
        // of the new root, and bind needs the root. Attachment is done by addView below instead.
        View root = inflater.inflate(R.layout.fragment_billing_web_view, parent, false);
        // attachToParent true with a null parent makes parent.addView throw a
        // NullPointerException, so callers must pair true with a real container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingWebViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // A break from this labeled block skips the return and lands on the throw with id still
        // holding the id of the failed lookup; the block cannot fall through because it ends in a
        // return.
        missingId: {
            id = R.id.billingWebView;
            WebView billingWebView = ViewBindings.findChildViewById(rootView, id);
            if (billingWebView == null) {
                break missingId;
            }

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

            id = R.id.tvLoading;
            TytoTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, otherwise this cast throws a
            // ClassCastException even when every child was found.
            return new FragmentBillingWebViewBinding((ConstraintLayout) rootView, billingWebView,
                    loadingGuideline, loadingOverlay, progressBar, tvLoading);
        }
        // The int id is turned into its resource name, e.g. one ending in id/progressBar, so the
        // NullPointerException message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
