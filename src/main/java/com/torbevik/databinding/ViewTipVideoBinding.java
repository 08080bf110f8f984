/*
 * Binds the view_tip_video layout: a ConstraintLayout root that contains a preview
 * ConstraintLayout and a thumbnail ImageView. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks both views in order and throws for the first one that is missing,
 * so a binding exists only when both were found.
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
 * View binding for view_tip_video
 */
@SuppressWarnings("deprecation")
public final class ViewTipVideoBinding implements ViewBinding {

    /**
     * Returned by getRoot and taken by casting the passed view, so a root that is not a
     * ConstraintLayout throws ClassCastException in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id under the root, unlike rootView, which is the passed view itself, even though
     * both have the same type.
     */
    @NonNull
    public final ConstraintLayout videoPreviewLayout;

    @NonNull
    public final ImageView videoThumb;

    private ViewTipVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout videoPreviewLayout, @NonNull ImageView videoThumb) {
        this.rootView = rootView;
        this.videoPreviewLayout = videoPreviewLayout;
        this.videoThumb = videoThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards, so bind sees the layout root.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_tip_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipVideoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block with id set to that lookup's value. For
        // example, if videoPreviewLayout is found but videoThumb is not, id holds R.id.videoThumb
        // and the message names videoThumb. If videoPreviewLayout is missing, videoThumb is never
        // looked up.
        missingId: {
            id = R.id.videoPreviewLayout;
            ConstraintLayout videoPreviewLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPreviewLayout == null) {
                break missingId;
            }

            id = R.id.videoThumb;
            ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
            if (videoThumb == null) {
                break missingId;
            }

            return new ViewTipVideoBinding((ConstraintLayout) rootView, videoPreviewLayout,
                    videoThumb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
