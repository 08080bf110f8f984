/*
 * Contract for producing the data of each insights screen from a list of configured insight types.
 */
package com.torbevik.domain.insights

interface InsightsScreenDataFactory {
    /**
     * Each screen getter returns nullable data, so an implementation may return null and callers
     * must handle that.
     */
    fun getWelcomeScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getAnalyzingScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getResultsScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getViewResultsScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getFeatureDisclaimerScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getProOfflineExamTipScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getInsightsLegendDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData?
    fun getImportantUsageInformation(insightConfiguration: InsightTypeConfiguration): List<String>
}
