/*
 * Presenter for the explore-care-center screen. Its one action shows the wizard through the step
 * and sends a SHOW_ME_AROUND click report.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.ExploreCareCenterStep

class ExploreCareCenterPresenter :
    BaseOnboardingPresenter<ExploreCareCenterPresenter.View, ExploreCareCenterStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    /**
     * Does nothing unless canProceed() returns true. Otherwise it calls updateDebounce(), then
     * reports the click, then asks the step to show the wizard. A null step skips only that last
     * call.
     */
    fun showExploreWizard() {
        if (canProceed()) {
            updateDebounce()
            reportClickAnalytics(AnalyticsActionNames.SHOW_ME_AROUND)
            step?.showWizard()
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_EXPLORE_CARE_CENTER
    }
}
