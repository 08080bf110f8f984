/*
 * Binds the dialog_rounded_closable layout, exposing a cancel image, a description, a cell icon
 * image and a title under a ConstraintLayout root. inflate produces the view tree and bind turns
 * it into an instance. bind checks the four children in a fixed order and stops at the first one
 * missing, so a returned binding never holds a null field.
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

public final class DialogRoundedClosableBinding implements ViewBinding {
    /**
     * Private; callers use getRoot, which returns the concrete ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelIV;

    @NonNull
    public final TytoTextView description;

    /**
     * A second ImageView, separate from cancelIV; the two are told apart only by their ids.
     */
    @NonNull
    public final ImageView ivCellIcon;

    @NonNull
    public final TytoTextView title;

    private DialogRoundedClosableBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelIV,
                                         @NonNull TytoTextView description, @NonNull ImageView ivCellIcon,
                                         @NonNull TytoTextView title) {
        this.rootView = rootView;
        this.cancelIV = cancelIV;
        this.description = description;
        this.ivCellIcon = ivCellIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is neither attached nor given container layout params.
     */
    @NonNull
    public static DialogRoundedClosableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoundedClosableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // false always goes to the inflater. The parent only guides layout params, and attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.dialog_rounded_closable, parent, false);
        // A null parent together with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoundedClosableBinding bind(@NonNull View rootView) {
        // Set before each of the four lookups. For example, if cancelIV, description and
        // ivCellIcon are found but title is not, this holds R.id.title when the break jumps out.
        int id;
        missingId: {
            id = R.id.cancelIV;
            ImageView cancelIV = ViewBindings.findChildViewById(rootView, id);
            if (cancelIV == null) {
                break missingId;
            }

            id = R.id.description;
            TytoTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.ivCellIcon;
            ImageView ivCellIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCellIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Needs the root to be a ConstraintLayout; any other type throws a ClassCastException.
            return new DialogRoundedClosableBinding((ConstraintLayout) rootView, cancelIV, description, ivCellIcon,
                    title);
        }
        // Only a break reaches here; the id becomes a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
