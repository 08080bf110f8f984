/*
 * Wraps the dialog_progress layout so callers reach its root, its progress bar and its message
 * text as typed fields, without looking views up again. Both inflate overloads end in bind. bind
 * finds each required child by id and builds the binding only when all of them are present;
 * otherwise it throws.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogProgressBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, typed as the layout's root class so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final TytoTextView tvProgressMessage;

    private DialogProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loader,
                                  @NonNull TytoTextView tvProgressMessage) {
        this.rootView = rootView;
        this.loader = loader;
        this.tvProgressMessage = tvProgressMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is left detached;
     * the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater is never asked to attach. The parent is passed only so that layout params
        // can be built for it, and attaching, when wanted, happens just below.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        // Passing true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a break this names the view that was not
        // found. The loader is checked before the message text.
        int id;
        missingId: {
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.tv_progress_message;
            TytoTextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressMessage == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new DialogProgressBinding((ConstraintLayout) rootView, loader, tvProgressMessage);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
