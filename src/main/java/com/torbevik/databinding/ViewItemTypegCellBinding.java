/*
 * Binds the view_item_typeg_cell layout. The FrameLayout root holds a ConstraintLayout area, a
 * close ImageView, a TytoUniversalVisual and three TytoTextViews, all required. Each inflate
 * overload ends in bind. bind looks up the six children in declaration order, and the first null
 * lookup leaves the labeled block with that id. After the block, the id is turned into a resource
 * name and thrown as a NullPointerException. A binding exists only after all six lookups succeed.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class ViewItemTypegCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested ConstraintLayout inside the FrameLayout root. It is exposed as its own field so
     * callers can reach the container directly, not only the views within it.
     */
    @NonNull
    public final ConstraintLayout clImageArea;

    @NonNull
    public final ImageView closeImageView;

    /**
     * Held as the custom TytoUniversalVisual type, so the lookup result is assigned to that type
     * without an explicit cast.
     */
    @NonNull
    public final TytoUniversalVisual iconUniversalVisual;

    @NonNull
    public final TytoTextView moreTextView;

    @NonNull
    public final TytoTextView subtitleTextView;

    @NonNull
    public final TytoTextView titleTextView;

    private ViewItemTypegCellBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clImageArea, @NonNull ImageView closeImageView,
            @NonNull TytoUniversalVisual iconUniversalVisual, @NonNull TytoTextView moreTextView,
            @NonNull TytoTextView subtitleTextView, @NonNull TytoTextView titleTextView) {
        this.rootView = rootView;
        this.clImageArea = clImageArea;
        this.closeImageView = closeImageView;
        this.iconUniversalVisual = iconUniversalVisual;
        this.moreTextView = moreTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTypegCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the returned root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTypegCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout root, not the parent, is returned. addView
        // below then attaches it when requested.
        View root = inflater.inflate(R.layout.view_item_typeg_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTypegCellBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        // The six lookups run in a fixed order: cl_image_area, closeImageView,
        // iconUniversalVisual, moreTextView, subtitleTextView, titleTextView. The error always
        // reports the earliest missing id in this sequence.
        missingId: {
            id = R.id.cl_image_area;
            ConstraintLayout clImageArea = ViewBindings.findChildViewById(rootView, id);
            if (clImageArea == null) {
                break missingId;
            }

            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.iconUniversalVisual;
            TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
            if (iconUniversalVisual == null) {
                break missingId;
            }

            id = R.id.moreTextView;
            TytoTextView moreTextView = ViewBindings.findChildViewById(rootView, id);
            if (moreTextView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TytoTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TytoTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Only reached with all six children non-null. The FrameLayout cast is the last check
            // that can fail.
            return new ViewItemTypegCellBinding((FrameLayout) rootView, clImageArea, closeImageView,
                iconUniversalVisual, moreTextView, subtitleTextView, titleTextView);
        }
        // Example: if the first five children are present and titleTextView is absent, id is
        // R.id.titleTextView and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
