/*
 * Binds the dialog_recommended_checkups_device_charging layout, giving typed access to a
 * description text, an image and a title under a ConstraintLayout root. The inflate overloads
 * differ only in whether a parent is involved, and both delegate to bind. bind resolves the
 * children in the order description, image, title, and either returns a complete binding or throws
 * naming the first id it could not find.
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

public final class DialogRecommendedCheckupsDeviceChargingBinding implements ViewBinding {
    /**
     * Not public like the child fields; getRoot is the way to reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TytoTextView description;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TytoTextView title;

    private DialogRecommendedCheckupsDeviceChargingBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull TytoTextView description, @NonNull ImageView image, @NonNull TytoTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with a null parent and no attaching; the root is returned unattached.
     */
    @NonNull
    public static DialogRecommendedCheckupsDeviceChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendedCheckupsDeviceChargingBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed on purpose, so that the inflater returns the layout's own root rather
        // than the parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_recommended_checkups_device_charging, parent, false);
        // addView runs only on request, and it needs parent to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendedCheckupsDeviceChargingBinding bind(@NonNull View rootView) {
        // This is reassigned before every lookup and read only after a break. For example, if the
        // description is found but the image is not, it still holds R.id.image, and the error
        // names image.
        int id;
        missingId: {
            id = R.id.description;
            TytoTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting to ConstraintLayout ties this binding to a layout whose root element is that
            // class.
            return new DialogRecommendedCheckupsDeviceChargingBinding((ConstraintLayout) rootView, description, image,
                    title);
        }
        // The numeric id becomes a readable resource name for the message; the exception type is
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
