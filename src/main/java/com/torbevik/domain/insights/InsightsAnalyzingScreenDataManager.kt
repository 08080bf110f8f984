/*
 * Builds analyzing-screen data from a list of insight type configurations. A single configuration
 * goes through the matching per-type getter, while several are each mapped through the info
 * factory, keeping their order. The pro-unguided flag is stored on the instance first, because the
 * per-type getters read that stored field rather than taking a parameter.
 */
package com.torbevik.domain.insights

class InsightsAnalyzingScreenDataManager : BaseInsightsScreenDataManager() {

    private val insightInfoFactory = InsightInfoScreenDataFactory()

    override fun getScreenDataForConfiguration(
        insightConfigurations: List<InsightTypeConfiguration>,
        isProUnguided: Boolean
    ): InsightsScreenData {

        // Must be set before the dispatch below; calling a per-type getter directly uses whatever
        // flag was stored last.
        this.isProUnguided = isProUnguided

        return if (insightConfigurations.size == 1) {
            val configuration = insightConfigurations.first()
            when(configuration) {
                InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
                InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
                InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
            }
        } else {
            // An empty configuration list also lands here and yields an empty insightInfoList.
            InsightsAnalyzingScreenData(insightInfoList = insightConfigurations.map {
                insightInfoFactory.createInsightInfo(
                    configuration = it,
                    isProUnguided = isProUnguided
                )
            })
        }
    }

    override fun getScreenDataForWheeze(): InsightsScreenData {
        return InsightsAnalyzingScreenData(insightInfoList = listOf(
            insightInfoFactory.createWheezeInsightInfo(isProUnguided = isProUnguided)
        ))
    }

    override fun getScreenDataForCrackles(): InsightsScreenData {
        return InsightsAnalyzingScreenData(insightInfoList = listOf(
            insightInfoFactory.createCracklesInsightInfo(isProUnguided = isProUnguided)
        ))
    }

    override fun getScreenDataForRhonchi(): InsightsScreenData {
        return InsightsAnalyzingScreenData(insightInfoList = listOf(
            insightInfoFactory.createRhonchiInsightInfo(isProUnguided = isProUnguided)
        ))
    }
}
