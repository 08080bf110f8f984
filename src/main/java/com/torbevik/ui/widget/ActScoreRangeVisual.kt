/*
 * A frame layout with fixed content inflated from its binding. It holds no state and has no
 * methods.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.databinding.ViewActScoreRangeVisualBinding

/**
 * Shows the ACT score ranges (view_act_score_range_visual).
 */
class ActScoreRangeVisual @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing true attaches the inflated root to this layout, so no addView call follows.
        ViewActScoreRangeVisualBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
