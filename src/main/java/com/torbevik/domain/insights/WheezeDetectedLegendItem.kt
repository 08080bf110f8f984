/*
 * Legend entry marking a detected wheeze, with its own icon and kumquat colour.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class WheezeDetectedLegendItem : InsightLegendItemData(
    getTytoString(R.string.INSIGHTS_VIEW_RESULTS_WHEEZES_DETECTED),
    R.drawable.legend_wheeze_detected,
    R.color.tyto_kumquat
)
