/*
 * Presenter for the checkup-type list. It supplies the allowed types from the flow model and, on
 * selection, records the type, reports a Next click and advances.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial

import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep

class CcmReminderChooseCheckupTypePresenter : CcmBaseAddReminderInitialPresenter<CcmReminderChooseCheckupTypePresenter.View, CcmAddReminderInitialStep>() {
    interface View : NavigationStepPresenter.NavigationStepView

    fun onCheckupTypeSelected(checkupType: String) {
        (step as? CcmAddReminderInitialStep)?.setReminderCheckupType(checkupType)
        reportNextAnalytics()

        next()
    }

    fun getCheckupsList(): List<String> {
        // If onboarding settings exist but their allowed list is null, the
        // ALLOWED_CHECKUPS_TO_CREATE list is used instead, and if both are absent the result is an
        // empty list.
        return (step as? CcmAddReminderInitialStep)?.modelSafe?.get<OnboardingSettings>("CcmFlowModelConsts_ONBOARDING_SETTINGS")?.allowedUserCreateCheckups ?: (step as? CcmAddReminderInitialStep)?.modelSafe?.get<List<String>>("CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE") ?: listOf()
    }
}
