/*
 * Decides which lung-sound insight types (wheeze, crackles, rhonchi) are on for the current user,
 * and answers screen, legend, link and attachment questions against that set. Methods that need
 * the set first call updateInsightConfigurations, which rebuilds it from the user params in
 * settingsManager, so answers follow the settings at call time. Rhonchi also needs a pro unguided
 * user. Screen content is delegated to insightsScreenDataFactory, using either a list the caller
 * passes or the rebuilt set. Consent comes from the consent dates on the user held by dataStore.
 */
package com.torbevik.domain.insights

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.hasCracklesInfo
import com.torbevik.domain.models.hasRhonchiInfo
import com.torbevik.domain.models.hasWheezeInfo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.feature.wheezes.InsightsStatus

class TytoInsightsManager(
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val insightsScreenDataFactory: InsightsScreenDataFactory
) : InsightsManager {

    // Enabled configurations, refreshed from the user params before each use
    private var insightConfigurations: List<InsightTypeConfiguration> = getInsightConfigurations()

    private fun updateInsightConfigurations() {
        insightConfigurations = getInsightConfigurations()
    }

    /**
     * The same as any(): true when at least one InsightType value passes isInsightEnabled, and
     * false when lungsAlgorithmsSupported holds none of them.
     */
    override fun hasInsightsEnabled(): Boolean {
        return !InsightType.values().none { isInsightEnabled(it) }
    }

    /**
     * A type is on when the user params list it. Rhonchi must also pass isProUnguidedUser: listed
     * rhonchi with a non-pro user gives false, while listed wheeze gives true for any user.
     */
    override fun isInsightEnabled(insightType: InsightType): Boolean {
        val supportsInsightType =
            settingsManager.getUserParams().lungsAlgorithmsSupported.contains(insightType)
        return if (insightType == InsightType.RHONCHI) {
            settingsManager.isProUnguidedUser() && supportsInsightType
        } else {
            supportsInsightType
        }
    }

    /**
     * A missing user gives false for every type; otherwise consent means that type's consent date
     * is set.
     */
    override fun insightHasConsent(insightType: InsightType): Boolean {
        return when (insightType) {
            InsightType.WHEEZE -> {
                dataStore.user?.wheezeConsentDate != null
            }
            InsightType.CRACKLES -> {
                dataStore.user?.cracklesConsentDate != null
            }
            InsightType.RHONCHI -> {
                dataStore.user?.rhonchiConsentDate != null
            }
        }
    }

    /**
     * The output order is always wheezes, crackles, rhonchi, whatever the order of the supported
     * list. This does not touch the cached field; callers refresh it through
     * updateInsightConfigurations.
     */
    override fun getInsightConfigurations(): List<InsightTypeConfiguration> {
        val allInsights = mutableListOf<InsightTypeConfiguration>()
        val isWheezeEnabled = isInsightEnabled(InsightType.WHEEZE)
        val isCracklesEnabled = isInsightEnabled(InsightType.CRACKLES)
        val isRhonchiEnabled = isInsightEnabled(InsightType.RHONCHI)
        if (isWheezeEnabled) allInsights.add(InsightTypeConfiguration.WHEEZES)
        if (isCracklesEnabled) allInsights.add(InsightTypeConfiguration.CRACKLES)
        if (isRhonchiEnabled) allInsights.add(InsightTypeConfiguration.RHONCHI)

        return allInsights
    }

    /**
     * The enabled names are joined with "-" and appended directly to the base URL with no
     * separator, then "/" is added. For example, with wheeze and rhonchi on, base "B" gives
     * "Bwheezes-rhonchi/". With nothing on, the result is the base followed by "/".
     */
    override fun getInsightsAboutUrl(): String {
        val rootPath = settingsManager.getUserParams().insightLabelBaseUrl
        updateInsightConfigurations()
        val supportedTypes = insightConfigurations
        val insightsAppendix = mutableListOf<String>()
        if (supportedTypes.contains(InsightTypeConfiguration.WHEEZES)) insightsAppendix.add("wheezes")
        if (supportedTypes.contains(InsightTypeConfiguration.CRACKLES)) insightsAppendix.add("crackles")
        if (supportedTypes.contains(InsightTypeConfiguration.RHONCHI)) insightsAppendix.add("rhonchi")
        val fullPath =
            if (insightsAppendix.isEmpty()) rootPath else rootPath + insightsAppendix.joinToString("-")
        return "${fullPath}/"
    }

    override fun getInsightsScreenDataOfType(
        screenType: InsightsScreenType,
        insightsConfigurations: List<InsightTypeConfiguration>?
    ): InsightsScreenData? {
        // The refresh runs even when the caller supplies a list. A null argument falls back to the
        // refreshed set, while a non-null list, even an empty one, is used as given.
        updateInsightConfigurations()
        val updatedInsightConfigurations =
            insightsConfigurations ?: insightConfigurations
        // Exhaustive over InsightsScreenType; whatever the factory returns, null included, is
        // passed back unchanged.
        return when (screenType) {
            InsightsScreenType.WELCOME -> {
                insightsScreenDataFactory.getWelcomeScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
            InsightsScreenType.ANALYZING -> {
                insightsScreenDataFactory.getAnalyzingScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
            InsightsScreenType.RESULTS -> {
                insightsScreenDataFactory.getResultsScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
            InsightsScreenType.FEATURE_DISCLAIMER -> {
                insightsScreenDataFactory.getFeatureDisclaimerScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
            InsightsScreenType.PRO_OFFLINE_EXAM_TIP -> {
                insightsScreenDataFactory.getProOfflineExamTipScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
            InsightsScreenType.VIEW_RESULTS -> {
                insightsScreenDataFactory.getViewResultsScreenDataForConfiguration(
                    updatedInsightConfigurations
                )
            }
        }
    }

    /**
     * True when the attachment carries info for at least one enabled type. Info for a disabled
     * type is ignored, and an empty enabled set always gives false.
     */
    override fun attachmentHasEnabledInsightsInfo(attachment: Attachment): Boolean {
        updateInsightConfigurations()
        val configurations = insightConfigurations
        return configurations.any {
            when (it) {
                InsightTypeConfiguration.WHEEZES -> attachment.hasWheezeInfo()
                InsightTypeConfiguration.CRACKLES -> attachment.hasCracklesInfo()
                InsightTypeConfiguration.RHONCHI -> attachment.hasRhonchiInfo()
            }
        }
    }

    /**
     * Mirrors the Attachment overload for AttachmentEntry, so the two must change together.
     */
    override fun attachmentHasEnabledInsightsInfo(attachment: AttachmentEntry): Boolean {
        updateInsightConfigurations()
        val configurations = insightConfigurations
        return configurations.any {
            when (it) {
                InsightTypeConfiguration.WHEEZES -> attachment.hasWheezeInfo()
                InsightTypeConfiguration.CRACKLES -> attachment.hasCracklesInfo()
                InsightTypeConfiguration.RHONCHI -> attachment.hasRhonchiInfo()
            }
        }
    }

    override fun getInsightsLegend(): InsightsLegendData {
        updateInsightConfigurations()
        // The factory is declared to return InsightsScreenData?, so a null or a different subtype
        // makes this cast throw.
        return insightsScreenDataFactory.getInsightsLegendDataForConfiguration(
            insightConfigurations
        ) as InsightsLegendData
    }

    /**
     * Folds per-type statuses into one by priority: detected, then failed, then not detected. For
     * example, {WHEEZE: NOT_DETECTED, CRACKLES: FAILED} gives INSIGHTS_FAILED. An empty map, or
     * one holding none of these three values, gives NO_INSIGHTS.
     */
    override fun getScreenDataModeViewType(viewTypes: Map<InsightType, InsightsStatus>): InsightsStatus {
        val existsInsightDetected =
            viewTypes.containsValue(InsightsStatus.INSIGHTS_DETECTED)
        val existNotDetected =
            viewTypes.containsValue(InsightsStatus.INSIGHTS_NOT_DETECTED)
        val existInsightFailed =
            viewTypes.containsValue(InsightsStatus.INSIGHTS_FAILED)

        if (!existsInsightDetected && !existNotDetected && !existInsightFailed) {
            return InsightsStatus.NO_INSIGHTS
        }

        if (existsInsightDetected)
            return InsightsStatus.INSIGHTS_DETECTED
        return if (existInsightFailed)
            InsightsStatus.INSIGHTS_FAILED
        else
            InsightsStatus.INSIGHTS_NOT_DETECTED
    }

    companion object {
        fun insightTypeToConfiguration(insightType: InsightType): InsightTypeConfiguration =
            when (insightType) {
                InsightType.WHEEZE -> InsightTypeConfiguration.WHEEZES
                InsightType.CRACKLES -> InsightTypeConfiguration.CRACKLES
                InsightType.RHONCHI -> InsightTypeConfiguration.RHONCHI
            }

        /**
         * Maps element by element, keeping input order and duplicates.
         */
        fun insightTypesToConfigurations(insightTypes: List<InsightType>): List<InsightTypeConfiguration> =
            insightTypes.map { insightTypeToConfiguration(it) }
    }
}
