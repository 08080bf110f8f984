/*
 * Legend entry for no rhonchi, with the same icon and purple color as the no-crackles entry.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class NoRhonchiDetectedLegendItem :
	InsightLegendItemData(
		description = getTytoString(R.string.INSIGHTS_RESULTS_NO_RHONCHI_DETECTED_TITLE),
		iconId = R.drawable.ic_insights_no_wheeze,
		colorId = R.color.primary_tyto_purple
	)
