/*
 * Binds the view_light_option_item layout. Its FrameLayout root holds two required children, a
 * color-circle view and an ImageView. inflate passes the root to bind, which checks
 * light_color_circle and then light_image. If either is missing, bind throws a
 * NullPointerException naming the first one not found.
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

public final class ViewLightOptionItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Held as a plain View, so only base View methods are available for the circle without
     * casting.
     */
    @NonNull
    public final View lightColorCircle;

    @NonNull
    public final ImageView lightImage;

    private ViewLightOptionItemBinding(@NonNull FrameLayout rootView,
            @NonNull View lightColorCircle, @NonNull ImageView lightImage) {
        this.rootView = rootView;
        this.lightColorCircle = lightColorCircle;
        this.lightImage = lightImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLightOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither given layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLightOptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root layout params from the parent
        // and still returns the root, which bind needs. addView below attaches when requested.
        View root = inflater.inflate(R.layout.view_light_option_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLightOptionItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // light_color_circle is checked first, so it is the id reported when both children are
            // absent.
            id = R.id.light_color_circle;
            View lightColorCircle = ViewBindings.findChildViewById(rootView, id);
            if (lightColorCircle == null) {
                break missingId;
            }

            id = R.id.light_image;
            ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
            if (lightImage == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both lookups succeed.
            return new ViewLightOptionItemBinding((FrameLayout) rootView, lightColorCircle,
                lightImage);
        }
        // Example: with the circle present and light_image missing, id is R.id.light_image and its
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
