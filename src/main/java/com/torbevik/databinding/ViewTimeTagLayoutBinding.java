/*
 * Binds view_time_tag_layout, whose ConstraintLayout root has no children that need lookup. bind
 * only null-checks and casts the root, and rootConstraint is that same root, so it and getRoot()
 * return one object.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbevik.R;

public final class ViewTimeTagLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootConstraint;

    private ViewTimeTagLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootConstraint) {
        this.rootView = rootView;
        this.rootConstraint = rootConstraint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless, detached inflate; the caller adds getRoot() to a container.
     */
    @NonNull
    public static ViewTimeTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTimeTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by addView, not by the inflater; a true flag with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.view_time_tag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTimeTagLayoutBinding bind(@NonNull View rootView) {
        // Explicit null check, since the @NonNull annotation alone does not stop a null argument
        // at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        return new ViewTimeTagLayoutBinding((ConstraintLayout) rootView, constraintLayout);
    }
}
