/*
 * Gives typed access to the views of the insights results layout. The inflate overloads build the
 * tree from the layout resource, attach it to a parent if asked, and pass the root to bind. bind
 * looks up nine descendants by id in a fixed order and fails on the first one it cannot find.
 * Every reference is final and set once in the private constructor, so a binding always refers to
 * exactly the tree that was passed to bind.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Insights results screen.
 */
public final class FragmentInsightsResultsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind supplies the same object that is also stored in the public root
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonHolder buttonHolder;

    @NonNull
    public final ConstraintLayout clUserManual;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ImageView ivUserManual;

    /**
     * Same instance as rootView, taken by casting the view given to bind rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvInsightsResults;

    @NonNull
    public final NestedScrollView svContent;

    @NonNull
    public final TytoTextView title;

    @NonNull
    public final TytoTextView tvViewResult;

    @NonNull
    public final RecyclerView usageInfo;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentInsightsResultsBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clUserManual,
                                           @NonNull AppCompatImageView image, @NonNull ImageView ivUserManual,
                                           @NonNull ConstraintLayout root, @NonNull RecyclerView rvInsightsResults,
                                           @NonNull NestedScrollView svContent, @NonNull TytoTextView title,
                                           @NonNull TytoTextView tvViewResult, @NonNull RecyclerView usageInfo) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.clUserManual = clUserManual;
        this.image = image;
        this.ivUserManual = ivUserManual;
        this.root = root;
        this.rvInsightsResults = rvInsightsResults;
        this.svContent = svContent;
        this.title = title;
        this.tvViewResult = tvViewResult;
        this.usageInfo = usageInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes produce no layout params and nothing is
     * attached.
     */
    @NonNull
    public static FragmentInsightsResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsResultsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because inflate would otherwise return the
        // parent rather than the layout root that bind needs; a non-null parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_insights_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsResultsBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // Lookups follow field order, so when several views are absent the error names the
            // earliest. If title and usageInfo are both missing, id still holds R.id.title when
            // the block is left.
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

            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_user_manual;
            ImageView ivUserManual = ViewBindings.findChildViewById(rootView, id);
            if (ivUserManual == null) {
                break missingId;
            }

            // The layout root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException before the remaining ids are checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rv_insights_results;
            RecyclerView rvInsightsResults = ViewBindings.findChildViewById(rootView, id);
            if (rvInsightsResults == null) {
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

            id = R.id.tvViewResult;
            TytoTextView tvViewResult = ViewBindings.findChildViewById(rootView, id);
            if (tvViewResult == null) {
                break missingId;
            }

            id = R.id.usageInfo;
            RecyclerView usageInfo = ViewBindings.findChildViewById(rootView, id);
            if (usageInfo == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; rootView fills both the private rootView
            // and the public root.
            return new FragmentInsightsResultsBinding((ConstraintLayout) rootView, buttonHolder,
                    clUserManual, image, ivUserManual, root, rvInsightsResults, svContent, title,
                    tvViewResult, usageInfo);
        }
        // Reached only through a break, so id holds the failed lookup; getResourceName turns it
        // into the readable package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
