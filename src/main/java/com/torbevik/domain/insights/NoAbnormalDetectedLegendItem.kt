package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * The title is looked up once, when each instance is constructed.
 */
class NoAbnormalDetectedLegendItem :
	InsightLegendItemData(
		title = getTytoString(R.string.INSIGHTS_CELL_NO_ABNORMAL_SOUND_DETECTED),
		iconDrawableRes = R.drawable.insignts_fab_not_detected,
		iconTintColorRes = R.color.tyto_green_hover
	)
