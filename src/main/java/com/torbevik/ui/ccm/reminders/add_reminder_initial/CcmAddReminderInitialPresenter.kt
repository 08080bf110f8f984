/*
 * Drives the first add-reminder step from the navigation step's data. When the view attaches, it
 * pushes the name, the optional field and the reminder type; a missing step gives an empty name
 * and the medication type. On proceed it writes the user's values back into the step and moves on.
 * On cancel it skips confirmation only in the edit flow when nothing has changed; otherwise it
 * asks through a dialog first.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.isCcmReminderEditFlow
import com.torbevik.flows.feature.ccm.isCcmReminderWasChanged
import com.torbevik.flows.feature.ccm.reminders.CcmAddReminderInitialStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.reminders.CcmRemindersUIExt
import com.torbevik.ui.helper.getTytoString

class CcmAddReminderInitialPresenter :
    CcmBaseAddReminderInitialPresenter<CcmAddReminderInitialPresenter.View, CcmAddReminderInitialStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setInitialData(name: String, optionalField1Value: String?)
        fun setReminderType(reminderType: ReminderType)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val name = step?.name ?: ""
        view.setInitialData(name, step?.getOptionalField1())
        view.setReminderType(step?.reminderType ?: ReminderType.MEDICATION)
    }

    public override fun discard() {
        // Both discard and proceed do nothing when the step has no model.
        step?.modelSafe ?: return
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CANCEL,
            getAnalyticsScreenName(),
            analyticsExtraParams
        )
        // Example: cancelling an unchanged edit discards at once. Cancelling a new reminder or a
        // changed edit shows the dialog, and super.discard runs only from its callback.
        if (step?.isCcmReminderEditFlow() == true && step?.isCcmReminderWasChanged() != true) {
            super.discard()
        } else {
            CcmRemindersUIExt.showCcmReminderAreYouSureMessage(
                getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE),
                dialogRegistry
            ) {
                super.discard()
            }
        }
    }

    fun proceed(name: String, optionalField1Value: String?) {
        step?.modelSafe ?: return
        reportNextAnalytics()
        // The values are stored before next() so that the following step sees what was entered.
        step?.updateData(name, optionalField1Value)
        next()
    }

    val errorText: String?
        get() {
            // CHECKUP and SURVEY yield null, so an empty name shows no message while the button
            // stays disabled.
            return when (step?.reminderType ?: ReminderType.MEDICATION) {
                ReminderType.MEDICATION -> getTytoString(R.string.CCM_ADD_MEDICATION_NAME_ERROR)
                ReminderType.PRESCRIPTION -> getTytoString(R.string.CCM_ADD_PRESCRIPTION_NAME_ERROR)
                ReminderType.VISIT -> getTytoString(R.string.CCM_ADD_VISIT_NAME_ERROR)
                ReminderType.CHECKUP, ReminderType.SURVEY -> null
            }
        }

    val medicationNames: List<String>
        get() {
            // Any type other than prescription, or a missing step, gives an empty list, which the
            // fragment treats as no suggestions.
            if (step?.reminderType != ReminderType.PRESCRIPTION) return emptyList()
            return step?.medicationNames ?: emptyList()
        }
}
