/*
 * Legend entry for no wheezes detected, with its description resolved when each instance is
 * constructed.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class NoWheezeDetectedLegendItem :
	InsightLegendItemData(
		description = getTytoString(R.string.INSIGHTS_CELL_NO_WHEEZES_DETECTED),
		iconId = R.drawable.ic_insights_no_wheeze,
		colorId = R.color.primary_tyto_purple
	)
