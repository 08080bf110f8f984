/*
 * Binds the birth-day layout to typed fields: a button holder, a colour overlay layout, a date
 * picker with right-to-left support, a date-of-birth header, a patient age error label, a subtitle
 * and a plain coloured View. The inflate overloads create the view tree and pass it to bind, which
 * checks all seven ids in turn and throws on the first one it cannot find. Only a complete lookup
 * reaches the private constructor, so every public field is non-null from construction on.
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
import com.torbevik.ui.widget.DatePickerRtlSupport;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBirthDayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ConstraintLayout clColorOverlay;

    @NonNull
    public final DatePickerRtlSupport cvDayOfBirth;

    @NonNull
    public final TytoTextView dateOfBirthHeader;

    @NonNull
    public final TytoTextView patientAgeError;

    @NonNull
    public final TytoTextView tvSubtitle;

    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewColor;

    /**
     * Receives the results of bind's lookups; bind is the only caller, so the null checks there
     * are what back the NonNull annotations.
     */
    private FragmentBirthDayBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clColorOverlay,
            @NonNull DatePickerRtlSupport cvDayOfBirth, @NonNull TytoTextView dateOfBirthHeader,
            @NonNull TytoTextView patientAgeError, @NonNull TytoTextView tvSubtitle,
            @NonNull View viewColor) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.clColorOverlay = clColorOverlay;
        this.cvDayOfBirth = cvDayOfBirth;
        this.dateOfBirthHeader = dateOfBirthHeader;
        this.patientAgeError = patientAgeError;
        this.tvSubtitle = tvSubtitle;
        this.viewColor = viewColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBirthDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBirthDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call so the new root, not the parent, comes back; the
        // addView below then attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_birth_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBirthDayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so on a break id points at the view that was
        // absent; with both cvDayOfBirth and tv_subtitle missing, cvDayOfBirth is reported because
        // it is checked earlier.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            // Snake-case ids such as cl_color_overlay, tv_subtitle and view_color are stored in
            // camel-case fields; renaming an id in the layout means changing the R.id reference
            // here.
            id = R.id.cl_color_overlay;
            ConstraintLayout clColorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (clColorOverlay == null) {
                break missingId;
            }

            id = R.id.cvDayOfBirth;
            // findChildViewById returns a generic type, so if the view with this id is of another
            // class the assignment throws a ClassCastException instead of returning null.
            DatePickerRtlSupport cvDayOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (cvDayOfBirth == null) {
                break missingId;
            }

            id = R.id.dateOfBirthHeader;
            TytoTextView dateOfBirthHeader = ViewBindings.findChildViewById(rootView, id);
            if (dateOfBirthHeader == null) {
                break missingId;
            }

            id = R.id.patientAgeError;
            TytoTextView patientAgeError = ViewBindings.findChildViewById(rootView, id);
            if (patientAgeError == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TytoTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.view_color;
            View viewColor = ViewBindings.findChildViewById(rootView, id);
            if (viewColor == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws a ClassCastException if rootView is any other
            // type.
            return new FragmentBirthDayBinding((ConstraintLayout) rootView, buttonHolder,
                    clColorOverlay, cvDayOfBirth, dateOfBirthHeader, patientAgeError, tvSubtitle,
                    viewColor);
        }
        // Reached only by a break; the id is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
