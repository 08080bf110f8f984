/*
 * Builds the results screen data for a list of insight types. The entry method records the
 * pro-unguided flag in inherited state. It then hands a single type to that type's own builder,
 * which sets a type-specific subtitle. Any other count goes through a combined path that uses the
 * lung-sound subtitle.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class InsightsViewResultsScreenDataManager :
	BaseInsightsScreenDataManager() {

	private val insightInfoFactory = InsightInfoScreenDataFactory()

	// region - InsightsScreenDataManager implementation -------------------------------------------------

	override fun getScreenDataForConfiguration(
		insightConfigurations: List<InsightTypeConfiguration>,
		isProUnguided: Boolean
	): InsightsScreenData {
		// The single-type builders read this inherited field, not a parameter, so it must be set
		// before dispatch; calling them directly uses whatever value it last held.
		this.isProUnguided = isProUnguided

		// Only exactly one type takes a dedicated builder; an empty list falls through and yields
		// the lung-sound subtitle with no entries.
		if (insightConfigurations.size == 1) {
			return when (insightConfigurations.first()) {
				InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
				InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
				InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
			}
		} else {
			val description = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_LUNG_SOUND_SUBTITLE)
			// One entry per configuration in list order, duplicates kept; [WHEEZES, CRACKLES]
			// gives two entries, wheeze first.
			val insightInfoList = insightConfigurations.map {
				insightInfoFactory.createInsightInfo(it, isProUnguided)
			}
			return InsightsViewResultsScreenData(description, insightInfoList)
		}
	}

	override fun getScreenDataForWheeze(): InsightsScreenData =
		InsightsViewResultsScreenData(
			description = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_SUBTITLE),
			insightInfoList = listOf(
				insightInfoFactory.createWheezeInsightInfo(isProUnguided)
			)
		)

	override fun getScreenDataForCrackles(): InsightsScreenData =
		InsightsViewResultsScreenData(
			description = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_CRACKLES_SUBTITLE),
			insightInfoList = listOf(
				insightInfoFactory.createCracklesInsightInfo(isProUnguided)
			)
		)

	/**
	 * Rhonchi reuses the combined path's lung-sound subtitle.
	 */
	override fun getScreenDataForRhonchi(): InsightsScreenData =
		InsightsViewResultsScreenData(
			description = getTytoString(R.string.INSIGHTS_VIEW_RESULTS_LUNG_SOUND_SUBTITLE),
			insightInfoList = listOf(
				insightInfoFactory.createRhonchiInsightInfo(isProUnguided)
			)
		)

	// endregion - InsightsScreenDataManager implementation ----------------------------------------------
}
