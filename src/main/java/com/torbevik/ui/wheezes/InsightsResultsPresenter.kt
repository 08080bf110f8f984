/*
 * Drives the insights results screen. When a view is taken, it reads the flow model's overall and
 * per-insight statuses, reports a screen impression with them, and then calls updateView before
 * setupInsightsInfo. It also gives the fragment screen data from the insights manager, the primary
 * button label and the pro-unguided flag. It handles the view-results click by logging it and
 * calling next().
 */
package com.torbevik.ui.wheezes

import com.torbevik.R
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.exam.getInsightsStatus
import com.torbevik.domain.exam.getInsightsStatusForAllEnabled
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightTypeConfiguration
import com.torbevik.domain.insights.InsightsResultsScreenData
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.wheezes.InsightsResultsStep
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.ui.helper.getTytoString

class InsightsResultsPresenter : BaseInsightsPresenter<InsightsResultsPresenter.View, InsightsResultsStep>() {
    interface View : NavigationStepPresenter.NavigationStepView {
        fun updateView(viewTypes: Map<InsightType, InsightsStatus>)
        fun setupInsightsInfo(insightsInfoData: List<InsightInfoScreenData>)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Without a flow model, the impression is reported as NO_INSIGHTS and the view gets an
        // empty status map.
        val insightStatus = flowModel?.getInsightsStatus(insightsManager) ?: InsightsStatus.NO_INSIGHTS
        val statusForAllEnabled = flowModel?.getInsightsStatusForAllEnabled(insightsManager) ?: emptyMap()
        reportScreenImpression(insightStatus)
        view.updateView(viewTypes = statusForAllEnabled)
        view.setupInsightsInfo(insightsInfoData)
    }

    private fun reportScreenImpression(status: InsightsStatus) {
        // Sends the pro-unguided flag as the string "true" or "false", and sends the overall
        // status through its status string.
        val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.IS_PRO_UNGUIDED to settingsManager.isProUnguidedUser().toString(),
            AnalyticsExtraParamNames.INSIGHTS_MAIN_STATUS to status.status
        )
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.GENERAL,
            DONT_USE_createAnalyticsAction(""),
            getAnalyticsScreenName(),
            extraParams
        )
    }

    /**
     * Does nothing, because this screen's impression is sent from reportScreenImpression with its
     * extra parameters.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {}

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.INSIGHTS_RESULTS
    }

    fun viewResults() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.GENERAL,
            actionName = AnalyticsActionNames.INSIGHTS_VIEW_RESULTS,
            screenName = getAnalyticsScreenName()
        )
        // The click is logged before next() is called.
        next()
    }

    /**
     * Passing null, the default, forwards null configurations to the insights manager. The cast
     * throws ClassCastException if the RESULTS screen data is not an InsightsResultsScreenData.
     */
    fun getScreenData(insightTypeConfigurations: List<InsightTypeConfiguration>? = null): InsightsResultsScreenData {
        return insightsManager.getInsightsScreenDataOfType(
            InsightsScreenType.RESULTS,
            insightTypeConfigurations
        ) as InsightsResultsScreenData
    }

    /**
     * Fetched again from the insights manager on every read, with no configurations passed.
     */
    private val insightsInfoData: List<InsightInfoScreenData>
        get() = (insightsManager.getInsightsScreenDataOfType(InsightsScreenType.RESULTS) as InsightsResultsScreenData)
            .insightInfoList
    val isProUnguidedUser: Boolean
        get() = settingsManager.isProUnguidedUser()

    /**
     * Shows Continue only when the step's openInsights is true. A null step or false gives the
     * back-to-exam-summary label.
     */
    val buttonText: String
        get() =
            if (step?.openInsights == true) {
                getTytoString(R.string.KEY_CONTINUE)
            } else {
                getTytoString(R.string.INSIGHTS_BACK_TO_EXAM_SUMMARY)
            }
}
