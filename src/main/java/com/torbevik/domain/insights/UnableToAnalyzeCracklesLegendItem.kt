/*
 * Legend entry for crackles that could not be analyzed, with the shared unable-to-analyze icon in
 * black.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class UnableToAnalyzeCracklesLegendItem : InsightLegendItemData(
    getTytoString(R.string.INSIGHTS_VIEW_RESULTS_CRACKLES_NOT_ANALYZED),
    R.drawable.legend_unable_to_analyze,
    R.color.primary_tyto_black
)
