/*
 * Asks, when moving forward, whether the user wants to view the clinician's note for the visit
 * selected in patient history. It reads that visit from the flow model and resolves a display name
 * for its patient, first from the local manager and otherwise through a repository request.
 * Accepting the dialog moves next, while declining sets FlowModelConsts_NOTES_WERE_SKIPPED to true
 * and skips. Every skip, including the one for an unusable patient id, goes through the overridden
 * onSkip, which may first reset the pro return url.
 */
package com.torbevik.flows.steps.first

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Visit
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

/**
 * For the selected history visit,
 * The step will ask the user if he wants to see the clinician's note.
 */
class AskToShowNewNoteStep : DispatchStep() {

    @Inject
    lateinit var visitNotesManager: VisitNotificationNotesManager

    @Inject
    lateinit var patientRepository: PatientRepository

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var flowManager: FlowManager

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The flag is reset to false on each entry so a value from an earlier pass does not carry
        // over. Only the declining dialog path sets it true.
        model.add("FlowModelConsts_NOTES_WERE_SKIPPED", false)
        val visit = model.get("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT") as Visit?
        val patientId = visit?.patientId ?: -1
        if (patientId.isNotValidTytoServerId()) {
            onSkip()
            return
        }
        val patient = patientsManager.getPatient(patientId)
        if (patient != null) {
            // The long display name is preferred, and the full name is used only when it is empty.
            // The fetched path below applies the same rule.
            val patientName = if (patient.longDisplayName.isNotEmpty()) {
                patient.longDisplayName
            } else {
                patient.fullName
            }
            showNoteDialog(patientName)
            return
        }
        // Progress is shown before the request and hidden first thing in both callbacks, so
        // success and failure both clear it.
        showProgress(dispatcher)
        // The subscription is handed to addDisposable rather than kept in a field of this step.
        addDisposable(
            patientRepository.getPatientById(patientId)
            .subscribe(
            { patient ->
                hideProgress(dispatcher)
                TytoLogger.d(TytoModule.TytoModuleGeneral, "AskToShowNewNoteStep - getPatientById successCallback")

                // The fetched patient is stored for later lookups. Here longDisplayName is used,
                // falling back to the full name when it is empty.
                dataStore.addPatient(patient)
                showNoteDialog(patient.longDisplayName.ifEmpty { patient.fullName })
            },
            { error ->
                hideProgress(dispatcher)

                val tytoHttpError = error.getTytoHttpErrorData()
                // The error code is preferred, then the message, and an empty string is logged
                // when neither exists.
                val errorMessage = tytoHttpError?.code ?: tytoHttpError?.message ?: ""
                TytoLogger.e(TytoModule.TytoModuleGeneral, "AskToShowNewNoteStep - getPatientById failCallback $errorMessage")

                // On failure the dialog still appears, with an empty name in its title, so the
                // user can still choose to see the note.
                showNoteDialog("")
            },
            )
        )
    }

    /**
     * Users whose privileges enable patient search get setProReturnUrlToWhatToDoScreen(false)
     * before the base skip runs. This happens on every skip path of this step.
     */
    override fun onSkip() {
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            settingsManager.setProReturnUrlToWhatToDoScreen(false)
        }
        super.onSkip()
    }

    private fun showNoteDialog(patientName: String) {
        val dialogUrl = DialogUrlBuilder("tyto://visit/note") {
            title(R.string.VISIT_NOTIFICATION_LISTENER_CLINICIAN_REPLIED_TITLE, patientName)
            message(R.string.VISIT_NOTIFICATION_LISTENER_CLINICIAN_REPLIED_MESSAGE)
            parameter("positive_button_text", R.string.note_dialog_positive_button_text.toString())
            parameter("negative_button_text", R.string.note_dialog_negative_button_text.toString())
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_VISIT_NOTIFICATION_LISTENER_CLINICIAN_REPLIED)
            priority(3.toString())
        }

        // Only the positive action counts as accepting. Any other action is treated as declining,
        // marks the notes as skipped, and skips.
        dialogRegistry.show(dialogUrl) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onNext()
                return@show
            }
            model.add("FlowModelConsts_NOTES_WERE_SKIPPED", true)
            onSkip()
        }
    }
}
