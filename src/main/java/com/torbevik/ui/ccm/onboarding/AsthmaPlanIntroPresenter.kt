/*
 * Presenter for the asthma-plan intro step that supplies its analytics screen name. On next, it
 * reports a NEXT click and then hands off to the base onboarding presenter to advance.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.AsthmaPlanIntroStep

class AsthmaPlanIntroPresenter : BaseOnboardingPresenter<AsthmaPlanIntroPresenter.View, AsthmaPlanIntroStep>() {

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_PERSONALIZE_ASTHMA_CARE_START

    override fun next() {
        // The click is reported before the base presenter advances the flow.
        reportClickAnalytics(AnalyticsActionNames.NEXT)
        super.next()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
