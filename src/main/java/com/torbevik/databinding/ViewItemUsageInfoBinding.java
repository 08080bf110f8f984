/*
 * Binds the view_item_usage_info layout. Its LinearLayout root holds two required children: a dot
 * ImageView and a title TytoTextView. inflate passes the root to bind, which checks ivDot and then
 * tvTitle. When a check fails, bind throws a NullPointerException naming the missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemUsageInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDot;

    @NonNull
    public final TytoTextView tvTitle;

    private ViewItemUsageInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDot,
            @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemUsageInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. With true, inflate would
        // return the parent, and the casts in bind would be applied to the wrong view.
        View root = inflater.inflate(R.layout.view_item_usage_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemUsageInfoBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // ivDot is checked before tvTitle, so if both are absent only ivDot is named in the
            // error.
            id = R.id.ivDot;
            ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast is applied only after both children are found.
            return new ViewItemUsageInfoBinding((LinearLayout) rootView, ivDot, tvTitle);
        }
        // The resource name used in the message has the package:id/entry form, e.g. ending in
        // id/tvTitle when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
