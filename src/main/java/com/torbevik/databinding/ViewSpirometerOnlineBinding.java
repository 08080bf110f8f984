/*
 * Binds view_spirometer_online, a ConstraintLayout holding three step images and a status text.
 * inflate creates the tree and passes it to bind. bind resolves the four children by ID and stores
 * them in the binding, or throws an exception naming the first one it could not find.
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

public final class ViewSpirometerOnlineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStepOne;

    @NonNull
    public final ImageView ivStepThree;

    @NonNull
    public final ImageView ivStepTwo;

    @NonNull
    public final TytoTextView tvStatus;

    /**
     * Only bind calls this, with every argument already checked for null.
     */
    private ViewSpirometerOnlineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStepOne, @NonNull ImageView ivStepThree,
            @NonNull ImageView ivStepTwo, @NonNull TytoTextView tvStatus) {
        this.rootView = rootView;
        this.ivStepOne = ivStepOne;
        this.ivStepThree = ivStepThree;
        this.ivStepTwo = ivStepTwo;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the view with no parent, so no container supplies layout params and nothing is
     * attached.
     */
    @NonNull
    public static ViewSpirometerOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSpirometerOnlineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; addView below does it instead. That
        // call fails with a NullPointerException if the flag is true but parent is null.
        View root = inflater.inflate(R.layout.view_spirometer_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSpirometerOnlineBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // Lookups run in the order one, three, two, then status, and id tracks the current one. If
        // ivStepOne and ivStepThree resolve but ivStepTwo does not, the message names ivStepTwo
        // and tvStatus is not searched.
        missingId: {
            id = R.id.ivStepOne;
            ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
            if (ivStepOne == null) {
                break missingId;
            }

            id = R.id.ivStepThree;
            ImageView ivStepThree = ViewBindings.findChildViewById(rootView, id);
            if (ivStepThree == null) {
                break missingId;
            }

            id = R.id.ivStepTwo;
            ImageView ivStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivStepTwo == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TytoTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ViewSpirometerOnlineBinding((ConstraintLayout) rootView, ivStepOne,
                    ivStepThree, ivStepTwo, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
