/*
 * Gives typed, final access to the six views of the fragment_device_serial layout. A caller gets
 * an instance from one of the inflate overloads, which build the tree and forward it to bind, or
 * calls bind directly on a tree it already has. bind looks up each view under the root by id and
 * throws on the first one that is absent. Instances hold no state beyond these references.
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

import com.google.android.material.textfield.TytoTextInputLayout;
import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.TytoEditText;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentDeviceSerialBinding implements ViewBinding {
    /**
     * Private; exposed only through getRoot, which types it as ConstraintLayout rather than View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final TytoEditText edtSerial;

    /**
     * Looked up by R.id.exo_player_view, the one id here whose spelling differs from its field
     * name.
     */
    @NonNull
    public final ExoPlayerView exoPlayerView;

    @NonNull
    public final TytoTextInputLayout tilSerial;

    @NonNull
    public final TytoTextView tvDescription;

    @NonNull
    public final TytoTextView tvHeader;

    private FragmentDeviceSerialBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull TytoEditText edtSerial,
            @NonNull ExoPlayerView exoPlayerView, @NonNull TytoTextInputLayout tilSerial,
            @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvHeader) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.edtSerial = edtSerial;
        this.exoPlayerView = exoPlayerView;
        this.tilSerial = tilSerial;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceSerialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceSerialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build the root's layout
        // params for that container without adding it; adding happens below only on request.
        View root = inflater.inflate(R.layout.fragment_device_serial, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceSerialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup writes id first, so after a break id names the first missing view in the
        // order buttonHolder, edtSerial, exo_player_view, tilSerial, tvDescription, tvHeader.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.edtSerial;
            TytoEditText edtSerial = ViewBindings.findChildViewById(rootView, id);
            if (edtSerial == null) {
                break missingId;
            }

            id = R.id.exo_player_view;
            ExoPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayerView == null) {
                break missingId;
            }

            id = R.id.tilSerial;
            // The generic lookup casts to TytoTextInputLayout on assignment, so a view of a
            // different type with this id throws ClassCastException instead of being reported
            // missing.
            TytoTextInputLayout tilSerial = ViewBindings.findChildViewById(rootView, id);
            if (tilSerial == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            return new FragmentDeviceSerialBinding((ConstraintLayout) rootView, buttonHolder,
                    edtSerial, exoPlayerView, tilSerial, tvDescription, tvHeader);
        }
        // Reached only through break. The id is resolved to its name so the NullPointerException
        // message identifies the view, for example with a name ending in id/exo_player_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
