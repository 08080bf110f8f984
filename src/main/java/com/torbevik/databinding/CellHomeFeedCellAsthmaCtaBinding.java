/*
 * Collects the ten views of the cell_home_feed_cell_asthma_cta layout into typed fields under a
 * FrameLayout root. inflate produces the tree, optionally attaching it to a parent, and then calls
 * bind on the inflated root. bind checks the ten ids one after another in declaration order and
 * throws at the first one that is absent. The binding is therefore built only when every view
 * exists, and every public field is non-null. getRoot returns the FrameLayout, which is the view a
 * caller places in its hierarchy; the other fields are descendants found under it.
 */
package com.torbevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.torbevik.R;
import com.torbevik.ui.ccm.views.ActScoreView;
import com.torbevik.ui.widget.ActScoreRangeVisual;
import com.torbevik.ui.widget.ScoreTagView;
import com.torbevik.ui.widget.TytoTextView;

public final class CellHomeFeedCellAsthmaCtaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ActScoreRangeVisual actDetails;

    @NonNull
    public final TytoTextView actScore;

    @NonNull
    public final ActScoreView actScoreView;

    @NonNull
    public final ConstraintLayout clBox;

    @NonNull
    public final MaterialCardView cvCard;

    @NonNull
    public final TytoTextView frequencyTitle;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ScoreTagView tag;

    @NonNull
    public final TytoTextView tvDate;

    /**
     * Private, with ten view parameters besides the root; bind is the only caller, and it supplies
     * them in this exact order.
     */
    private CellHomeFeedCellAsthmaCtaBinding(@NonNull FrameLayout rootView,
            @NonNull ActScoreRangeVisual actDetails, @NonNull TytoTextView actScore,
            @NonNull ActScoreView actScoreView, @NonNull ConstraintLayout clBox,
            @NonNull MaterialCardView cvCard, @NonNull TytoTextView frequencyTitle,
            @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ScoreTagView tag,
            @NonNull TytoTextView tvDate) {
        this.rootView = rootView;
        this.actDetails = actDetails;
        this.actScore = actScore;
        this.actScoreView = actScoreView;
        this.clBox = clBox;
        this.cvCard = cvCard;
        this.frequencyTitle = frequencyTitle;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.tag = tag;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellHomeFeedCellAsthmaCtaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment; the caller attaches getRoot later and
        // supplies layout params then.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellHomeFeedCellAsthmaCtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root, not the parent. Passing true would hand
        // bind the parent, and the cast to FrameLayout would then depend on the parent's type.
        View root = inflater.inflate(R.layout.cell_home_feed_cell_asthma_cta, parent, false);
        // Needs a non-null parent when true; otherwise addView throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellHomeFeedCellAsthmaCtaBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block with a single exit to the error path, where id identifies the view that
        // was not found. Order matters for diagnosis. Example: if act_details, actScore and
        // act_score_view resolve but cl_box does not, the exception names cl_box, and cv_card
        // through tvDate are never searched, so a second missing view surfaces only after the
        // first is restored.
        missingId: {
            id = R.id.act_details;
            ActScoreRangeVisual actDetails = ViewBindings.findChildViewById(rootView, id);
            if (actDetails == null) {
                break missingId;
            }

            id = R.id.actScore;
            TytoTextView actScore = ViewBindings.findChildViewById(rootView, id);
            if (actScore == null) {
                break missingId;
            }

            id = R.id.act_score_view;
            ActScoreView actScoreView = ViewBindings.findChildViewById(rootView, id);
            if (actScoreView == null) {
                break missingId;
            }

            id = R.id.cl_box;
            ConstraintLayout clBox = ViewBindings.findChildViewById(rootView, id);
            if (clBox == null) {
                break missingId;
            }

            id = R.id.cv_card;
            MaterialCardView cvCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCard == null) {
                break missingId;
            }

            id = R.id.frequency_title;
            TytoTextView frequencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (frequencyTitle == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tag;
            ScoreTagView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TytoTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout; a different type
            // throws ClassCastException after all ten lookups have succeeded.
            return new CellHomeFeedCellAsthmaCtaBinding((FrameLayout) rootView, actDetails, actScore,
                    actScoreView, clBox, cvCard, frequencyTitle, ivArrow, ivIcon, tag, tvDate);
        }
        // getResourceName gives the package:type/entry text of the failing id, which is appended
        // to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
