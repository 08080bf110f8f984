/*
 * Builds the insights welcome and disclaimer screen. The configuration call stores the
 * pro-unguided flag on the inherited field and turns each configuration into an info entry through
 * one shared factory. The per-type getters pass that same stored flag to the factory, so calling
 * them first uses whatever value the field already holds.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

internal class InsightsFeatureDisclaimerScreenDataManager : BaseInsightsScreenDataManager() {

    private val insightInfoFactory = InsightInfoScreenDataFactory()

    override fun getScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>, isProUnguided: Boolean): InsightsScreenData {
        this.isProUnguided = isProUnguided

        // There is one entry per configuration, in input order: an empty list gives an empty
        // insightInfoList, and duplicates give duplicate entries.
        val insightsInfo  = insightConfigurations.map { insightInfoFactory.createInsightInfo(it, isProUnguided) }

        return InsightsFeatureDisclaimerScreenData(
            title = getTytoString(R.string.INSIGHTS_WELCOME_TO_TYTO_INSIGHTS),
            subtitle = getTytoString(R.string.INSIGHTS_WELCOME_DESCRIPTION),
            assetName = "insights_animation",
            insightInfoList = insightsInfo
        )
    }

    override fun getScreenDataForWheeze(): InsightsScreenData {
        return insightInfoFactory.createWheezeInsightInfo(isProUnguided)
    }

    override fun getScreenDataForCrackles(): InsightsScreenData {
        return insightInfoFactory.createCracklesInsightInfo(isProUnguided)
    }

    override fun getScreenDataForRhonchi(): InsightsScreenData {
        return insightInfoFactory.createRhonchiInsightInfo(isProUnguided)
    }
}
