/*
 * Decides, when the flow enters this step, whether to ask the user to confirm joining a visit for
 * the patient whose id is in the model, or to skip the step. It discards when the patient is
 * unknown or the ringer screen is open. Otherwise it reads the user's notifications for that
 * patient's active and pending visits and combines them with the transferred-visit flag and the
 * patient-search privilege. When the dialog is warranted, showUserNotification builds a status
 * dialog whose text, analytics names and ringtone depend on those flags. The user's answer then
 * either advances or discards the flow.
 */
package com.torbevik.domain.visit.join

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class JoinActiveVisitConfirmationStep : DispatchStep() {

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A missing patient_id falls back to -1; the step discards whenever getPatient returns
        // null for the id it is given.
        val patientId: Int = model["patient_id", -1]
        val patient: Patient? = patientsManager.getPatient(patientId)
        if (patient == null) {
            onDiscard()
            return
        }
        // An open ringer screen ends the step here, before any notifications are read or any
        // dialog is shown.
        if (serviceController.isRingerScreenOpen()) {
            //Checks that ringer is really working
            onDiscard()
            return
        }
        var hasActiveVisits = false
        var hasPendingVisits = false
        val userNotifications =
            settingsManager.getUserNotifications()
        // A null notification list is treated as empty, which leaves both flags false. Only the
        // first entry whose id equals the patient id counts, because the break stops the loop
        // there.
        for (userNotification in userNotifications.orEmpty()) {
            if (userNotification.id == patientId) {
                //Checks if already has other visit running, if yes shows notification dialog
                hasActiveVisits = userNotification.visits.active.isNotEmpty()
                hasPendingVisits = userNotification.visits.pending.isNotEmpty()
                break
            }
        }

        val isTransferredVisit: Boolean =
            model["FlowModelConsts_VISIT_IS_VISIT_TRANSFERED"] ?: false
        // The step discards unless the patient has active or pending visits, or the visit is
        // transferred and the privileges allow patient search. Example: no visits, transferred,
        // usePatientSearch false gives a discard; the same case with usePatientSearch true shows
        // the dialog.
        if (!hasActiveVisits && !hasPendingVisits &&
            (!settingsManager.getUserPrivileges()
                .usePatientSearch || !isTransferredVisit)
        ) {
            onDiscard()
            return
        }
        showUserNotification(patient, hasActiveVisits, hasPendingVisits)
    }

    private fun showUserNotification(
        patient: Patient,
        hasActiveVisits: Boolean,
        hasPendingVisits: Boolean
    ) {
        val isTransferredVisit: Boolean =
            model["FlowModelConsts_VISIT_IS_VISIT_TRANSFERED"] ?: false
        val clinicianName: String = model["FlowModelConsts_CLINICIAN_NAME", ""]
        val isRoomingTransfer: Boolean = model["FlowModelConsts_KEY_IS_ROOMING_TRANSFER"] ?: false
        // This flag is written before the dialog appears, so it stays in the model whichever
        // button the user picks.
        model.add("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW", true)
        dialogRegistry.show(DialogUrlBuilder("tyto://general/status") {
            // Transferred visits show either the rooming message or a title with the clinician
            // name, and always play the notification sound. Other visits show the patient's full
            // name.
            if (isTransferredVisit) {
                if (isRoomingTransfer) {
                    analyticsDialogInfo(AnalyticsScreenNames.ROOMING_MESSAGE)
                    title(R.string.ROOMING_MSG_TITLE)
                    message(R.string.ROOMING_MSG_SUBTITLE)
                } else {
                    analyticsDialogInfo(AnalyticsScreenNames.RESUME_VISIT_PENDING_CLINICIAN_NAME)
                    title(R.string.RESUME_VISIT_PENDING_CLINICIAN_NAME, clinicianName)
                }
                positiveButton(R.string.KEY_OK)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                priority("3")
                playRingtone(RingtoneType.NOTIFICATION_SOUND)
            } else {
                title(R.string.TITLE_VISIT_WAITING, patient.fullName)
                message(R.string.MESSAGE_VISIT_WAITING)
                positiveButton(R.string.KEY_OK)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                priority("3")
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_VISIT_WAITING)
                // Pending-only visits play the short notification sound; any active visit switches
                // to the long ringtone.
                if (!hasActiveVisits)
                    playRingtone(RingtoneType.NOTIFICATION_SOUND)

                else
                    playRingtone(RingtoneType.TORBEVIK_LONG)
            }
        }) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // A positive action advances the flow; every other action, including a negative
                // one, discards it.
                onNext()
            } else {
                onDiscard()
            }
        }
    }

    /**
     * The step takes part only when the flow moves forward, so navigating back skips it.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

}
