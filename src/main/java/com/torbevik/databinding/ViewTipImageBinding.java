/*
 * Binds the view_tip_image layout, a ConstraintLayout root that holds one required ImageView. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up iv_tip_image and
 * either builds the binding or throws an exception naming the missing id.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

/**
 * View binding for view_tip_image
 */
@SuppressWarnings("deprecation")
public final class ViewTipImageBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the passed view to ConstraintLayout, so a root of any other
     * type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTipImage;

    private ViewTipImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTipImage) {
        this.rootView = rootView;
        this.ivTipImage = ivTipImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching, so bind gets the layout root and parent
        // only supplies layout params. If attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.view_tip_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipImageBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // With a single lookup, reaching the throw below can only mean that iv_tip_image was not
        // found under rootView.
        missingId: {
            id = R.id.iv_tip_image;
            ImageView ivTipImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTipImage == null) {
                break missingId;
            }

            return new ViewTipImageBinding((ConstraintLayout) rootView, ivTipImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
