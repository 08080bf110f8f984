/*
 * Handles the two actions of the medication-saved screen: continuing the onboarding flow, or
 * returning to add another medication. Each action is reported to analytics before the flow step
 * acts on it.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.MedicationSavedStep

class MedicationSavedPresenter : BaseOnboardingPresenter<MedicationSavedPresenter.View, MedicationSavedStep>(){

    interface View : NavigationStepPresenter.NavigationStepView

    override fun next() {
        reportClickAnalytics(AnalyticsActionNames.NEXT)
        super.next()
    }

    /**
     * Guarded by canProceed and updateDebounce, so rapid repeated taps trigger a single action.
     * When no step is attached, the click is still reported but nothing navigates.
     */
    fun addAnotherMedication() {
        if (canProceed()) {
            updateDebounce()
            reportClickAnalytics(AnalyticsActionNames.ADD_ANOTHER)
            step?.addAnotherMedication()
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_MEDICATION_SAVED_SCREEN
}
