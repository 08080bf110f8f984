/*
 * Drives the start of a visit for one patient. An id is checked against PatientManager, then
 * permission and disclaimer dialogs are dispatched as URLs, and seeDoctor asks for the patient's
 * active visit. A visit that is still current is stored and offered for resume, and the user's
 * answer returns through resumeVisit or skipResume; otherwise the route for the exam type is
 * opened. The selected id, exam type, creator role and stored visit data are shared across these
 * calls, so enter or startSession must select the patient before seeDoctor, and startSession sets
 * the type the routing uses.
 */
package com.torbevik.domain.online.start

import com.torbevik.R
import com.torbevik.core.extensions.getPassedTime
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

internal class StartSessionControllerImpl(
    private val dispatcher: IActionDispatcher,
    private val patientManager: PatientManager,
    private val onlineSessionManager: OnlineSessionManager,
    private val stateHolder: StateHolder,
    private val flowManager: FlowManager,
    private val deviceManager: DeviceManager
) : StartSessionController {

    /**
     * Holds -1 until setPatient finds a patient, and setPatient writes -1 again when the lookup
     * fails.
     */
    private var selectedPatientId: Int = -1
    /**
     * Defaults to ONLINE until startSession sets it, so a seeDoctor call without a prior
     * startSession routes as ONLINE.
     */
    private var type: ExamType = ExamType.ONLINE
    /**
     * Overwritten on each successful active-visit response in seeDoctor but not on the error path,
     * so a value from an earlier response can remain.
     */
    private var createdByRole = ""
    /**
     * Kept between checkVisit offering the resume dialog and the user's answer, with null values
     * dropped; resetPendingVisit empties it.
     */
    private var activeVisitData: Map<String, Any> = emptyMap()

    /**
     * setPatient registers this object with StateHolder as the visit notification handler, and the
     * public resumeVisit delegates to it too.
     */
    private val notificationHandler =
        object : VisitNotificationHandlerBase(
            dispatcher,
            onlineSessionManager,
            stateHolder,
            flowManager,
            patientManager
        ) {
            // PENDING leads to the waiting room and every other status to the conference session,
            // wrapped in a permission request whose fail branch opens the permissions dialog.
            // Returns early without clearing the stored data when getVisit yields null after the
            // update.
            override fun resumeVisit(data: Map<String, Any?>) {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::resumeVisit()")
                onlineSessionManager.updateLocalVisitFromData(data)
                val visit = onlineSessionManager.getVisit() ?: return

                // Only sets the flag to true; a non-training visit leaves whatever value
                // StateHolder already holds.
                if (visit.isTraining) {
                    stateHolder.setState(StateKey.IsTrainingFlow, true)
                }

                // Runs before any route is dispatched, so a clinician-created visit sends its
                // ACCEPTED request even if the user then cancels the permission or device dialog.
                acceptVisit()
                var actionUrl = ""
                var isSession = false
                if (visit.status == "PENDING") {
                    actionUrl = RouteUrlBuilder("tyto://waiting_room") {
                        parameter("patient_id", visit.patientId)
                        parameter("clinician_id", visit.clinicianId)
                    }.prepare()
                } else {
                    actionUrl = RouteUrlBuilder("tyto://conference_session") {
                        parameter("patient_id", visit.patientId)
                        parameter("clinician_id", visit.clinicianId)
                    }.prepare()
                    isSession = true
                }
                // Without a connected device the user is asked before joining the conference
                if (isSession && !deviceManager.isDeviceConnected) {
                    actionUrl = DialogUrlBuilder("tyto://start_session/online_session") {
                        title(R.string.TYTO_DEVICE_DISCONNECTED)
                        message(R.string.msg_online_no_device)
                        negativeButton(R.string.KEY_CANCEL) { "tyto://conference_session/abort/accept" }
                        positiveButton(R.string.KEY_CONTINUE) { actionUrl }
                    }.prepare()
                }

                val statusDialogUrl = DialogUrlBuilder("tyto://general/status") {
                    message(R.string.msg_not_enough_permissions)
                    title(R.string.not_enough_permissions)
                    negativeButton(R.string.KEY_CANCEL)
                    positiveButton(R.string.KEY_OK) { "tyto://settings/application_details_settings" }
                    asCancelable()
                }.prepare()
                val permissionAction = RouteUrlBuilder("tyto://request_permition")
                    .urlParameter("action", actionUrl)
                    .urlParameter("fail", statusDialogUrl)
                    .prepare()
                dispatcher.dispatchUrl(permissionAction)
                // After this, a resumeVisit call with no new checkVisit in between hands the
                // handler an empty map.
                resetPendingVisit()
            }
        }

    /**
     * Nothing is dispatched when the patient is found; only an unknown id sends the user to the
     * main route.
     */
    override fun enter(patientId: Int) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::enter()")
        if (!setPatient(patientId)) {
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    /**
     * Looked up again on every read, so it follows selectedPatientId and is null whenever
     * PatientManager has no patient for it.
     */
    override val selectedPatient: PatientEntry?
        get() {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::getSelectedPatient()")
            val patient = patientManager.getPatient(selectedPatientId) ?: return null
            return patient.toPatientEntry()
        }

    /**
     * Returns silently for an unknown patient. Otherwise stores the exam type and dispatches a
     * permission request whose action is the disclaimer dialog leading to see_doctor.
     */
    override fun startSession(patientId: Int, type: ExamType) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::startOnlineSession()")
        if (!setPatient(patientId)) {
            return
        }
        this.type = type
        // Read once into a local because each access of the getter queries PatientManager; a null
        // patient gives the title an empty name.
        val selectedPatient = selectedPatient

        val actionUrl = DialogUrlBuilder("tyto://start_session/online_session") {
            val patientName = selectedPatient?.fullName ?: ""
            title(R.string.SEE_CLINICIAN_TITLE, patientName)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_SEE_CLINICIAN)
            message(R.string.msg_medical_disclaimer)
            negativeButton(R.string.KEY_CANCEL)
            positiveButton(R.string.ACCEPT_AND_CONTINUE) { "tyto://start_session/online_session/see_doctor" }
            playSound()
        }.prepare()

        val statusDialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.not_enough_permissions)
            message(R.string.msg_not_enough_permissions)
            negativeButton(R.string.KEY_CANCEL)
            positiveButton(R.string.KEY_OK) { "tyto://settings/application_details_settings" }
            asCancelable()
        }.prepare()
        val permissionAction = RouteUrlBuilder("tyto://request_permition") {
            urlParameter("action", actionUrl)
            urlParameter("fail", statusDialogUrl)
        }.prepare()
        dispatcher.dispatchUrl(permissionAction)
    }

    /**
     * The result of setPatient is ignored: the main route is dispatched either way, and only the
     * selected id and handler registration change.
     */
    override fun goBack(patientId: Int) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::goBack()")
        setPatient(patientId)
        dispatcher.dispatchUrl("tyto://main")
    }

    /**
     * Stops the progress dialog in both callbacks. On success it stores the creator role and lets
     * checkVisit choose between resume and routing; on error HISTORY and any other type fall to
     * the online preparation route, unlike goToClinicians, which sends HISTORY to patient history.
     */
    override fun seeDoctor() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::seeDoctor()")
        // The error callback routes with this copy, while checkVisit's goToClinicians reads
        // selectedPatientId when it runs, which may differ if another patient is selected before
        // the response.
        val patientId = selectedPatientId
        if (patientId.isNotValidTytoServerId()) return

        dispatcher.dispatchUrl(DialogUrlBuilder("tyto://general/progress") {
            message(R.string.start_session_controller_loading_clinician_list)
        }.prepare())

        val activeVisitSubscription = onlineSessionManager.getActiveVisit(patientId)
        activeVisitSubscription.subscribe(
            { data ->
                dispatcher.dispatchUrl("tyto://general/stop_last")
                // An absent role falls back to an empty one, which never matches CLINICIAN in
                // acceptVisit.
                createdByRole = data.safeExtract<String, Any?, String>("createdByRole") ?: ""
                checkVisit(data)
            },
            { _ ->
                dispatcher.dispatchUrl("tyto://general/stop_last")
                val url = when (type) {
                    ExamType.ONLINE -> RouteUrlBuilder("tyto://exam_prepare_online") {
                        parameter("patient_id", patientId)
                    }.prepare()

                    ExamType.OFFLINE -> RouteUrlBuilder("tyto://exam_prepare_offline") {
                        parameter("patient_id", patientId)
                    }.prepare()

                    else -> RouteUrlBuilder("tyto://exam_prepare_online") {
                        parameter("patient_id", patientId)
                    }.prepare()
                }
                dispatcher.dispatchUrl(url)
            })
    }

    /**
     * Needs no selected patient, since the title then uses an empty name, and unlike startSession
     * it dispatches the dialog with no permission request around it.
     */
    override fun startExternalExam() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::startExternalExam()")
        val selectedPatient = selectedPatient

        val actionUrl = DialogUrlBuilder("tyto://start_session/online_session") {
            val patientName = selectedPatient?.fullName ?: ""
            title(R.string.START_EXAM, patientName)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_START_EXAM)
            message(R.string.msg_medical_disclaimer)
            negativeButton(R.string.KEY_NO)
            positiveButton(R.string.KEY_YES) { "tyto://offline_exam_navigation" }
            playSound()
        }.prepare()

        dispatcher.dispatchUrl(actionUrl)
    }

    /**
     * Dispatches nothing; the resume offer is only forgotten.
     */
    override fun skipResume() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::skipResume()")
        resetPendingVisit()
    }

    /**
     * Receives whatever checkVisit stored, or an empty map after skipResume or an earlier resume.
     */
    override fun resumeVisit() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::resumeVisit()")
        notificationHandler.resumeVisit(activeVisitData)
    }

    /**
     * Stores the id and registers the handler when the patient is found, otherwise writes -1 and
     * unregisters it. Returns whether the stored id passes isValidTytoServerId, so a found patient
     * whose id fails that check is still selected yet yields false.
     */
    private fun setPatient(patientId: Int): Boolean {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::setPatient()")
        if (patientManager.getPatient(patientId) != null) {
            stateHolder.setVisitNotificationHandler(notificationHandler)
            selectedPatientId = patientId
        } else {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "StartSessionControllerImpl::setPatient() Can not continue with invalid Patient id"
            )
            selectedPatientId = -1
            stateHolder.setVisitNotificationHandler(null)
        }
        return selectedPatientId.isValidTytoServerId()
    }

    private fun resetPendingVisit() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::resetPendingVisit()")
        activeVisitData = emptyMap()
    }

    /**
     * Routes to the clinicians for the current type when the data is empty, when the visit is
     * ACTIVE with onlineStatus ENDED, or when it is too old; any other visit is stored and offered
     * for resume.
     */
    private fun checkVisit(data: Map<String, Any?>) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::checkVisit()")
        if (data.isEmpty()) {
            goToClinicians()
            return
        }
        val status: String = data.safeExtract("status") ?: ""
        val onlineStatus: String = data.safeExtract("onlineStatus") ?: ""
        if (status == "ACTIVE" && onlineStatus == "ENDED") {
            goToClinicians()
            return
        }

        // Visits scheduled longer ago than the waiting limit are not offered for resume
        val scheduledDate: String = data.safeExtract("scheduledDate") ?: ""
        // An absent or empty date skips the age check, so such a visit is offered for resume once
        // the status checks pass.
        if (scheduledDate.isNotEmpty()) {
            val passedTime = scheduledDate.toTytoServerDate().time.getPassedTime()
            // A passedTime of 1000000 exceeds 900000 and routes away; exactly 900000 is still
            // offered, as the comparison is strict.
            if (passedTime > cVisitMaxWaitingTimeMillis) {
                goToClinicians()
                return
            }
        }

        // Null values are removed to fit the non-null map type; resumeVisit later passes this map
        // to a parameter typed Map<String, Any?>.
        activeVisitData = data.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        val dialogBuilder = DialogUrlBuilder("tyto://general/status")
            .negativeButton(R.string.KEY_NO) { "tyto://start_session/online_session/resume_visit/decline" }
            .positiveButton(R.string.KEY_YES) { "tyto://start_session/online_session/resume_visit/accept" }
            .playSound()
        // Any other status, an empty one included, gets the active-visit title.
        if (status == "PENDING") {
            dialogBuilder.title(R.string.RESUME_VISIT_PENDING)
        } else {
            dialogBuilder.title(R.string.RESUME_VISIT_ACTIVE)
        }
        dispatcher.dispatchUrl(dialogBuilder.prepare())
    }

    /**
     * Reads selectedPatientId at call time and HISTORY gets its own route here, unlike the error
     * path in seeDoctor.
     */
    private fun goToClinicians() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "StartSessionControllerImpl::goToClinicians")
        val builder = when (type) {
            ExamType.ONLINE -> RouteUrlBuilder("tyto://exam_prepare_online")
            ExamType.OFFLINE -> RouteUrlBuilder("tyto://exam_prepare_offline")
            ExamType.HISTORY -> RouteUrlBuilder("tyto://exam_patient_history")
            else -> RouteUrlBuilder("tyto://exam_prepare_online")
        }
        builder.parameter("patient_id", selectedPatientId)
        val url = builder.prepare()
        dispatcher.dispatchUrl(url)
    }

    /**
     * Both subscribe callbacks are empty, so neither the result nor a failure of the status update
     * changes anything here.
     */
    private fun acceptVisit() {
        TytoLogger.d(
            TytoModule.TytoModuleOnlineVisit,
            "StartSessionControllerImpl::acceptVisit() createdByRole $createdByRole"
        )
        if (createdByRole == "CLINICIAN") {
            TytoLogger.d(
                TytoModule.TytoModuleOnlineVisit,
                "StartSessionControllerImpl::acceptVisit() sending ACCEPTED status with consentDate "
            )

            val updateStatusCall = onlineSessionManager.updatePatientStatus("ACCEPTED", "")
            updateStatusCall.subscribe(
                { },
                { }
            )
        }
    }

    companion object {
        /**
         * checkVisit compares the time passed since the scheduled date against this limit, with
         * the comparison strictly greater.
         */
        private const val cVisitMaxWaitingTimeMillis = 900000
    }
}
