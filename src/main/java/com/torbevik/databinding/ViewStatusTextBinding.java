/*
 * Binds view_status_text, a RelativeLayout root holding one status text view. bind looks up that
 * child by ID and reuses the root as videoSurfaceContainer, so that field and getRoot() refer to
 * the same RelativeLayout.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewStatusTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TytoTextView tvStatus;

    @NonNull
    public final RelativeLayout videoSurfaceContainer;

    private ViewStatusTextBinding(@NonNull RelativeLayout rootView,
            @NonNull TytoTextView tvStatus,
            @NonNull RelativeLayout videoSurfaceContainer) {
        this.rootView = rootView;
        this.tvStatus = tvStatus;
        this.videoSurfaceContainer = videoSurfaceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStatusTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStatusTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView below, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_status_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStatusTextBinding bind(@NonNull View rootView) {
        // With a single required child no labelled block is needed: the failure is reported right
        // where the lookup returns null.
        int id = R.id.tvStatus;
        TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            // getResourceName turns the numeric ID into its full resource name for the exception
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // No search: the container is the root, and the cast throws ClassCastException for any
        // other root type.
        RelativeLayout videoSurfaceContainer = (RelativeLayout) rootView;

        return new ViewStatusTextBinding((RelativeLayout) rootView, tvStatus,
                videoSurfaceContainer);
    }
}
