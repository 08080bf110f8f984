/*
 * Binds the view_item_typef_cell layout, whose ConstraintLayout root has a single required
 * TytoTextView child. inflate passes the new root to bind, which either returns the binding or
 * throws a NullPointerException naming the missing id.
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

public final class ViewItemTypefCellBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView tvText;

    private ViewItemTypefCellBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoTextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTypefCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTypefCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here. Attaching happens afterwards
        // so that bind receives the layout root.
        View root = inflater.inflate(R.layout.view_item_typef_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTypefCellBinding bind(@NonNull View rootView) {
        // With only one required child there is no labeled block; the failure is thrown inline.
        int id = R.id.tvText;
        TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout passes the lookup and then fails at this cast.
        return new ViewItemTypefCellBinding((ConstraintLayout) rootView, tvText);
    }
}
