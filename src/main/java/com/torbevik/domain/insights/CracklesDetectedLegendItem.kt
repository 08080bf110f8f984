/*
 * Legend entry for detected crackles, with its localized label, icon and color resources.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class CracklesDetectedLegendItem : InsightLegendItemData(
    getTytoString(R.string.INSIGHTS_VIEW_RESULTS_CRACKLES_DETECTED),
    iconId = R.drawable.legend_crackles_detected,
    colorId = R.color.tyto_yellow_hover
)
