/*
 * Handles the choices on the action plan step: adding one hands control to the flow step,
 * declining reports analytics and advances, and skip only reports analytics because the fragment
 * triggers the advance.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.SetupActionPlanStep

class SetupActionPlanPresenter :
    BaseOnboardingPresenter<SetupActionPlanPresenter.View, SetupActionPlanStep>() {

    fun addActionPlan() {
        // When canProceed() is false the tap is ignored entirely, with no analytics; when step is
        // null, only the analytics report happens.
        if (canProceed()) {
            updateDebounce()
            reportClickAnalytics(AnalyticsActionNames.ADD_ACTION_PLAN)
            step?.addActionPlan()
        }
    }

    fun noActionPlan() {
        reportClickAnalytics(AnalyticsActionNames.DONT_HAVE_ONE)
        // Not gated by canProceed(), so every tap reports and advances.
        super.next()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_SETUP_ACTION_PLAN_SCREEN
    }

    fun reportSkipAnalytics() {
        reportClickAnalytics(AnalyticsActionNames.SKIP)
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
