/*
 * Legend entry for no crackles, reusing the no-wheeze icon and the shared purple color.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class NoCracklesDetectedLegendItem :
	InsightLegendItemData(
		description = getTytoString(R.string.INSIGHTS_RESULTS_NO_CRACKLES_DETECTED_TITLE),
		iconId = R.drawable.ic_insights_no_wheeze,
		colorId = R.color.primary_tyto_purple
	)
