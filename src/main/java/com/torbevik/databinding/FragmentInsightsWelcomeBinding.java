/*
 * Gives typed access to the views of the insights welcome layout: the title and subtitle texts, an
 * image, a question list, a scroll container and the shared user-manual and button views. The
 * inflate overloads produce the tree and delegate to bind. bind resolves eight descendants by id
 * in field order and throws on the first absent one. Unlike the other insights screens, svContent
 * is declared as a plain ScrollView, so the welcome layout's sv_content must be a ScrollView.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbevik.R;
import com.torbevik.ui.widget.ButtonHolder;
import com.torbevik.ui.widget.TytoTextView;

/**
 * Insights welcome screen.
 */
public final class FragmentInsightsWelcomeBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind also stores the same object in the public root field.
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
     * Comes from casting bind's argument, not from an id lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView rvInsightQuestions;

    @NonNull
    public final TytoTextView subtitle;

    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TytoTextView title;

    /**
     * Private, so only bind creates bindings, and only after all eight lookups return views.
     */
    private FragmentInsightsWelcomeBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ButtonHolder buttonHolder, @NonNull ConstraintLayout clUserManual,
                                           @NonNull AppCompatImageView image, @NonNull ImageView ivUserManual,
                                           @NonNull ConstraintLayout root, @NonNull RecyclerView rvInsightQuestions,
                                           @NonNull TytoTextView subtitle, @NonNull ScrollView svContent,
                                           @NonNull TytoTextView title) {
        this.rootView = rootView;
        this.buttonHolder = buttonHolder;
        this.clUserManual = clUserManual;
        this.image = image;
        this.ivUserManual = ivUserManual;
        this.root = root;
        this.rvInsightQuestions = rvInsightQuestions;
        this.subtitle = subtitle;
        this.svContent = svContent;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not applied and the caller
     * must add the view itself.
     */
    @NonNull
    public static FragmentInsightsWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so inflate returns the layout root rather than the
        // parent; parent, if given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_insights_welcome, parent, false);
        // Attaching after inflation keeps bind working on the new child rather than on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsWelcomeBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its id.
        int id;
        missingId: {
            // The first failed lookup stops the checks. If subtitle and title are both missing,
            // only subtitle is reported, because it is checked first.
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

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.rvInsightQuestions;
            RecyclerView rvInsightQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvInsightQuestions == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TytoTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.sv_content;
            // The unchecked generic result is cast to ScrollView on assignment; a NestedScrollView
            // or other non-ScrollView with this id raises ClassCastException instead of the
            // missing-view exception.
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.title;
            TytoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded; rootView fills both the private root
            // and the public root field.
            return new FragmentInsightsWelcomeBinding((ConstraintLayout) rootView, buttonHolder,
                    clUserManual, image, ivUserManual, root, rvInsightQuestions, subtitle, svContent,
                    title);
        }
        // id still holds the value set just before the failed lookup; getResourceName gives its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
