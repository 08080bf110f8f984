/*
 * Legend entry for detected rhonchi, pairing its own legend icon with the blue color resource.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class RhonchiDetectedLegendItem :
	InsightLegendItemData(
		description = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_RHONCHI_DETECTED),
		iconId = R.drawable.legend_rhonchi_detected,
		colorId = R.color.tyto_blue
	)
