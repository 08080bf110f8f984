/*
 * Binds the view_item_typee_cell layout. The FrameLayout root is held with a separator view, two
 * ImageViews and one TytoTextView, all required. inflate builds the view hierarchy and hands its
 * root to bind. bind checks the four children in declaration order and stops at the first one
 * missing, then throws a NullPointerException built from that child's resource name.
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

public final class ViewItemTypeeCellBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so callers get only the base View API for the separator without
     * casting.
     */
    @NonNull
    public final View itemSeparator;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final TytoTextView tvText;

    private ViewItemTypeeCellBinding(@NonNull FrameLayout rootView, @NonNull View itemSeparator,
            @NonNull ImageView ivImage, @NonNull ImageView nextIcon, @NonNull TytoTextView tvText) {
        this.rootView = rootView;
        this.itemSeparator = itemSeparator;
        this.ivImage = ivImage;
        this.nextIcon = nextIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTypeeCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, which gives the same result as inflating
        // the layout on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTypeeCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent produce layout params
        // while still returning the layout root. That root is what bind needs to find the
        // children.
        View root = inflater.inflate(R.layout.view_item_typee_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTypeeCellBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // item_separator is checked first, so a layout missing several of these ids always
            // reports the separator.
            id = R.id.item_separator;
            View itemSeparator = ViewBindings.findChildViewById(rootView, id);
            if (itemSeparator == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.nextIcon;
            ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
            if (nextIcon == null) {
                break missingId;
            }

            id = R.id.tvText;
            TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // Reached only when all four lookups are non-null. The FrameLayout cast assumes the
            // layout's root tag matches.
            return new ViewItemTypeeCellBinding((FrameLayout) rootView, itemSeparator, ivImage,
                nextIcon, tvText);
        }
        // id holds the last value assigned before the break, which is the first failed lookup,
        // e.g. R.id.nextIcon when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
