package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * getTytoString runs once per instance, during construction.
 */
class NoWheezeDetectedLegendItem :
	InsightLegendItemData(
		title = getTytoString(R.string.INSIGHTS_CELL_NO_WHEEZES_DETECTED),
		iconDrawableRes = R.drawable.ic_insights_no_wheeze,
		iconTintColorRes = R.color.primary_tyto_purple
	)
