/*
 * Binds the three views of the fragment_device_pairing_welcome layout, a ButtonHolder and two
 * TytoTextViews, to final fields. The inflate overloads create the tree and pass it to bind, which
 * looks up each child below the root. bind returns a binding only when all three exist; otherwise
 * it throws with the missing view's resource name.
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
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentDevicePairingWelcomeBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind received; getRoot returns it, and it is the view to attach
     * when the tree was inflated detached.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final TytoTextView tvDescription;

    @NonNull
    public final TytoTextView tvTitle;

    private FragmentDevicePairingWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull TytoTextView tvDescription,
            @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicePairingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDevicePairingWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // and not parent.
        View root = inflater.inflate(R.layout.fragment_device_pairing_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDevicePairingWelcomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The checks run in the order buttonHolder, tvDescription, tvTitle, so a layout missing
        // both tvDescription and tvTitle reports tvDescription, because the break happens at the
        // first null.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root class
            // throws ClassCastException here, after all lookups have passed.
            return new FragmentDevicePairingWelcomeBinding((ConstraintLayout) rootView,
                    buttonHolder, tvDescription, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
