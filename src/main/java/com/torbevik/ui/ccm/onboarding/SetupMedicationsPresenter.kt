/*
 * Handles the choices on the medications step: adding hands control to the flow step, declining
 * reports analytics and advances, and skip only reports analytics because the fragment performs
 * the advance itself.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.SetupMedicationsStep

class SetupMedicationsPresenter :
    BaseOnboardingPresenter<SetupMedicationsPresenter.View, SetupMedicationsStep>() {

    fun addMedication() {
        // A tap while canProceed() is false does nothing at all, not even analytics; if step is
        // null, only the analytics report is sent.
        if (canProceed()) {
            updateDebounce()
            reportClickAnalytics(AnalyticsActionNames.ADD_MEDICATIONS)
            step?.addMedication()
        }
    }

    fun noMedicationsToTrack() {
        reportClickAnalytics(AnalyticsActionNames.NO_MEDICATIONS_TO_TRACK)
        // Not checked against canProceed(), so each tap reports and advances.
        super.next()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_SETUP_MEDICATIONS_SCREEN
    }

    fun reportSkipAnalytics() {
        reportClickAnalytics(AnalyticsActionNames.SKIP)
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
