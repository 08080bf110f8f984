/*
 * Legend entry for rhonchi not analyzed; its label is taken from a results-screen title string.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class UnableToAnalyzeRhonchiLegendItem : InsightLegendItemData(
    getTytoString(R.string.INSIGHTS_RESULTS_RHONCHI_RECORDING_NOT_ANALYZED_TITLE),
    R.drawable.legend_unable_to_analyze,
    R.color.primary_tyto_black
)
