/*
 * Drives the post-visit summary step: it forwards button actions to PostVisitSummaryStep and
 * reports each as a CCM analytics click. The step's userInteracted flag, set when reminders are
 * opened, picks both the analytics action next reports and the skip label the fragment shows.
 * getVisitInfoToDisplayMap builds the names map that the view reads in setScreenData.
 */
package com.torbevik.ui.online_exam

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.online.PostVisitSummaryStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.toAnalyticsName

import javax.inject.Inject

class PostVisitSummaryPresenter :
    NavigationStepPresenter<PostVisitSummaryPresenter.View, PostVisitSummaryStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun getAnalyticsScreenName(): IAnalyticsScreenNames
        fun setScreenData()
    }

    /**
     * Used only to look up the patient's first name for the display map.
     */
    @Inject
    lateinit var patientManager: PatientManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Screen data is pushed on every attach, so a recreated view gets its subheading again.
        view.setScreenData()
    }

    fun showReminders() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.POST_VISIT_FOLLOWUP_SET_REMINDER_CTA,
            view?.getAnalyticsScreenName()
        )
        // With a null step the analytics click is still sent, but no reminders open and the flag
        // stays false.
        step?.showReminders()
        step?.userInteracted = true
    }

    /**
     * A missing step counts as no interaction.
     */
    fun didUserInteractWithScreen(): Boolean = step?.userInteracted ?: false

    override fun next() {
        // After a tap on reminders this reports the done action; otherwise it reports the not-now
        // action.
        val buttonPressed = if (didUserInteractWithScreen())
            AnalyticsActionNames.POST_VISIT_FOLLOWUP_DONE_BUTTON
        else
            AnalyticsActionNames.POST_VISIT_FOLLOWUP_NOT_NOW_BUTTON

        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            buttonPressed,
            view?.getAnalyticsScreenName()
        )
        // The click is reported before navigation moves on.
        super.next()
    }

    /**
     * Unlike showReminders, adding a reminder does not set userInteracted.
     */
    fun proceed(reminderType: ReminderType) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.ADD_REMINDER,
            view?.getAnalyticsScreenName(),
            mapOf(
                AnalyticsExtraParamNames.TYPE to reminderType.toAnalyticsName()
            )
        )
        step?.addReminder(reminderType)
    }

    fun getVisitInfoToDisplayMap(): Map<String, String> {
        val infoMap = mutableMapOf<String, String>()

        // The name is added only when the step has a patient id, the manager finds that patient,
        // and the first name is non-empty.
        step?.patientId?.let { patientId ->
            patientManager.getPatient(step?.patientId ?: -1)?.let { patient ->
                if (patient.firstName.isNotEmpty()) {
                    infoMap["patientName"] = patient.firstName
                }
            }
        }

        // Null and empty clinician names are both skipped, so the map never holds an empty value.
        if (!step?.clinicianName.isNullOrEmpty()) {
            infoMap["clinicianName"] = step?.clinicianName ?: ""
        }
        // Either key may be absent, and the map is empty when there is no step; setScreenData
        // needs both.
        return infoMap
    }
}
