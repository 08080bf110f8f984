package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * The title is resolved at construction, not each time the item is shown.
 */
class NoRhonchiDetectedLegendItem :
	InsightLegendItemData(
		title = getTytoString(R.string.INSIGHTS_CELL_NO_WHEEZES_DETECTED),
		iconDrawableRes = R.drawable.ic_insights_no_wheeze,
		iconTintColorRes = R.color.primary_tyto_purple
	)
