/*
 * Legend entry for no abnormal sound detected, built from fixed description, green icon and color
 * resources.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class NoAbnormalDetectedLegendItem :
	InsightLegendItemData(
		description = getTytoString(R.string.INSIGHTS_CELL_NO_ABNORMAL_SOUND_DETECTED),
		iconId = R.drawable.insignts_fab_not_detected,
		colorId = R.color.tyto_green_hover
	)
