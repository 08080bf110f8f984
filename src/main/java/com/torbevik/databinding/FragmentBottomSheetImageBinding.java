/*
 * Binds the bottom-sheet image layout to its ConstraintLayout root and three children: a close
 * icon, an image view and a patient label. The inflate methods create the view tree and pass it to
 * bind, which looks up the three ids in order and throws a NullPointerException naming the first
 * one that is missing. Otherwise the private constructor stores the references in final fields.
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

public final class FragmentBottomSheetImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TytoTextView tvPatient;

    /**
     * Called only from bind after all three lookups returned non-null views.
     */
    private FragmentBottomSheetImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ImageView ivImage,
            @NonNull TytoTextView tvPatient) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.tvPatient = tvPatient;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomSheetImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached through addView only when asked, so the inflater returns the root
        // itself, which bind needs; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomSheetImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Setting id before each lookup lets the throw below report the view that broke out;
        // iv_close is checked before iv_image, so it is named if both are missing.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_patient;
            TytoTextView tvPatient = ViewBindings.findChildViewById(rootView, id);
            if (tvPatient == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
            return new FragmentBottomSheetImageBinding((ConstraintLayout) rootView, ivClose, ivImage,
                    tvPatient);
        }
        // Turns the int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
