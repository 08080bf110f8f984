/*
 * Gives typed access to the views of the insights view-results layout, which adds a legend card, a
 * legend list and a description to the shared title, scroll and button views. Inflating and
 * binding are separate steps: the inflate overloads produce the root and optionally attach it, and
 * bind resolves thirteen descendants by id. The lookups run in the same order as the fields, and
 * the first failure ends the method with an exception, so no binding is ever returned partly
 * filled. Nothing is mutable after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Insights view results screen.
 */
public final class FragmentInsightsViewResultsBinding implements ViewBinding {
    /**
     * Private copy of the layout root, exposed through getRoot; it is the same object as the
     * public root field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ConstraintLayout clUserManual;

    @NonNull
    public final CardView cvLegend;

    @NonNull
    public final ImageView ivLegendDisclaimer;

    @NonNull
    public final ImageView ivUserManual;

    /**
     * Filled by a cast in bind rather than by findChildViewById, so no id check guards it.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final RecyclerView rvLegend;

    @NonNull
    public final NestedScrollView svContent;

    @NonNull
    public final TytoTextView title;

    @NonNull
    public final TytoTextView tvDescription;

    @NonNull
    public final TytoTextView tvLegendDisclaimer;

    @NonNull
    public final TytoTextView tvLegendTitle;

    @NonNull
    public final RecyclerView usageInfo;

    /**
     * Only bind calls this, after every lookup has returned a non-null view; argument order must
     * match bind's call, because several parameters share a type and a swap would still compile.
     */
    private FragmentInsightsViewResultsBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clUserManual,
                                               @NonNull CardView cvLegend, @NonNull ImageView ivLegendDisclaimer,
                                               @NonNull ImageView ivUserManual, @NonNull ConstraintLayout root,
                                               @NonNull RecyclerView rvItems, @NonNull RecyclerView rvLegend,
                                               @NonNull NestedScrollView svContent, @NonNull TytoTextView title,
                                               @NonNull TytoTextView tvDescription, @NonNull TytoTextView tvLegendDisclaimer,
                                               @NonNull TytoTextView tvLegendTitle, @NonNull RecyclerView usageInfo) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.clUserManual = clUserManual;
        this.cvLegend = cvLegend;
        this.ivLegendDisclaimer = ivLegendDisclaimer;
        this.ivUserManual = ivUserManual;
        this.root = root;
        this.rvItems = rvItems;
        this.rvLegend = rvLegend;
        this.svContent = svContent;
        this.title = title;
        this.tvDescription = tvDescription;
        this.tvLegendDisclaimer = tvLegendDisclaimer;
        this.tvLegendTitle = tvLegendTitle;
        this.usageInfo = usageInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a detached tree; with no parent, the root's own layout_ attributes are not
     * applied.
     */
    @NonNull
    public static FragmentInsightsViewResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsViewResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root instead of the
        // parent, while a non-null parent still lets the root get matching layout params.
        View root = inflater.inflate(R.layout.fragment_insights_view_results, parent, false);
        // The root is added manually, so the returned binding's getRoot is the newly added child,
        // not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view whose id is found but whose class differs from the declared type fails with
     * ClassCastException here, not with the missing-view exception.
     */
    @NonNull
    public static FragmentInsightsViewResultsBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // Each step writes id before its lookup, so after a break id names exactly the view
            // that was missing.
            id = R.id.buttonHolder;
            ButtonHolder buttonHolder = ViewBindings.findChildViewById(rootView, id);
            if (buttonHolder == null) {
                break missingId;
            }

            id = R.id.clUserManual;
            ConstraintLayout clUserManual = ViewBindings.findChildViewById(rootView, id);
            if (clUserManual == null) {
                break missingId;
            }

            id = R.id.cvLegend;
            CardView cvLegend = ViewBindings.findChildViewById(rootView, id);
            if (cvLegend == null) {
                break missingId;
            }

            id = R.id.ivLegendDisclaimer;
            ImageView ivLegendDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (ivLegendDisclaimer == null) {
                break missingId;
            }

            id = R.id.iv_user_manual;
            ImageView ivUserManual = ViewBindings.findChildViewById(rootView, id);
            if (ivUserManual == null) {
                break missingId;
            }

            // The root needs no lookup, but it must be a ConstraintLayout or this cast throws.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            // rvLegend and rvItems are separate ids; a layout that drops either one fails here
            // even if the other list is present.
            id = R.id.rvLegend;
            RecyclerView rvLegend = ViewBindings.findChildViewById(rootView, id);
            if (rvLegend == null) {
                break missingId;
            }

            id = R.id.sv_content;
            NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TytoTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvLegendDisclaimer;
            TytoTextView tvLegendDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvLegendTitle;
            TytoTextView tvLegendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendTitle == null) {
                break missingId;
            }

            id = R.id.usageInfo;
            RecyclerView usageInfo = ViewBindings.findChildViewById(rootView, id);
            if (usageInfo == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeed. rootView is passed twice, for
            // getRoot and for the public root field.
            return new FragmentInsightsViewResultsBinding((ConstraintLayout) rootView, buttonHolder,
                    clUserManual, cvLegend, ivLegendDisclaimer, ivUserManual, root, rvItems, rvLegend,
                    svContent, title, tvDescription, tvLegendDisclaimer, tvLegendTitle, usageInfo);
        }
        // Only a break reaches this line; the resource name is in package:type/entry form, for
        // example ending in id/tvLegendTitle when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
