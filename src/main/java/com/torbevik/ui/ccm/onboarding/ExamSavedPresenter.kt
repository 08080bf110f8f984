/*
 * Presenter for the saved-reminder confirmation screen. It names the screen for analytics and
 * records a NEXT click before handing control to the base next().
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.ExamSavedStep

class ExamSavedPresenter : BaseOnboardingPresenter<ExamSavedPresenter.View, ExamSavedStep>() {
    interface View : NavigationStepPresenter.NavigationStepView

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_EXAM_SAVED_SCREEN
    }

    /**
     * The click is reported first, before the base next() moves the flow on.
     */
    override fun next() {
        reportClickAnalytics(AnalyticsActionNames.NEXT)
        super.next()
    }

}
