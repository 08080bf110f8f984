/*
 * Routes an insight configuration to the matching per-insight screen builder. Before each dispatch
 * it stores the caller's isProUnguided flag in a public field, so the builders it calls can read
 * the flag for that request.
 */
package com.torbevik.domain.insights

abstract class BaseInsightsScreenDataManager : InsightsScreenDataManager {
    /**
     * Holds the value from the most recent call and is shared by later calls until the next one
     * overwrites it.
     */
    var isProUnguided = false

    override fun getScreenDataForConfiguration(
        insightConfiguration: InsightTypeConfiguration,
        isProUnguided: Boolean
    ): InsightsScreenData {
        // Assigned before dispatch so the builder called below sees this request's flag.
        this.isProUnguided = isProUnguided
        return when (insightConfiguration) {
            InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
            InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
            InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
        }
    }

    override fun getScreenDataForConfiguration(
        insightConfigurations: List<InsightTypeConfiguration>,
        isProUnguided: Boolean
    ): InsightsScreenData {
        this.isProUnguided = isProUnguided
        // Only the first entry decides: [CRACKLES, WHEEZES] builds crackles data. An empty list
        // makes first() throw NoSuchElementException.
        val insightConfiguration: InsightTypeConfiguration = insightConfigurations.first()
        return when (insightConfiguration) {
            InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
            InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
            InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
        }
    }
}
