/*
 * Reports the go-to-care-center click whenever the success step advances, and supplies the screen
 * name used for analytics.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep

class SuccessOnboardingPresenter : BaseOnboardingPresenter<SuccessOnboardingPresenter.View, SuccessOnboardingStep>() {

    /**
     * Because next() is overridden, every caller, including the fragment's button, triggers the
     * analytics report before super.next() advances.
     */
    override fun next() {
        reportClickAnalytics(AnalyticsActionNames.GO_TO_CARE_CENTER)
        super.next()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_SUCCESS_ONBOARDING_SCREEN
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
