/*
 * Holds typed references to the views of the cell_family_health_container layout so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the view
 * tree and passes its root to bind, or calls bind directly on a tree that is already inflated.
 * bind resolves seven child ids in a fixed order and throws at the first one it cannot find. A
 * binding it returns therefore never holds a null view, and getRoot hands back the FrameLayout at
 * the top of that tree.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;

public final class CellFamilyHealthContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView buttonCard;

    @NonNull
    public final TytoTextView buttonTitle;

    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TytoTextView tvTitle;

    /**
     * Private, so every instance comes from bind, which has already checked each view argument for
     * null.
     */
    private CellFamilyHealthContainerBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView buttonCard, @NonNull TytoTextView buttonTitle,
            @NonNull CardView card, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clHeader, @NonNull RecyclerView rvItems,
            @NonNull TytoTextView tvTitle) {
        this.rootView = rootView;
        this.buttonCard = buttonCard;
        this.buttonTitle = buttonTitle;
        this.card = card;
        this.clContainer = clContainer;
        this.clHeader = clHeader;
        this.rvItems = rvItems;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellFamilyHealthContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellFamilyHealthContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params for the
        // root. Passing true would make inflate return the parent rather than the inflated root,
        // and bind would then be searching the wrong view.
        View root = inflater.inflate(R.layout.cell_family_health_container, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and parent null, the addView
        // call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellFamilyHealthContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the shared error path below, and id still holds the id that
        // was not found. Lookups run in declaration order, so if buttonCard is found but
        // buttonTitle is not, the message names buttonTitle and the last five ids are never
        // searched.
        missingId: {
            id = R.id.buttonCard;
            MaterialCardView buttonCard = ViewBindings.findChildViewById(rootView, id);
            if (buttonCard == null) {
                break missingId;
            }

            id = R.id.buttonTitle;
            TytoTextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TytoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new CellFamilyHealthContainerBinding((FrameLayout) rootView, buttonCard,
                    buttonTitle, card, clContainer, clHeader, rvItems, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry text, so the exception
        // names the missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
