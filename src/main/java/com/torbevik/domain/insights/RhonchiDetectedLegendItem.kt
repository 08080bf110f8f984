package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * Each new instance reads the title string again when it is built.
 */
class RhonchiDetectedLegendItem :
	InsightLegendItemData(
		title = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_RHONCHI_DETECTED),
		iconDrawableRes = R.drawable.legend_rhonchi_detected,
		iconTintColorRes = R.color.tyto_blue
	)
