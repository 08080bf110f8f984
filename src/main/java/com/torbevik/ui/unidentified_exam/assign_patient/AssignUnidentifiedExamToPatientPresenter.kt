/*
 * Lets the user pick which patient an exam without a patient belongs to, driving a screen through
 * the View interface. When a view is attached it gets a heading, the location list and add-patient
 * button visibility, and the active location is reset. Search and refresh run through
 * patientController, and their results are pushed to the view. Choosing a patient opens a
 * confirmation dialog; on confirm, examManager assigns the patient, the id is written to
 * flowModel, the step is told and the flow moves on with next(). After each refresh, a patient who
 * was just added and has a valid server id is offered for assignment the same way.
 */
package com.torbevik.ui.unidentified_exam.assign_patient

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

class AssignUnidentifiedExamToPatientPresenter : NavigationStepPresenter<AssignUnidentifiedExamToPatientPresenter.View,
        AssignUnidentifiedExamToPatientStep>() {

    /**
     * These lateinit fields must be injected before onTakeView runs, because reading one before it
     * is set throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.ASSIGN_PATIENT_TO_UNASSIGNED_EXAM_SCREEN

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val step = step

        // If no step is attached, -1 is used, so the heading always gets a number.
        val unidentifiedPatientNumber = step?.getUnidentifiedPatientNumber() ?: -1
        view.setHeading(unidentifiedPatientNumber)

        view.setLocations(patientController.getLocations())
        view.setAddPatientButtonVisibility(patientController.canAddPatient())
        // Every attach resets the active location to position 0, and onLocationChanged applies any
        // later choice.
        patientController.setActiveLocation(0)
    }

    private fun handleRecentlyAddedPatient() {
        // deviceLocationId may be null, and it is replaced with an empty string only when the
        // patient is stored.
        val (deviceLocationId, patientWrapper) = patientController.getRecentlyAddedPatient()
        // A null patient, or one whose id is not a valid server id, is skipped and no dialog is
        // shown.
        if (patientWrapper != null && patientWrapper.id.isValidTytoServerId())
            // The patient is added to the store only after the user confirms, and before the
            // assignment request is sent.
            assignExam(patientWrapper) {
                patientController.addPatientToStore(deviceLocationId ?: "", patientWrapper)
            }
    }

    /**
     * The default callback does nothing, so choosing a patient from the list only triggers the
     * assignment.
     */
    fun assignExam(
        patient: PatientEntry,
        onPositiveDialogActionCallback: () -> Unit = {}
    ) {

        val dialogRequest = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            analyticsDialogInfo(AnalyticsScreenNames.CONFIRM_ASSIGN_PATIENT_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.ASSIGN_PATIENT_CONFIRMED)
            title(R.string.KEY_ARE_YOU_SURE_TITLE)
            // This is read again inside the builder, with the same -1 fallback as the heading.
            val unidentifiedPatientNumber = step?.getUnidentifiedPatientNumber() ?: -1
            fullTextMessage(getTytoString(R.string.CONFIRM_ASSIGN_EXAM_SUBTITLE, unidentifiedPatientNumber, patient.firstName))
            setTytoUniversalVisualDialogParams("sync_patients", 120, branded = true)
            positiveButton(R.string.CONFIRM_ASSIGN_EXAM_CTA)
            negativeButton(R.string.CANCEL_ASSIGN_EXAM_CTA)
            parameter("negative_btn_should_not_be_branded", true)
        }
        // Only POSITIVE continues; any other dialog action changes nothing.
        dialogRegistry.show(dialogRequest) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // The callback runs before the request is sent, so a store addition stays in place
                // even if the assignment then fails.
                onPositiveDialogActionCallback()
                assignPatientToExam(patient.id)
            }
        }
    }

    private fun assignPatientToExam(patientId: Int) {
        // Without an exam id the method returns before any progress is shown, so nothing happens.
        val examId = step?.getExamId() ?: return
        dispatchUtilHandler.showProgress()
        examManager.assignPatientToExam(examId, patientId)
            .subscribe({
                dispatchUtilHandler.hideProgress()
                // If flowModel is null the id is not recorded, but the step is still told and the
                // flow still advances.
                flowModel?.add("patient_id", patientId)
                step?.onPatientAssigned(examId)
                next()
            }, { throwable ->
                dispatchUtilHandler.hideProgress()
                // On failure the flow does not advance, so the user stays on this screen, and only
                // the HTTP error code, if there is one, is logged.
                TytoLogger.e(TytoModule.TytoModuleGeneral, "AssignUnidentifiedExamToPatientPresenter.kt:assignExam() error: ${throwable.getTytoHttpErrorData()?.code}")
            })
            .also {
                // Each subscription here is registered with addDisposable.
                addDisposable(it)
            }
    }

    fun getRecentPatients(): List<PatientEntry> {
        return patientController.getRecentPatients()
    }

    fun findPatientBySearchString(searchString: String, isInstant: Boolean, searchAll: Boolean) {
        // An error is only logged, so the list shown before the search stays as it was.
        patientController.searchPatientsBySearchString(searchString, isInstant, searchAll)
            .subscribe({
                // The ?. call drops the results if no view is attached when they arrive.
                view?.showFilteredPatients(it)
            }, {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "AssignUnidentifiedExamToPatientPresenter.kt:findPatientBySearchString() error: ${it.getTytoHttpErrorData()?.code}")
            })
            .also {
                addDisposable(it)
            }
    }

    fun onLocationChanged(position: Int) {
        // position is passed through as given, with no range check here.
        patientController.setActiveLocation(position)
    }

    fun refreshRecentPatients() {
        dispatchUtilHandler.showProgress()
        patientController.refreshRecentPatients()
            .subscribe({
                // This runs in both the success and the error branch, so a newly added patient is
                // offered even when the refresh fails.
                handleRecentlyAddedPatient()
                dispatchUtilHandler.hideProgress()
                // Only a successful refresh asks the view to update its patient list.
                view?.updatePatientsList()
            }, {
                handleRecentlyAddedPatient()
                dispatchUtilHandler.hideProgress()
                TytoLogger.e(TytoModule.TytoModuleGeneral, "AssignUnidentifiedExamToPatientPresenter.kt:refreshRecentPatients() error: ${it.getTytoHttpErrorData()?.code}")
            })
            .also {
                addDisposable(it)
            }
    }

    fun addPatient() {
        step?.startAddPatientFlow()
    }

    /**
     * The contract the hosting screen must implement to receive headings, locations and patient
     * lists.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {

        fun setHeading(unidentifiedPatientNumber: Int)

        fun setAddPatientButtonVisibility(isAddPatientEnabled: Boolean)

        fun setLocations(locations: List<String>)

        fun setPatients(patients: List<PatientEntry>)

        fun updatePatientsList()

        fun showFilteredPatients(list: List<PatientEntry>)
    }
}
