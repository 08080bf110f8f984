/*
 * Shows the survey insights screen and disables back navigation. It chooses the push-notification
 * route or the regular route by a flag read from the flow model.
 */
package com.torbevik.flows.feature.survey

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class CcmSurveyInsightsStep : DispatchNavigationStep() {
    @FlowSerialize(key = "CcmFlowModelConsts_SURVEY_INSIGHTS", serialize = false)
    var asthmaSurveyInsights: AsthmaSurveyInsights? = null

    @FlowSerialize(key = "CcmFlowModelConsts_SURVEY_INSIGHTS_FROM_PUSH", serialize = false)
    val surveyInsightsFromPush: Boolean? = false

    /**
     * Read-only view of the insights value.
     */
    val surveyInsights: AsthmaSurveyInsights?
        get() = asthmaSurveyInsights

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Only an explicit true picks the push route; null or false fall through to the regular
        // route.
        if (surveyInsightsFromPush == true) {
            dispatchScreen("tyto://push_notification_survey?extra_screen=survey_insights_screen")
        } else {
            dispatchScreen("tyto://ccm?extra_screen=survey_insights_screen")
        }
    }

    override fun shouldEnableBackButton(): Boolean = false
}
