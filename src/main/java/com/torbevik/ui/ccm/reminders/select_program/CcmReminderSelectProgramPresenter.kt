/*
 * Backs the program selection step of the reminder wizard and reads and writes the selected
 * program on the step object. It builds the choice list from the patient's opted-in CCM programs
 * plus a fixed Other entry. It sends screen, select, next and cancel events under the CCM
 * category. When step is null, most methods fall back to empty values instead of failing.
 */
package com.torbevik.ui.ccm.reminders.select_program

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CcmProgramStatus
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSelectProgramStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.ccm.reminders.CcmRemindersUIExt
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringNullable
import javax.inject.Inject

class CcmReminderSelectProgramPresenter : NavigationStepPresenter<CcmReminderSelectProgramPresenter.View, CcmReminderSelectProgramStep>() {

    interface View : NavigationStepView {
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    fun getTitle(): String {
        return step?.title ?: ""
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let { analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.CCM, null, it, getAnalyticsExtraParams()) }
    }

    override fun discard() {
        // Without a step model, cancel does nothing: no analytics event and no dialog.
        step?.modelSafe ?: return

        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CANCEL, analyticsScreenName, getAnalyticsExtraParams())
        // super.discard() is passed as the callback, so the base discard runs only when the
        // confirmation message invokes it.
        CcmRemindersUIExt.showCcmReminderAreYouSureMessage(getTytoString(R.string.REGISTRATION_DISMISS_MESSAGE), dialogRegistry) {
            super.discard()
        }
    }

    /**
     * Each opted-in program takes its display name from its condition's resource code, then falls
     * back to the raw code, then the program name, then an empty string. For example, with two
     * opted-in programs and a saved selection whose id matches the second, the result has three
     * items and only the second is selected. With no step or an unknown patient, only Other is
     * returned.
     */
    fun getActivePrograms(): List<CcmReminderOptedInProgram> {
        return ArrayList<CcmReminderOptedInProgram>().also { list ->
            val currentProgram = step?.selectedProgram
            step?.patientId?.let {
                // Status is compared against CcmProgramStatus.OPT_IN.status, so programs in any
                // other status are left out.
                patientManager.getPatient(it)?.ccmPrograms?.filter { it.status == CcmProgramStatus.OPT_IN.status }?.forEach {
                    list.add(
                        CcmReminderOptedInProgram(
                            id = it.id,
                            name = it.medicalCondition?.nameResourceCode?.let { code -> getTytoStringNullable(code) ?: code } ?: it.name ?: "",
                            isSelected = currentProgram != null && it.id == currentProgram.id,
                            externalIdentifier = it.medicalCondition?.externalIdentifier ?: "",
                        )
                    )
                }
            }
            // Entry for a program outside the patient's opted-in list
            list.add(
                CcmReminderOptedInProgram(
                    id = null,
                    name = getTytoString(R.string.OTHER),
                    isSelected = currentProgram != null && currentProgram.id == null,
                    externalIdentifier = "OTHER",
                )
            )
        }
    }

    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        // Falls back to an empty map when there is no step.
        return step?.analyticsExtraParams ?: mutableMapOf()
    }

    fun saveSelectedProgram(program: CcmReminderOptedInProgram) {
        // With no step the choice is not stored, yet the select event below is still sent.
        step?.selectedProgram = program

        // Copied so that adding SELECTED does not alter the step's own map.
        val extraParams = getAnalyticsExtraParams().toMutableMap()
        // For the Other entry this is the literal OTHER.
        extraParams[AnalyticsExtraParamNames.SELECTED] = program.externalIdentifier
        analyticsReporter.analyticsSelect(AnalyticsCategoryNames.CCM, AnalyticsActionNames.CHOOSE_PROGRAM, analyticsScreenName, extraParams)
    }

    fun reportNextAnalytics() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.CCM, AnalyticsActionNames.NEXT, analyticsScreenName, getAnalyticsExtraParams())
    }

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.ADD_REMINDER_WIZARD_SELECT_PROGRAM
}
