/*
 * Binds the view_item_unavailable_patient layout, whose ConstraintLayout root is also exposed as
 * the content layout. The avatar ImageView and the name TytoTextView are required children.
 * inflate passes the new root to bind. bind casts the root once for the content field, then finds
 * the two children by id, throwing a NullPointerException that names the first one missing.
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
import com.torbevik.ui.widget.TytoTextView;

public final class ViewItemUnavailablePatientBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the root. bind obtains it by cast, not by id lookup, so it never causes
     * the missing-view error.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ImageView patientItemAvatar;

    @NonNull
    public final TytoTextView patientItemName;

    private ViewItemUnavailablePatientBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ImageView patientItemAvatar,
            @NonNull TytoTextView patientItemName) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.patientItemAvatar = patientItemAvatar;
        this.patientItemName = patientItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemUnavailablePatientBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemUnavailablePatientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the layout root, which bind casts, is what comes back.
        // When a parent is given it only supplies layout params, and addView attaches afterwards.
        View root = inflater.inflate(R.layout.view_item_unavailable_patient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemUnavailablePatientBinding bind(@NonNull View rootView) {
        // The root view itself is the content layout.
        ConstraintLayout clContent = (ConstraintLayout) rootView;

        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            // The content cast above has already run, so a root that is not a ConstraintLayout
            // fails with ClassCastException before any child lookup.
            id = R.id.patientItemAvatar;
            ImageView patientItemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (patientItemAvatar == null) {
                break missingId;
            }

            id = R.id.patientItemName;
            TytoTextView patientItemName = ViewBindings.findChildViewById(rootView, id);
            if (patientItemName == null) {
                break missingId;
            }

            // rootView and clContent are passed as two arguments but refer to the same view
            // instance.
            return new ViewItemUnavailablePatientBinding((ConstraintLayout) rootView, clContent,
                patientItemAvatar, patientItemName);
        }
        // Example: with the avatar found and the name view missing, id is R.id.patientItemName and
        // the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
