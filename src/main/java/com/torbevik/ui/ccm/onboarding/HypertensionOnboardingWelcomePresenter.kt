/*
 * Presenter for the hypertension welcome screen. It supplies the blood-pressure title and
 * subtitle, and turns each of the two button choices into a step action with a matching click
 * report.
 */
package com.torbevik.ui.ccm.onboarding

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.onboarding.HypertensionOnboardingWelcomeStep
import com.torbevik.ui.helper.getTytoString

class HypertensionOnboardingWelcomePresenter :
    BaseOnboardingPresenter<HypertensionOnboardingWelcomePresenter.View, HypertensionOnboardingWelcomeStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    /**
     * Reports SETUP_REMINDER, the same action that addExamReminder reports, before the base next()
     * runs.
     */
    override fun next() {
        reportClickAnalytics(AnalyticsActionNames.SETUP_REMINDER)
        super.next()
    }

    override fun getPatientName(): String {
        return step?.patientId?.let { dataStore.getPatient(it)?.firstName } ?: ""
    }

    fun getWelcomeScreenTitle(patientName: String): String {
        return getTytoString(R.string.CCM_ONBOARDING_WELCOME_TITLE_BP, patientName)
    }

    fun getWelcomeScreenSubtitle(): String {
        return getTytoString(R.string.CCM_BP_CARE_CENTER_SUBTITLE)
    }

    /**
     * Reports the click before asking the step to add the reminder. With no step, only the report
     * happens.
     */
    fun addExamReminder() {
        reportClickAnalytics(AnalyticsActionNames.SETUP_REMINDER)
        step?.addExamReminder()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.CCM_ONBOARDING_WELCOME_SCREEN
    }

    /**
     * Unlike next() and addExamReminder(), this sends the CANCEL report after the base discard()
     * has run.
     */
    override fun discard() {
        super.discard()
        reportClickAnalytics(AnalyticsActionNames.CANCEL)
    }
}
