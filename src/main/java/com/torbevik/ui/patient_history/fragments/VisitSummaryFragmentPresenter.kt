/*
 * Reads the current ShowVisitSummaryStep, pushes its visit data to the fragment's View and
 * forwards menu, button and back actions to that step. onViewReady must run after the view is
 * attached, since every call goes through the nullable view and step; with no step or no summary
 * entry nothing is shown. Whether the step is a popup decides both the date display and the
 * back-press result.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.R
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.ShowVisitSummaryStep
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

open class VisitSummaryFragmentPresenter : NavigationStepPresenter<VisitSummaryFragmentPresenter.View, ShowVisitSummaryStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun showVisitSummary(discussion: String, recommendation: String, diagnoses: String,
                             followUpItems: String, prescriptions: String, procedures: String)

        fun showExternalVisitNotes(content: String)

        fun setDateAndAttachmentsUI(time: Long?, attachmentCount: Int)

        fun showDoctorTitle(clinicianTitle: String)

        fun showPatientName(patientName: String)
    }

    @Inject
    lateinit var contextProvider: ContextProvider
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var patientsController: PatientController
    @Inject
    lateinit var settingsController: SettingsController

    open fun onViewReady() {
        val visitEntry = step?.getVisitSummary()
        // The date is passed only for popup steps; null tells the view to hide the date and to
        // show the exams button only when there are attachments.
        val visitDate = if (showDate()) {
            visitEntry?.date?.time
        } else {
            null
        }

        visitEntry?.let {
            view?.showDoctorTitle(it.clinicianTitle)
            view?.setDateAndAttachmentsUI(visitDate, it.attachmentCount)
            // External notes take priority: when present the HTML path is used and the summary
            // text fields are ignored.
            val externalNotes = step?.externalNotes
            if (externalNotes != null) {
                view?.showExternalVisitNotes(externalNotes)
            } else {
                // Only discussion and recommendation come from the entry; the other four sections
                // are passed empty, so the view never builds cells for them here. Null fields
                // become empty strings and are skipped too.
                view?.showVisitSummary(visitEntry.summaryDiscussion ?: "",
                        visitEntry.summaryRecommendation ?: "", "", "", "", "")
            }
            // The patient name row is shown only when patient search is allowed and the patient id
            // resolves to an entry.
            if (settingsController.canUsePatientSearch()) {
                val patientEntry = patientsController.getPatientEntry(it.patientId)
                if (patientEntry != null) {
                    view?.showPatientName(patientEntry.fullName)
                }
            }
        }
    }

    /**
     * Without a step both menu flags are false, so the fragment requests no menu.
     */
    fun addCloseMenuItem() = step?.addCloseMenuItem() ?: false

    fun addShareMenuItem() = step?.addShareMenuItem() ?: false

    open fun onShowExams() {
        step?.showVisitExams()
    }

    /**
     * Popup steps report true, which makes the fragment's back press return false.
     */
    open fun shouldClose() = if (step?.isPopup() == true) true else false

    fun shareExam() {
        step?.shareExam()
    }

    fun getTitleId(): Int {
        return if (step?.isOnlineSummary() == true) {
            R.string.KEY_MAIN_NEW_SESSION_SUMMARY
        } else {
            R.string.SESSION_SUMMARY_DOCTORS_NOTES
        }
    }

    private fun showDate() = if (step?.isPopup() == true) true else false
}
