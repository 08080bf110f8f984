/*
 * Implements InsightsScreenDataFactory by forwarding each request to a per-screen manager object
 * that the factory creates once and reuses. Each method passes the given configuration list on,
 * and every method except the legend also passes isProUnguidedUser(). That flag is read afresh on
 * each call, so a change in user state shows on the next request. The factory keeps no other state
 * and adds no logic, so its results, null included, come straight from the managers.
 */
package com.torbevik.domain.insights

import com.torbevik.domain.settings.SettingsManager

class TytoInsightsScreenDataFactory(private val settingsManager: SettingsManager) :
    InsightsScreenDataFactory {

    /**
     * Created eagerly when the factory is constructed; each factory instance holds its own set of
     * managers.
     */
    private val insightsWelcomeScreenDataManager = InsightsWelcomeScreenDataManager()
    private val insightsAnalyzingScreenDataManager = InsightsAnalyzingScreenDataManager()
    private val insightsFeatureDisclaimerScreenDataManager =
        InsightsFeatureDisclaimerScreenDataManager()
    private val insightsResultsScreenDataManager = InsightsResultsScreenDataManager()
    private val insightsViewResultsScreenDataManager = InsightsViewResultsScreenDataManager()
    private val insightsProOfflineExamTipScreenDataManager =
        InsightsProOfflineExamTipScreenDataManager()
    private val insightsImportantUsageInfomationManager =
        InsightsImportantUsageInfomationManager()
    private val insightsLegendDataManager = InsightsLegendDataManager()

    /**
     * The screen content can differ for pro unguided users, because that flag is passed along with
     * the configurations.
     */
    override fun getWelcomeScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsWelcomeScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    override fun getAnalyzingScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsAnalyzingScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    override fun getFeatureDisclaimerScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsFeatureDisclaimerScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    override fun getResultsScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsResultsScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    override fun getProOfflineExamTipScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsProOfflineExamTipScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    override fun getViewResultsScreenDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsViewResultsScreenDataManager.getScreenDataForConfiguration(
            insightConfigurations,
            settingsManager.isProUnguidedUser()
        )
    }

    /**
     * The only forwarder that omits the pro-user flag, so legend content depends on the
     * configuration list alone.
     */
    override fun getInsightsLegendDataForConfiguration(insightConfigurations: List<InsightTypeConfiguration>): InsightsScreenData? {
        return insightsLegendDataManager.getScreenDataForConfiguration(
            insightConfigurations
        )
    }

    /**
     * Works on a single configuration rather than a list, and returns text lines for display.
     */
    override fun getImportantUsageInformation(insightConfiguration: InsightTypeConfiguration): List<String> {
        return insightsImportantUsageInfomationManager.getImportantUsageInfo(
            insightConfiguration,
            settingsManager.isProUnguidedUser()
        )
    }
}
