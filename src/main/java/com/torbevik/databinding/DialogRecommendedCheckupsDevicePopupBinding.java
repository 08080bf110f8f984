/*
 * Binds the dialog_recommended_checkups_device_popup layout, whose root is a LinearLayout with one
 * required checkbox. The inflate overloads build the view tree and hand it to bind. bind checks
 * for the checkbox and either wraps both views or throws with the missing id's name.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;

public final class DialogRecommendedCheckupsDevicePopupBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so that getRoot can return that type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    private DialogRecommendedCheckupsDevicePopupBinding(@NonNull LinearLayout rootView,
                                                        @NonNull AppCompatCheckBox checkbox) {
        this.rootView = rootView;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static DialogRecommendedCheckupsDevicePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecommendedCheckupsDevicePopupBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is always the layout's own root view, which bind
        // then wraps.
        View root = inflater.inflate(R.layout.dialog_recommended_checkups_device_popup, parent, false);
        // With true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecommendedCheckupsDevicePopupBinding bind(@NonNull View rootView) {
        // With a single child, a break can only leave R.id.checkbox here.
        int id;
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new DialogRecommendedCheckupsDevicePopupBinding((LinearLayout) rootView, checkbox);
        }
        // Reached only when the checkbox lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
