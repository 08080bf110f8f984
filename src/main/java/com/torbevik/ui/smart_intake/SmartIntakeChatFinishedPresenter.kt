/*
 * Handles the finished step. A continue click records an analytics event under the smart intake
 * category with this screen's name and the step's extra params, then advances the navigation flow
 * with next().
 */
package com.torbevik.ui.smart_intake

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatFinishedStep

class SmartIntakeChatFinishedPresenter : NavigationStepPresenter<SmartIntakeChatFinishedPresenter.View, ShowSmartIntakeChatFinishedStep>() {

    fun continueClicked() {
        // If step is null, extraParams is passed as null and the event is still reported.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.SMART_INTAKE,
            AnalyticsActionNames.CONTINUE,
            getAnalyticsScreenName(),
            step?.extraParams,
        )
        next()
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SMART_INTAKE_FINISHED_SCREEN

    interface View : NavigationStepView
}
