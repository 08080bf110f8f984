/*
 * Binds the view_tip_view_pdf layout: a ConstraintLayout root with a WebView and a ProgressBar.
 * Both inflate overloads inflate the layout and hand its root to bind. bind looks up
 * documentWebView and then progressBar, throws an exception naming the first one missing, and
 * otherwise returns a binding that holds both.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/**
 * View binding for view_tip_view_pdf
 */
@SuppressWarnings("deprecation")
public final class ViewTipViewPdfBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
     * type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView documentWebView;

    @NonNull
    public final ProgressBar progressBar;

    private ViewTipViewPdfBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView documentWebView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.documentWebView = documentWebView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipViewPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipViewPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind receives the layout root; the optional addView
        // step then attaches it. If attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.view_tip_view_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipViewPdfBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Lookups run in a fixed order and stop at the first null. If documentWebView is absent,
        // the break leaves id as R.id.documentWebView, progressBar is never looked up, and only
        // documentWebView is named in the exception.
        missingId: {
            id = R.id.documentWebView;
            WebView documentWebView = ViewBindings.findChildViewById(rootView, id);
            if (documentWebView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ViewTipViewPdfBinding((ConstraintLayout) rootView, documentWebView,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
