/*
 * Binds the view_item_visit_summary layout, a ConstraintLayout root with two required
 * TytoTextViews for a title and a value. inflate passes the root to bind. bind looks up both
 * children and either builds the binding or throws a NullPointerException naming the first missing
 * id.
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

public final class ViewItemVisitSummaryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView tvTitle;

    @NonNull
    public final TytoTextView tvValue;

    private ViewItemVisitSummaryBinding(@NonNull ConstraintLayout rootView,
            @NonNull TytoTextView tvTitle, @NonNull TytoTextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemVisitSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemVisitSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens explicitly so that bind
        // gets the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_item_visit_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemVisitSummaryBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // The layout ids are snake_case (tv_title, tv_value) while the fields are camelCase.
            // Renaming an id in the layout means changing this lookup as well.
            id = R.id.tv_title;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TytoTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Only reached when both lookups are non-null. A root that is not a ConstraintLayout
            // fails at this cast.
            return new ViewItemVisitSummaryBinding((ConstraintLayout) rootView, tvTitle, tvValue);
        }
        // Example: if tv_title is present and tv_value is not, id is R.id.tv_value and the message
        // ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
