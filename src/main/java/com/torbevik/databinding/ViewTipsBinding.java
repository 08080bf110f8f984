/*
 * Binds the view_tips layout: a ConstraintLayout root holding a header image, left and right arrow
 * ImageViews, a ViewPagerCustomDuration and a title TytoTextView. Both inflate overloads inflate
 * the layout and pass the root to bind. bind mixes id lookups with a cast of the root itself, and
 * it builds the binding only when all five looked-up children are present. The root reaches the
 * constructor twice, so two fields point at one object.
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
import com.torbevik.ui.widget.LineWithRoundCircleImageView;
import com.torbevik.ui.widget.TytoTextView;
import com.torbevik.ui.widget.tips.ViewPagerCustomDuration;

/**
 * View binding for view_tips
 */
@SuppressWarnings("deprecation")
public final class ViewTipsBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind fills it with the same object as clTips.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LineWithRoundCircleImageView civTipsHeader;

    /**
     * This is the root view itself, obtained by a cast in bind rather than an id lookup, so it is
     * the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clTips;

    @NonNull
    public final ImageView ivArrowLeft;

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ViewPagerCustomDuration tipsViewPager;

    @NonNull
    public final TytoTextView tvTipTextTitle;

    /**
     * The constructor is private, so only bind creates instances, and it passes each view only
     * after its null check.
     */
    private ViewTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LineWithRoundCircleImageView civTipsHeader,
            @NonNull ConstraintLayout clTips, @NonNull ImageView ivArrowLeft,
            @NonNull ImageView ivArrowRight, @NonNull ViewPagerCustomDuration tipsViewPager,
            @NonNull TytoTextView tvTipTextTitle) {
        this.rootView = rootView;
        this.civTipsHeader = civTipsHeader;
        this.clTips = clTips;
        this.ivArrowLeft = ivArrowLeft;
        this.ivArrowRight = ivArrowRight;
        this.tipsViewPager = tipsViewPager;
        this.tvTipTextTitle = tvTipTextTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards, so bind sees the layout root.
        // If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTipsBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out with id set to that lookup. For example, if only
        // tipsViewPager is missing, the header and arrow lookups pass, id becomes
        // R.id.tipsViewPager, and tv_tip_text_title is never looked up.
        missingId: {
            id = R.id.civTipsHeader;
            LineWithRoundCircleImageView civTipsHeader = ViewBindings.findChildViewById(rootView, id);
            if (civTipsHeader == null) {
                break missingId;
            }

            // The cast runs after the header lookup. So when the header is missing, the missing-id
            // exception is thrown first, and a root that is not a ConstraintLayout throws
            // ClassCastException only once the header was found.
            ConstraintLayout clTips = (ConstraintLayout) rootView;

            id = R.id.iv_arrow_left;
            ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLeft == null) {
                break missingId;
            }

            id = R.id.iv_arrow_right;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.tipsViewPager;
            ViewPagerCustomDuration tipsViewPager = ViewBindings.findChildViewById(rootView, id);
            if (tipsViewPager == null) {
                break missingId;
            }

            id = R.id.tv_tip_text_title;
            TytoTextView tvTipTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTextTitle == null) {
                break missingId;
            }

            // clTips is passed both as rootView and as clTips, which is why getRoot and the clTips
            // field return the same ConstraintLayout.
            return new ViewTipsBinding(clTips, civTipsHeader, clTips, ivArrowLeft,
                    ivArrowRight, tipsViewPager, tvTipTextTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
