/*
 * Binds the dialog_redo_exam layout, exposing a description text and a Lottie animation view under
 * a ConstraintLayout root. Callers either inflate, which creates the views and then calls bind, or
 * call bind directly on a view tree they already have. bind requires both children, checked
 * description first, and throws with the missing view's resource name if either is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogRedoExamBinding implements ViewBinding {
    /**
     * Exposed only via getRoot, which keeps the ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView description;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    private DialogRedoExamBinding(@NonNull ConstraintLayout rootView, @NonNull TytoTextView description,
                                  @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = rootView;
        this.description = description;
        this.lottieAnimationView = lottieAnimationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root with no parent layout params; the caller adds it to a hierarchy or a
     * dialog.
     */
    @NonNull
    public static DialogRedoExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedoExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is kept out of the inflater, so that bind always receives the layout root and
        // never the parent.
        View root = inflater.inflate(R.layout.dialog_redo_exam, parent, false);
        // The caller must pass a non-null parent when the flag is true; otherwise addView is
        // called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedoExamBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. If both children were missing, only description
        // would be reported, since the check stops at the first miss.
        int id;
        missingId: {
            id = R.id.description;
            TytoTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose root has a different type
            // would throw here.
            return new DialogRedoExamBinding((ConstraintLayout) rootView, description, lottieAnimationView);
        }
        // Resolves the id to its resource name so that the thrown message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
