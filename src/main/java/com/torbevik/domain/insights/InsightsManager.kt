/*
 * Contract for the insights feature. It checks whether insights are enabled and consented, per
 * attachment or per insight type, and supplies screen data, configurations, the legend and the
 * about link. It also reduces per-type statuses to one overall status.
 */
package com.torbevik.domain.insights

import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.flows.feature.wheezes.InsightsStatus

interface InsightsManager {
    fun attachmentHasEnabledInsightsInfo(attachment: Attachment): Boolean
    fun attachmentHasEnabledInsightsInfo(attachment: AttachmentEntry): Boolean
    fun hasInsightsEnabled(): Boolean
    fun isInsightEnabled(insightType: InsightType): Boolean
    fun insightHasConsent(insightType: InsightType): Boolean
    /**
     * Configurations may be left out, and the result may be null.
     */
    fun getInsightsScreenDataOfType(screenType: InsightsScreenType, insightsConfigurations: List<InsightTypeConfiguration>? = null): InsightsScreenData?
    fun getInsightConfigurations(): List<InsightTypeConfiguration>
    fun getInsightsLegend(): InsightsLegendData
    fun getInsightsAboutUrl(): String

    fun getScreenDataModeViewType(viewTypes: Map<InsightType, InsightsStatus>): InsightsStatus
}
