/*
 * Builds insights legend entries in two forms: an ordered list for the legend screen, and a
 * status-keyed map for one insight type. In the list, one configuration gets its type's detected,
 * not-detected and unable triple, while several get one detected entry each plus a shared unable
 * entry. The map starts from type-specific detected and failed entries. Outside pro-unguided mode
 * it then overrides or adds entries, depending on whether the insight is shown alone.
 */
package com.torbevik.domain.insights

import com.torbevik.flows.feature.wheezes.InsightsStatus

class InsightsLegendDataManager : BaseInsightsScreenDataManager() {

    override fun getScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>, isProUnguided: Boolean): InsightsScreenData {
        this.isProUnguided = isProUnguided

        // Exactly one configuration goes to the per-type getter; an empty list falls through and
        // yields a legend with only the unable-to-analyze item.
        if (insightConfigurations.size == 1 ) {
            return when (insightConfigurations.first()) {
                InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
                InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
                InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
            }
        }

        val legendItems = mutableListOf<InsightLegendItemData>()

        // For example, [WHEEZES, CRACKLES] gives WheezeDetected and CracklesDetected, then
        // UnableToAnalyze appended last; the multi-type legend has no not-detected items.
        addDetectedLegendItems(insightConfigurations, legendItems)

        legendItems.add(UnableToAnalyzeLegendItem())
        return InsightsLegendData(legendItems)
    }

    /**
     * Appends one detected item per configuration in input order, so duplicate configurations
     * produce duplicate legend items.
     */
    private fun addDetectedLegendItems(insightConfigurations: List<InsightTypeConfiguration>, legendItems: MutableList<InsightLegendItemData>) {
        for (conf in insightConfigurations) {
            when (conf) {
                InsightTypeConfiguration.WHEEZES -> {
                    legendItems.add(WheezeDetectedLegendItem())
                }
                InsightTypeConfiguration.CRACKLES -> {
                    legendItems.add(CracklesDetectedLegendItem())
                }
                InsightTypeConfiguration.RHONCHI -> {
                    legendItems.add(RhonchiDetectedLegendItem())
                }
            }
        }
    }

    override fun getScreenDataForWheeze(): InsightsScreenData {
        val legendItems = listOf(
            WheezeDetectedLegendItem(),
            NoWheezeDetectedLegendItem(),
            UnableToAnalyzeLegendItem()
        )
        return InsightsLegendData(legendItems)
    }

    override fun getScreenDataForCrackles(): InsightsScreenData {
        val legendItems = listOf(
            CracklesDetectedLegendItem(),
            NoCracklesDetectedLegendItem(),
            UnableToAnalyzeLegendItem()
        )
        return InsightsLegendData(legendItems)
    }

    override fun getScreenDataForRhonchi(): InsightsScreenData {
        val legendItems = listOf(
            RhonchiDetectedLegendItem(),
            NoRhonchiDetectedLegendItem(),
            UnableToAnalyzeLegendItem()
        )
        return InsightsLegendData(legendItems)
    }

    /**
     * For example, WHEEZE alone and not pro-unguided maps DETECTED to WheezeDetected, FAILED to
     * UnableToAnalyze and NOT_DETECTED to NoWheezeDetected. With isProUnguided true, only DETECTED
     * and the wheeze-specific FAILED entry remain, and a lookup of NOT_DETECTED returns null.
     */
    fun getLegendItemsForInsightType(insightType: InsightType, isSingleInsight: Boolean, isProUnguided: Boolean = false): Map<InsightsStatus, InsightLegendItemData> {
        val legend = mutableMapOf<InsightsStatus, InsightLegendItemData>()

        when (insightType) {
            InsightType.WHEEZE -> {
                legend.putAll(
                    mutableMapOf(
                        InsightsStatus.INSIGHTS_DETECTED to WheezeDetectedLegendItem(),
                        InsightsStatus.INSIGHTS_FAILED to UnableToAnalyzeWheezesLegendItem(),
                    )
                )
            }
            InsightType.CRACKLES -> {
                legend.putAll(
                    mutableMapOf(
                        InsightsStatus.INSIGHTS_DETECTED to CracklesDetectedLegendItem(),
                        InsightsStatus.INSIGHTS_FAILED to UnableToAnalyzeCracklesLegendItem(),
                    )
                )
            }
            InsightType.RHONCHI -> {
                legend.putAll(
                    mutableMapOf(
                        InsightsStatus.INSIGHTS_DETECTED to RhonchiDetectedLegendItem(),
                        InsightsStatus.INSIGHTS_FAILED to UnableToAnalyzeRhonchiLegendItem(),
                    )
                )
            }
        }

        if (!isProUnguided) {

            if (isSingleInsight) {
                // Replaces the type-specific failed item put in above with the generic one, so
                // this assignment must come after the putAll.
                legend[InsightsStatus.INSIGHTS_FAILED] = UnableToAnalyzeLegendItem()
                when (insightType) {
                    InsightType.WHEEZE -> legend[InsightsStatus.INSIGHTS_NOT_DETECTED] = NoWheezeDetectedLegendItem()
                    InsightType.CRACKLES -> legend[InsightsStatus.INSIGHTS_NOT_DETECTED] = NoCracklesDetectedLegendItem()
                    InsightType.RHONCHI -> legend[InsightsStatus.INSIGHTS_NOT_DETECTED] = NoRhonchiDetectedLegendItem()
                }
            } else {
                // Several insights share one generic not-detected item, and the type-specific
                // failed item from above is kept.
                legend[InsightsStatus.INSIGHTS_NOT_DETECTED] = NoAbnormalDetectedLegendItem()
            }

        }

        // Returns a read-only copy, so callers cannot change the map built here.
        return legend.toMap()
    }
}
