/*
 * Binds the view_transparent_notification layout: a FrameLayout root holding an icon ImageView and
 * a TytoTextView. Both inflate overloads end in bind, which casts the root first and then looks up
 * ivIcon and tvText in order. If either lookup fails, bind throws an exception naming the missing
 * id; otherwise it returns a binding whose rootView and flNotificationRoot are the same object.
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

/**
 * View binding for view_transparent_notification
 */
@SuppressWarnings("deprecation")
public final class ViewTransparentNotificationBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is the same object as flNotificationRoot, because bind passes the
     * root into both parameters.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Taken from the root by a cast, not an id lookup, so it is never checked for null.
     */
    @NonNull
    public final FrameLayout flNotificationRoot;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TytoTextView tvText;

    private ViewTransparentNotificationBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flNotificationRoot, @NonNull ImageView ivIcon,
            @NonNull TytoTextView tvText) {
        this.rootView = rootView;
        this.flNotificationRoot = flNotificationRoot;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTransparentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTransparentNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that bind gets the layout root, then attaches it if asked.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_transparent_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTransparentNotificationBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        FrameLayout flNotificationRoot = (FrameLayout) rootView;

        // The cast above runs before any lookup. So a root that is not a FrameLayout throws
        // ClassCastException even when ivIcon or tvText is also missing.
        int id;
        // If ivIcon is absent, id stays R.id.ivIcon at the break and tvText is never looked up. If
        // only tvText is absent, id is R.id.tvText when the throw runs.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvText;
            TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // (FrameLayout) rootView casts the same object that the earlier cast gave to
            // flNotificationRoot, so both fields share it.
            return new ViewTransparentNotificationBinding((FrameLayout) rootView,
                    flNotificationRoot, ivIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
