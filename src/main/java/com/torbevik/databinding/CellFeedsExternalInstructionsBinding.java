/*
 * Binds the views of the cell_feeds_external_instructions layout to typed fields under a
 * FrameLayout root. inflate creates the tree with optional parent layout params and then defers to
 * bind. bind looks up six ids in a set order, stops at the first one that is missing, and reports
 * it by resource name. A successful bind yields a binding whose six view fields are all non-null,
 * and getRoot returns the same FrameLayout that bind was given.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellFeedsExternalInstructionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final TytoUniversalVisual iconUniversalVisual;

    @NonNull
    public final LinearLayout llFullInstructions;

    @NonNull
    public final LinearLayout llSteps;

    @NonNull
    public final TytoTextView tvFullInstructions;

    @NonNull
    public final TytoTextView tvHeader;

    /**
     * Reached only from bind, after each of the six views has passed its null check.
     */
    private CellFeedsExternalInstructionsBinding(@NonNull FrameLayout rootView,
            @NonNull ButtonHolder buttonHolder,
            @NonNull TytoUniversalVisual iconUniversalVisual,
            @NonNull LinearLayout llFullInstructions, @NonNull LinearLayout llSteps,
            @NonNull TytoTextView tvFullInstructions, @NonNull TytoTextView tvHeader) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.iconUniversalVisual = iconUniversalVisual;
        this.llFullInstructions = llFullInstructions;
        this.llSteps = llSteps;
        this.tvFullInstructions = tvFullInstructions;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellFeedsExternalInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The result is detached, and its root
        // carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellFeedsExternalInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root itself; the optional
        // addView below performs the attach.
        View root = inflater.inflate(R.layout.cell_feeds_external_instructions, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a real
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellFeedsExternalInstructionsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the one view that was
        // missing. Example: if button_holder and iconUniversalVisual resolve but
        // ll_full_instructions does not, the exception reports ll_full_instructions and ll_steps,
        // tv_full_instructions and tv_header are never searched.
        missingId: {
            id = R.id.button_holder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.iconUniversalVisual;
            TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
            if (iconUniversalVisual == null) {
                break missingId;
            }

            id = R.id.ll_full_instructions;
            LinearLayout llFullInstructions = ViewBindings.findChildViewById(rootView, id);
            if (llFullInstructions == null) {
                break missingId;
            }

            id = R.id.ll_steps;
            LinearLayout llSteps = ViewBindings.findChildViewById(rootView, id);
            if (llSteps == null) {
                break missingId;
            }

            id = R.id.tv_full_instructions;
            TytoTextView tvFullInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvFullInstructions == null) {
                break missingId;
            }

            id = R.id.tv_header;
            TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The root cast assumes a FrameLayout at the top of the layout; otherwise
            // ClassCastException is thrown instead of the missing-view error.
            return new CellFeedsExternalInstructionsBinding((FrameLayout) rootView, buttonHolder,
                    iconUniversalVisual, llFullInstructions, llSteps, tvFullInstructions, tvHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException whose text carries the resource
        // name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
