/*
 * Drives the insights results screen. When a view is taken, it collects the exam's attachments
 * that have insights enabled and sorts them newest first by creation date. It converts them to
 * entries, reports a screen impression, then pushes the description, the results, the legend and,
 * only for pro unguided users, the usage-info list to the view. The impression is sent manually
 * with a count, the pro-unguided flag and the main insights status, while trackScreenView is
 * overridden to do nothing.
 */
package com.torbevik.ui.wheezes

import com.torbevik.domain.exam.getAttachmentsWithInsightsEnabled
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.exam.getInsightsStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightsLegendData
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.domain.insights.InsightsViewResultsScreenData
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.toEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.flows.feature.wheezes.InsightsViewResultsStep

class InsightsViewResultsPresenter : BaseInsightsPresenter<InsightsViewResultsPresenter.View, InsightsViewResultsStep>() {

    /**
     * This runs each time a view is attached, so the impression and all view setup are repeated on
     * every attach.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // If step or modelSafe is null, the chain yields null and the fallback below gives an
        // empty list, so COUNT is reported as "0".
        val attachmentsToRestore = step?.modelSafe?.getAttachmentsWithInsightsEnabled(insightsManager)
        val attachments = attachmentsToRestore?.sortedByDescending(Attachment::creationDate)?.map { it.toEntry() } ?: emptyList()
        reportScreenImpression(attachments)
        // The cast throws ClassCastException if the manager returns a different screen-data type
        // for VIEW_RESULTS.
        val screenData = insightsManager.getInsightsScreenDataOfType(InsightsScreenType.VIEW_RESULTS) as InsightsViewResultsScreenData
        view.setupDescription(screenData.description)
        view.showResult(attachments)
        view.setupLegend(insightsManager.getInsightsLegend())
        if (settingsManager.isProUnguidedUser()) {
            view.setupUsageInfo(screenData.insightInfoList)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.INSIGHTS_VIEW_RESULTS
    }

    private fun reportScreenImpression(attachments: List<AttachmentEntry>) {
        // COUNT is the number of entries after filtering, for example "3" for three attachments
        // with insights enabled.
        val params = mutableMapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.COUNT to attachments.size.toString()).apply {
            put(AnalyticsExtraParamNames.IS_PRO_UNGUIDED, settingsManager.isProUnguidedUser().toString())
            // Falls back to the NO_INSIGHTS status string when flowModel is null or no status is
            // returned.
            put(AnalyticsExtraParamNames.INSIGHTS_MAIN_STATUS, flowModel?.getInsightsStatus(insightsManager)?.status ?: InsightsStatus.NO_INSIGHTS.status)
        }
        // Sent with an empty action name and this presenter's screen name, since the screen-view
        // override below sends nothing.
        analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.GENERAL, DONT_USE_createAnalyticsAction(""), getAnalyticsScreenName(), params)
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // no tracking for this class
    }

    /**
     * Implemented by InsightsViewResultsFragment; onTakeView calls setupDescription, showResult
     * and setupLegend in that order, then setupUsageInfo only for pro unguided users.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun setupUsageInfo(insightsInfoData: List<InsightInfoScreenData>)
        fun setupLegend(legendData: InsightsLegendData)
        fun setupDescription(description: String)
        fun showResult(results: List<AttachmentEntry>)
    }
}
