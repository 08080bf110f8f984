/*
 * Binds the cell_home_feed_cell_b layout, a FrameLayout root holding a card, a visual, an arrow
 * image and two text views. inflate builds the tree and delegates to bind. bind resolves five ids
 * in order and stops at the first missing one with a NullPointerException that names it. A
 * returned binding therefore has all five fields non-null.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.TytoUniversalVisual;

public final class CellHomeFeedCellBBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TytoUniversalVisual iconUniversalVisual;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TytoTextView tvHeader;

    @NonNull
    public final TytoTextView tvText;

    private CellHomeFeedCellBBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialCardView cardView, @NonNull TytoUniversalVisual iconUniversalVisual,
            @NonNull ImageView ivArrow, @NonNull TytoTextView tvHeader,
            @NonNull TytoTextView tvText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconUniversalVisual = iconUniversalVisual;
        this.ivArrow = ivArrow;
        this.tvHeader = tvHeader;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellHomeFeedCellBBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent layout params; the caller adds getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellHomeFeedCellBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so that bind receives the inflated root. The optional
        // addView below attaches it, and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.cell_home_feed_cell_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellHomeFeedCellBBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the error path reports the first id that failed.
        // Example: if card_view and iconUniversalVisual are found but iv_arrow is missing, the
        // message names iv_arrow, and tvHeader and tvText are never searched.
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iconUniversalVisual;
            TytoUniversalVisual iconUniversalVisual = ViewBindings.findChildViewById(rootView, id);
            if (iconUniversalVisual == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TytoTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvText;
            TytoTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a FrameLayout.
            return new CellHomeFeedCellBBinding((FrameLayout) rootView, cardView,
                    iconUniversalVisual, ivArrow, tvHeader, tvText);
        }
        // The resource name replaces the numeric id in the message so the absent view can be
        // identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
