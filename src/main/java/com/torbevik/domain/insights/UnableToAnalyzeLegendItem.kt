/*
 * Generic legend entry for a recording that was not analyzed, with the shared icon in black.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class UnableToAnalyzeLegendItem : InsightLegendItemData(
    getTytoString(R.string.INSIGHTS_VIEW_RESULTS_NOT_ANALYZED),
    R.drawable.legend_unable_to_analyze,
    R.color.primary_tyto_black
)
