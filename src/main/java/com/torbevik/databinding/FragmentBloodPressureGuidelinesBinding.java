/*
 * Gives typed access to the blood pressure guidelines layout: a button holder, a card, an image, a
 * title and two text labels for a disclaimer and an instruction, under a ConstraintLayout root.
 * Inflation goes through either inflate overload, and both delegate to bind. bind resolves the six
 * children in a fixed order, building the binding only when all are present and otherwise throwing
 * with the name of the first missing id. Each field is assigned once and never changes.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

public final class FragmentBloodPressureGuidelinesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TytoTextView title;

    @NonNull
    public final TytoTextView tvDisclaimer;

    @NonNull
    public final TytoTextView tvInstruction;

    /**
     * bind is the only caller, so each argument has already passed a null check.
     */
    private FragmentBloodPressureGuidelinesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ButtonHolder buttonHolder, @NonNull CardView card, @NonNull ImageView image,
            @NonNull TytoTextView title, @NonNull TytoTextView tvDisclaimer,
            @NonNull TytoTextView tvInstruction) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.card = card;
        this.image = image;
        this.title = title;
        this.tvDisclaimer = tvDisclaimer;
        this.tvInstruction = tvInstruction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBloodPressureGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBloodPressureGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView separately returns the inflated root
        // itself; passing the parent still lets it build fitting layout params.
        View root = inflater.inflate(R.layout.fragment_blood_pressure_guidelines, parent, false);
        // The parent is marked Nullable, but when attachToParent is true it must be non-null or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBloodPressureGuidelinesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each lookup sets id first, so breaking out leaves id naming the failed view; if both
        // card and title are missing, card is reported because it comes first.
        missingId: {
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            // Short ids such as card, image and title are looked up under rootView; if more than
            // one view in the tree shares one of them, the first match found is returned.
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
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

            id = R.id.tv_disclaimer;
            TytoTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvInstruction;
            TytoTextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
            if (tvInstruction == null) {
                break missingId;
            }

            // Throws a ClassCastException if rootView is not a ConstraintLayout, even after all
            // six lookups succeed.
            return new FragmentBloodPressureGuidelinesBinding((ConstraintLayout) rootView,
                    buttonHolder, card, image, title, tvDisclaimer, tvInstruction);
        }
        // The resource name, e.g. one ending in id/tv_disclaimer, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
