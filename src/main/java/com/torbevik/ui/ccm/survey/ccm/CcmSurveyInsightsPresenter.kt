/*
 * Presenter for the survey insights step. It gives its fragment the screen name and the insight
 * category, and it logs a close click before moving on.
 */
package com.torbevik.ui.ccm.survey.ccm

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.survey.AsthmaSurveyInsights
import com.torbevik.flows.feature.survey.CcmSurveyInsightsStep

class CcmSurveyInsightsPresenter :
    NavigationStepPresenter<CcmSurveyInsightsPresenter.View, CcmSurveyInsightsStep>() {

    val analyticsScreenName: IAnalyticsScreenNames get() = AnalyticsScreenNames.CCM_SURVEY_INSIGHTS_SCREEN

    /**
     * With no step attached, the screen still renders and shows the asymptomatic, non-adherent
     * content.
     */
    val surveyInsights: AsthmaSurveyInsights get() = step?.surveyInsights ?: AsthmaSurveyInsights.ASYMPTOMATIC_NOT_ADHERENT

    override fun next() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CLOSE,
            analyticsScreenName
        )
        // Called after logging, so the click is recorded before the flow moves on.
        super.next()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
