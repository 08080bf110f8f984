/*
 * Contract for building insights screen data from one or several insight types.
 */
package com.torbevik.domain.insights

interface InsightsScreenDataManager {
    /**
     * Overrides inherit the default of false for isProUnguided, because Kotlin does not let an
     * override redeclare default values.
     */
    fun getScreenDataForConfiguration(
        insightConfiguration: InsightTypeConfiguration,
        isProUnguided: Boolean = false
    ): InsightsScreenData

    fun getScreenDataForConfiguration(
        insightConfigurations: List<InsightTypeConfiguration>,
        isProUnguided: Boolean = false
    ): InsightsScreenData

    fun getScreenDataForWheeze(): InsightsScreenData

    fun getScreenDataForCrackles(): InsightsScreenData
    fun getScreenDataForRhonchi(): InsightsScreenData
}
