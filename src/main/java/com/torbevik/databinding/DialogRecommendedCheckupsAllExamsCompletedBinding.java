/*
 * Binds the dialog_recommended_checkups_all_exams_completed layout, exposing a cancel image, a
 * Lottie animation view and a title text as fields beside the ConstraintLayout root. inflate
 * builds the view tree and passes it to bind, and bind is the only place an instance is created.
 * bind looks the three children up in a fixed order and throws on the first one absent, so a
 * binding that exists always holds all three non-null views.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class DialogRecommendedCheckupsAllExamsCompletedBinding implements ViewBinding {
    /**
     * Private so the root is reached only through getRoot, which returns it with its concrete
     * layout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelIV;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final TytoTextView title;

    private DialogRecommendedCheckupsAllExamsCompletedBinding(@NonNull ConstraintLayout rootView,
                                                              @NonNull ImageView cancelIV, @NonNull LottieAnimationView lottieAnimationView,
                                                              @NonNull TytoTextView title) {
        this.rootView = rootView;
        this.cancelIV = cancelIV;
        this.lottieAnimationView = lottieAnimationView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attaching, so the root comes back detached and without
     * container layout params.
     */
    @NonNull
    public static DialogRecommendedCheckupsAllExamsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendedCheckupsAllExamsCompletedBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, whatever the caller passed. The parent only shapes
        // the layout params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_recommended_checkups_all_exams_completed, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must also supply
        // the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendedCheckupsAllExamsCompletedBinding bind(@NonNull View rootView) {
        // The id of the view currently being looked up is stored here before each lookup. A break
        // therefore leaves the failing id behind: if both the Lottie view and the title are
        // missing, the message names lottieAnimationView, because it is checked first.
        int id;
        missingId: {
            id = R.id.cancelIV;
            ImageView cancelIV = ViewBindings.findChildViewById(rootView, id);
            if (cancelIV == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, which matches the
            // field and getRoot types.
            return new DialogRecommendedCheckupsAllExamsCompletedBinding((ConstraintLayout) rootView, cancelIV,
                    lottieAnimationView, title);
        }
        // Only a missing child reaches this line. The id is turned into its resource name so that
        // the exception says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
