/*
 * Decides, when a flow moves forward, whether an incoming online visit continues the flow, waits
 * on a user dialog, or is discarded. onEnter reads clinician name, visit id and patient id from
 * the active-visit map in the flow model, or from the notification map when that map is null or
 * empty, and looks the patient up in PatientManager. A join request goes straight on. Otherwise
 * the offline or academy exam state held in StateHolder picks the dialog, unless the user's
 * privileges skip confirmation. Each dialog answer ends in accept, which calls onNext, or in
 * decline, which aborts the visit and discards with success false.
 */
package com.torbevik.domain.visit.join

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.playSound
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep : DispatchStep() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var academyStepController: AcademyStepController

    /**
     * The step only runs when the flow moves forward, so stepping back never repeats these checks
     * or shows the dialog again.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection == FlowDirection.FORWARD
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A running conference takes precedence over any new visit, so the step discards with
        // success false before reading any visit data.
        if (stateHolder.isConferenceActive) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep.kt::onEnter() conference is active")
            model.add("success", false)
            onDiscard()
            return
        }

        val activeVisitData = model.get("FlowModelConsts_ACTIVE_VISIT_DATA") as Map<String, Any?>?
        val notificationData = model.get("FlowModelConsts_NOTIFICATION_DATA") as Map<String, Any?>?

        val clinicianName: String
        val visitId: Int
        val patientId: Int
        // Notification values are strings and are parsed here, so a visitId of "42" gives 42,
        // while a value that is not a number gives -1 through toIntOrNull.
        if (activeVisitData.isNullOrEmpty()) {
            clinicianName = notificationData?.safeExtract("clinicianName", "") ?: ""
            visitId = (notificationData?.safeExtract("visitId", "-1")?.toIntOrNull() ?: -1)
            patientId = (notificationData?.safeExtract("patientId", "-1")?.toIntOrNull() ?: -1)
        } else {
            clinicianName = activeVisitData?.safeExtract("clinicianName", "") ?: ""
            // Active-visit data stores the visit id under "id" rather than "visitId", and its ids
            // are read as Ints without parsing.
            visitId = activeVisitData?.safeExtract("id", -1) ?: -1
            patientId = activeVisitData?.safeExtract("patientId", -1) ?: -1
        }

        val patient = patientsManager.getPatient(patientId)
        // -1 marks a missing id. An empty clinician name, a missing visit id or an unknown patient
        // ends the step without any abort request.
        if (clinicianName.isEmpty() || visitId == -1 || patient == null) {
            model.add("success", false)
            onDiscard()
            return
        }

        // This check runs before the exam checks, so a join request continues even while an
        // offline exam is in progress.
        val isJoinRequest = notificationData?.safeExtract("IS_JOIN_REQUEST", "") == "true"
        if (isJoinRequest) {
            onNext()
            return
        }


        val cNoisyJoinVisitScreenShowedKey = "cNoisyJoinVisitScreenShowedKey"
        // When the noisy join screen was already shown, the dialog stays silent
        val isNoisyScreenShown = model.exists(cNoisyJoinVisitScreenShowedKey)

        if (stateHolder.isInOfflineExam()) {
            // The dispatched flag is raised before a dialog is shown and lowered again by accept
            // or decline, so it stays true while the dialog waits for an answer.
            stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, true)

            val dialogUrl = DialogUrlBuilder("tyto://dialog_join_online_while_in_offline") {
                title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING)
                message(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_EXISTING_EXAM_MESSAGE, patient.fullName)
                parameter("positive_button_text", R.string.KEY_JOIN)
                parameter("negative_button_text", R.string.KEY_CONTINUE_OFFLINE_EXAM)
                playRingtone(type = if (isNoisyScreenShown) RingtoneType.NONE else RingtoneType.TORBEVIK_SHORT)
                useVibro(type = if (isNoisyScreenShown) VibroType.NONE else VibroType.SHORT)
                priority("3")
            }

            // Only the positive button joins. Any other action declines and aborts the visit.
            dialogRegistry.show(dialogUrl) { action ->
                when (action) {
                    DialogStepAction.POSITIVE -> accept()
                    else -> decline(visitId)
                }
            }
            return
        } else if (stateHolder.isInAcademyOfflineExam()) {
            stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, true)

            val dialogUrl = DialogUrlBuilder("tyto://dialog_join_online_while_in_offline") {
                title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING)
                message(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_EXISTING_EXAM_MESSAGE, patient.fullName)
                parameter("positive_button_text", R.string.KEY_JOIN)
                parameter("negative_button_text", R.string.KEY_CONTINUE_OFFLINE_EXAM)
                playRingtone(type = if (isNoisyScreenShown) RingtoneType.NONE else RingtoneType.TORBEVIK_SHORT)
                useVibro(type = if (isNoisyScreenShown) VibroType.NONE else VibroType.SHORT)
                priority("3")
            }

            dialogRegistry.show(dialogUrl) { action ->
                when (action) {
                    DialogStepAction.POSITIVE -> academyStepController.exitAndContinueToOnlineVisit { accept() }
                    else -> decline(visitId)
                }
            }
            return
        } else if (settingsManager.getUserPrivileges().skipVisitStartConfirmation) {
            moveToOnlineVisit()
            return
        }

        stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, true)

        // The default dialog has only a join button. It is adjusted below when the event is
        // VISIT_CREATED.
        val dialogUrl = DialogUrlBuilder("tyto://waiting_room/join") {
            title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING)
            message(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_MESSAGE, patient.fullName)
            useVibro(type = if (isNoisyScreenShown) VibroType.NONE else VibroType.SHORT)
            playRingtone(type = if (isNoisyScreenShown) RingtoneType.NONE else RingtoneType.TORBEVIK_SHORT)
            parameter("positive_button_text", R.string.KEY_JOIN)
            priority("3")
        }

        val eventCode = notificationData?.safeExtract("EVENT_CODE", "") ?: ""
        if (eventCode == "VISIT_CREATED") {
            // If the user is already in the waiting room, the created-visit prompt is dropped: the
            // flag raised above is lowered again and the step discards with success false.
            if (stateHolder.isInWaitingRoom()) {
                stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, false)
                model.add("success", false)
                onDiscard()
                return
            }
            // A created visit gets its own title, a message naming the clinician and the patient's
            // long display name, and a decline button.
            dialogUrl
                .title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE_CREATED)
                .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING)
                .message(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_MESSAGE_CREATED, clinicianName, patient.longDisplayName)

            dialogUrl.negativeButton(R.string.KEY_DECLINE)
        }

        // Unlike the exam dialogs, only NEGATIVE declines here, so every other action joins.
        dialogRegistry.show(dialogUrl) { action ->
            when (action) {
                DialogStepAction.NEGATIVE -> decline(visitId)
                else -> accept()
            }
        }
    }

    /**
     * Plays a sound in place of a dialog, then follows the same accept path.
     */
    private fun moveToOnlineVisit() {
        playSound(TorbeVikApplication.instance, 2)
        accept()
    }

    private fun accept() {
        stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, false)
        onNext()
    }

    /**
     * onDiscard runs right after the abort request is made, whatever that request's outcome turns
     * out to be.
     */
    private fun decline(visitId: Int) {
        stateHolder.setState(StateKey.JoinOnlineWhileInOfflineDialogDispatched, false)
        abortVisit(visitId)
        model.add("success", false)
        onDiscard()
    }

    private fun abortVisit(visitId: Int) {
        if (visitId == -1) return
        TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep.kt::abortVisit() ABORTING VISIT $visitId")
        // The visit is marked ABORTED. On success the notifications are refreshed and that result
        // is ignored. A failed status update is only logged.
        visitRepository
            .updatePatientVisitStatus(visitId, "ABORTED", "")
            .subscribe({
                onlineSessionManager.updateNotifications()
                    .subscribe({}, {})
            }, { error ->
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "CheckIfOfflineExamIsInProgressOrTryToJoinOnlineStep.kt::abortVisit() status update failed for visit $visitId: ${error.message}")
            })
    }
}
