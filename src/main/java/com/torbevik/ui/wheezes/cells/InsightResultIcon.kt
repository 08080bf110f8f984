/*
 * Holds one drawable resource ID, defaulting to legend_unable_to_analyze.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.R

data class InsightResultIcon(
    var iconResId: Int = R.drawable.legend_unable_to_analyze
)
