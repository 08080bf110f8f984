/*
 * Gives typed access to the two text views of the cell_feed_title layout, whose root is a
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind throws if either view is
 * absent, so both fields are non-null on any binding it returns.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellFeedTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView tvButton;

    @NonNull
    public final TytoTextView tvTitle;

    private CellFeedTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoTextView tvButton, @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellFeedTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellFeedTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately below so that
        // bind receives the inflated root.
        View root = inflater.inflate(R.layout.cell_feed_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellFeedTitleBinding bind(@NonNull View rootView) {
        int id;
        // tvButton is looked up before tv_title. When both are missing, the message therefore
        // reports tvButton's id.
        missingId: {
            id = R.id.tvButton;
            TytoTextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the layout's root is a
            // different type.
            return new CellFeedTitleBinding((ConstraintLayout) rootView, tvButton, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
