/*
 * Wraps an inflated view_item_typec_cell layout, keeping its FrameLayout root and four required
 * children (two ImageViews and two TytoTextViews) in final fields. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and throws a NullPointerException that
 * names the first id it cannot find. Instances are created only through bind, so each field is
 * non-null once a binding exists.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemTypecCellBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is the same view bind received, narrowed to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivPlayVideo;

    @NonNull
    public final TytoTextView tvHeader;

    @NonNull
    public final TytoTextView tvText;

    private ViewItemTypecCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivPlayVideo, @NonNull TytoTextView tvHeader,
            @NonNull TytoTextView tvText) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivPlayVideo = ivPlayVideo;
        this.tvHeader = tvHeader;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTypecCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTypecCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With true,
        // inflate would return the parent instead of the layout root, and bind would then search
        // the wrong view. The parent only supplies layout params, and addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.view_item_typec_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTypecCellBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlayVideo;
            ImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayVideo == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvText;
            TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed, so a root of another type fails
            // here with ClassCastException rather than during a lookup.
            return new ViewItemTypecCellBinding((FrameLayout) rootView, ivImage, ivPlayVideo,
                tvHeader, tvText);
        }
        // Example: if ivImage is found but ivPlayVideo is not, id still holds R.id.ivPlayVideo, so
        // the message ends with that id's resource name in package:id/ivPlayVideo form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
