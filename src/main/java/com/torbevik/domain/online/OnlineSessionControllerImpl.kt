/*
 * Runs the patient side of an online visit for the visit held by OnlineSessionManager. enter()
 * checks the patient and clinician against that visit, marks the conference active, and registers
 * device, checkup, network and app-background listeners under the shared MY_KEY. After that,
 * status maps from listenToVisitStatus and data-channel strings fed to the reactor keep the cached
 * Visit, the network-mode state and the connection-lost dialog up to date. The same inputs route
 * the visit into end, transfer, reassignment or cancel handling. Those paths call
 * stopListeningToStatus or run post-visit flows (survey, summaries), and most of them end in
 * resetData, which clears the per-visit state.
 */
package com.torbevik.domain.online

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.toNetworkModeBits
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceMessageReactor
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.device.IDeviceMessageReactor
import com.torbevik.domain.device.JsonRpc
import com.torbevik.domain.device.messageHandlers.DeviceMessageHandler
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames.END_EXAM
import com.torbevik.domain.generated.AnalyticsActionNames.TRY_AGAIN
import com.torbevik.domain.generated.AnalyticsExtraParamNames.SAME_PATIENT
import com.torbevik.domain.generated.AnalyticsScreenNames.DIALOG_APPOINTMENT_COMPLETED
import com.torbevik.domain.generated.AnalyticsScreenNames.DIALOG_APPOINTMENT_COULDNT_BEGIN_EXAM
import com.torbevik.domain.generated.AnalyticsScreenNames.DIALOG_CONNECTION_TO_CLINICIAN_LOST
import com.torbevik.domain.generated.AnalyticsScreenNames.DIALOG_PATIENT_END_VISIT
import com.torbevik.domain.generated.PatientOnlineFlowActionNames
import com.torbevik.domain.models.CSActiveExamType
import com.torbevik.domain.models.NetworkModeState
import com.torbevik.domain.models.NetworkModel
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PhoneState
import com.torbevik.domain.models.RemotePeerState
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.assistingClinicianId
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.models.toVisitEntry
import com.torbevik.domain.models.toVisitStatusType
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepStub
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isNegative
import com.torbevik.flows.steps.isPositive
import com.torbevik.flows.steps.online.PostVisitSummaryStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.logs.TytoModule.TytoPatientStatus
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.anyCheckupDone
import com.torbevik.ui.device.toServerStr
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder

import io.reactivex.Single

/**
 * Most state lives in the private vars below and in the Visit owned by onlineSessionManager. This
 * class writes status fields and network flags into that Visit, so both must stay in step.
 */
class OnlineSessionControllerImpl(
    private val patientManager: PatientManager,
    private val stateHolder: StateHolder,
    private val dispatcher: IActionDispatcher,
    private val onlineSessionManager: OnlineSessionManager,
    private val flowManager: FlowManager,
    private val settingsManager: SettingsManager,
    private val checkupManager: CheckupManager,
    private val serviceController: ServiceController,
    private val deviceManager: DeviceManager,
    private val networkLatencyManager: NetworkLatencyManager,
    private val patientStatusHolder: PatientStatusHolder,
    private val csDataChannelController: OnlineSessionCsDataChannelController,
    private val callParticipantManager: TytoCallParticipantManager,
    private val dialogRegistry: DialogStepRegistry,
    private val dispatchUtilHandler: DispatchUtilHandler,
) : OnlineSessionController {

    /**
     * Last CS video mute result computed by the CLINICIAN_STATION_STATUS handler.
     * updateNetworkConfiguration reads it so that a CS video enable from the server cannot
     * override a mute reported by the data channel.
     */
    private var isCsVideoMuted = false
    /**
     * Receives the network mode as an Int bit set built from lastNetworkModeState by
     * toNetworkModeBits. It stays null until listenForNetworkModeStatus is called, and nothing in
     * this class clears it.
     */
    private var networkModeResponder: ((Int) -> Unit)? = null
    /**
     * While true, connectionLost returns without showing the dialog. processVisitStatusConference
     * still clears isNeedToShowConnectionLostDialog during that time, so resumeConnectionLostPopup
     * has to set it back.
     */
    private var shouldPauseConnectionLostPopup = false
    /**
     * Receives TD connectivity changes forwarded from networkLatencyManager. It is set and primed
     * by startListenToTdConnectivityStatus and nulled by stopListeningToStatus.
     */
    private var tdNetworkStatusResponder: ((TdNetworkMode) -> Unit)? = null
    /**
     * Number of visit status maps processed since the last reset. Until CS has connected, the
     * connection-lost check needs more than three of them, so early status updates taken before
     * the call is set up cannot raise the dialog.
     */
    private var visitStatusReceivedCount = 0
    /**
     * Receives visit status data and status-type alerts. It must be notified before
     * stopListeningToStatus runs, because that method nulls it.
     */
    private var visitStatusResponder: VisitStatusListener? = null
    /**
     * Becomes true on the first CONNECTED conference state and then stays true until
     * stopListeningToStatus or resetData clears it. Once true, the connection-lost check no longer
     * waits for the status count threshold.
     */
    private var wasCsConnected = false

    //Data
    private var isNeedToShowDeviceNotAvailableDialog = true
    /**
     * One-shot latch for the connection-lost dialog. It is cleared after a lost status and
     * re-armed by any status that is not lost, by waitConnectionClicked, by
     * resumeConnectionLostPopup and by startListenToVisitStatus.
     */
    private var isNeedToShowConnectionLostDialog = true
    /**
     * One mutable object shared by the data-channel handler and updateNetworkConfiguration. Each
     * of them changes only some of its fields and then sends the whole state through
     * respondNetworkModeStatus.
     */
    private var lastNetworkModeState = NetworkModeState()
    /**
     * Server id of the patient accepted by enter(). The value -1 means none; resetData sets it
     * back to -1.
     */
    private var selectedPatientId = -1
    /**
     * Starts as FREE. onChangedPhoneState updates it, and the patient-status mapping reads it when
     * the app moves between background and foreground.
     */
    private var currentPhoneState: PhoneState = PhoneState.FREE
    /**
     * Starts as DISCONNECTED and is kept by updateConferenceState. The connection-lost check only
     * fires while it is DISCONNECTED.
     */
    private var conferenceState: RemotePeerState = RemotePeerState.DISCONNECTED

    /**
     * Holds the three handlers registered in setupConferenceHandlers from init. postConferenceData
     * hands raw strings to it.
     */
    private val reactor: IDeviceMessageReactor = DeviceMessageReactor()
    /**
     * Installed on stateHolder by enter() and removed by stopAllOnlineRelatedProcessing. It reuses
     * the base class handling but turns most visit notifications into no-ops while this controller
     * owns the visit.
     */
    private val notificationHandler = object : VisitNotificationHandlerBase(
        dispatcher,
        onlineSessionManager,
        stateHolder,
        flowManager,
        patientManager
    ) {
        // Disabling the handler also tears down every listener this controller registered, through
        // stopListeningToStatus.
        override fun disable() {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::disable() stopListeningToStatus"
            )
            stopListeningToStatus()
        }

        // Returning an empty route means the base class is not given a destination screen after a
        // cancel. Whether it then navigates at all is left to the base class.
        override fun routeAfterVisitCancelled(visitId: Int) = ""
        // While a conference is active, cancel and complete notifications are not acted on here.
        // Those statuses are then handled by processVisitStatusConference instead.
        override fun handleVisitCancelOrCompleted(data: Map<String, String>) {
            if (!stateHolder.isConferenceActive) {
                super.handleVisitCancelOrCompleted(data)
            }
        }

        // Reassignment, priority, start and status-change notifications are ignored.
        // handleVisitStart returning false reports that the start was not handled.
        override fun handleVisitReassigned(data: Map<String, String>) {}
        override fun handleVisitPriorityUpdated() {}
        override fun handleVisitStart(data: Map<String, String>) = false
        override fun handleVisitStatusChanged(visitId: Int) {}
    }

    //Service
    private val serviceObserver = { isBackground: Boolean ->
        if (isBackground) {
            // In the background the patient status becomes BACKGROUND, or ON_A_PHONE_CALL during a
            // call. Returning to the foreground runs checkPhoneState, which maps FREE to
            // AVAILABLE.
            goToBackgroundState()
        } else {
            checkPhoneState()
        }
    }

    /**
     * The handlers are registered once for each instance, so they survive every enter and reset
     * cycle. The network state is also set to its defaults here.
     */
    init {
        setupConferenceHandlers()
        setDefaultNetworkModeState()
    }

    /**
     * Entry point for a visit. If there is no current visit it returns after resetting only the
     * network mode state. onAttachExamToVisit is called with the device exam id that the user
     * chose to submit and attach.
     */
    override fun enter(
        patientId: Int,
        clinicianId: Int,
        onAttachExamToVisit: (examId: Int) -> Unit
    ) {
        // Each entry starts from all video enabled and slow network mode off, whatever the
        // previous visit left behind.
        setDefaultNetworkModeState()
        // No visit means nothing else is touched: no listeners, no conference flag and no patient
        // change.
        val visit = onlineSessionManager.getVisit() ?: return
        isCsVideoMuted = false

        // The patient must exist locally, have a valid server id and match visit.patientId.
        // Otherwise the visit data is reset and the app is sent to the main route.
        val patient = patientManager.getPatient(patientId)
        if (patientId.isNotValidTytoServerId() || (patient == null) || (visit.patientId != patientId)) {
            //invalid state of patient
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::enter() Can not continue with invalid Patient id"
            )
            resetData()
            dispatcher.dispatchUrl("tyto://main")
            return
        }

        // From here the patient is accepted, and later lookups such as getSelectedPatient and the
        // post-visit flows use this id.
        selectedPatientId = patientId
        // A clinician mismatch is only logged and entry continues. Unlike the patient check, it
        // does not stop the visit.
        if (clinicianId.isNotValidTytoServerId() || (visit.clinicianId != clinicianId)) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::enter() Invalid Clinician id: " + clinicianId + ", " + visit.clinicianId
            )
        }

        // Marking the conference active also makes notificationHandler skip its own cancel and
        // complete handling.
        stateHolder.isConferenceActive = true
        stateHolder.setVisitNotificationHandler(notificationHandler)

        // Read once at entry and captured by every listener below, so these listeners keep
        // comparing against this id for the rest of the visit. The value -1 means there is no
        // active exam.
        val activeExamId = onlineSessionManager.getActiveExam()?.serverId ?: -1
        checkupManager.setPatientId(patientId)
        serviceController.addObserver(serviceObserver)
        // Re-armed on every entry so that the device busy dialog can show once for this visit.
        isNeedToShowDeviceNotAvailableDialog = true

        //--- Share recent exams addition
        // Second group listener
        deviceManager.addDeviceStateListener("SecondGroupStateListener", { state ->
            if (state == DeviceState.CONNECTED) {
                // Each reconnect of the device re-arms the busy dialog for the happy path.
                isNeedToShowDeviceNotAvailableDialog = true

                // This listener only starts the exam when share recent exams is off. When it is
                // on, exam start is left entirely to the checkup status listener below.
                if (!settingsManager.getUserParams().enableShareRecentExamsVisitFlow) {
                    if (serviceController.isInOnlineSession()) {
                        // The visit is looked up again here, so a visit reset after entry stops
                        // the start. The outer visit captured at entry is not used.
                        val visit = onlineSessionManager.getVisit() ?: return@addDeviceStateListener

                        // The same guard as in startDeviceOnlineExam: app in the foreground,
                        // status not COMPLETED or CANCELLED, and online status not ENDED.
                        if (!serviceController.isInBackground() &&
                            visit.status != "COMPLETED" &&
                            visit.status != "CANCELLED" &&
                            visit.onlineStatus != "ENDED"
                        ) {
                            deviceManager.startOnlineExam(
                                patient.internalId,
                                visit.serverId,
                                visit.dataSessionId,
                                activeExamId,
                                patient
                            )
                        }
                    }
                }
            }
        })

        // Network state listener
        networkLatencyManager.addTdConnectivityStatusListener(
            MY_KEY
        ) { networkModel: TdNetworkMode ->
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::enter() DeviceStateListener DeviceConnectionQuality - $networkModel"
            )
            // Forwards to the current responder only. A change that arrives before
            // listenForTdConnectivityStatus, or after the responder is cleared, is dropped.
            tdNetworkStatusResponder?.invoke(networkModel) ?: Unit
        }

        //--- Share recent exams addition status listener
        var examIdRef = -1
        // examIdRef and popupShown are locals of this enter call. They are captured and shared by
        // the checkup listener and the popup callbacks, and are not reset by resetData.
        var popupShown = false

        // Local alias used inside the popup callback. It calls startDeviceOnlineExam with the
        // given exam id.
        fun startDeviceOnlineExamLocal(patient: Patient, examId: Int) = startDeviceOnlineExam(patient, examId)

        // Shows the couldn't begin exam dialog for the foreign exam described by status. The
        // title, message and analytics flag depend on whether that exam belongs to this patient.
        fun showDeviceUnavailablePopup(status: CheckupStatus, patient: Patient) {
            dialogRegistry.show(
                DialogUrlBuilder("tyto://general/status") {
                    analyticsDialogInfo(DIALOG_APPOINTMENT_COULDNT_BEGIN_EXAM)
                    analyticsPositiveButtonActionName(END_EXAM)
                    analyticsNegativeButtonActionName(TRY_AGAIN)
                    // status.patientId is compared with the local internalId, not with the server
                    // id that enter() validated.
                    if (status.patientId == patient.internalId) {
                        title(R.string.APPOINTMENT_COULDNT_BEGIN_SAME_PATIENT_EXAM_TITLE)
                        message(R.string.APPOINTMENT_COULDNT_BEGIN_SAME_PATIENT_EXAM_MESSAGE)
                        analyticsDialogExtraParams(
                            mapOf(SAME_PATIENT to "true")
                        )
                    } else { // Different patient
                        title(R.string.APPOINTMENT_COULDNT_BEGIN_EXAM_TITLE)
                        message(R.string.APPOINTMENT_COULDNT_BEGIN_EXAM_MESSAGE)
                        analyticsDialogExtraParams(
                            mapOf(SAME_PATIENT to "false")
                        )
                    }
                    positiveButton(R.string.KEY_SUBMIT_EXAM)
                    negativeButton(R.string.KEY_TRY_AGAIN)
                }.prepare()
            ) { action ->
                if (action.isPositive()) {
                    // Submit marks the foreign exam SUBMITTED and ends it. popupShown is then
                    // cleared so the listener can show the popup again.
                    deviceManager.setExamStatus(status.examId, ExamStatus.SUBMITTED.toServerStr())
                    deviceManager.endExam(status.examId, true)
                    popupShown = false
                    // The online exam is restarted in two cases. The first is when the ended exam
                    // is the one recorded in examIdRef and belongs to this patient. The second is
                    // when it is a different exam whose previous patient was this one. Only
                    // outside patient-search mode is examIdRef then attached to the visit.
                    if ((examIdRef == status.examId && status.patientId == patient.internalId) ||
                        (examIdRef != status.examId && status.previousPatientId == patient.internalId)
                    ) {
                        startDeviceOnlineExamLocal(patient, activeExamId)
                        if (!settingsManager.getUserPrivileges().usePatientSearch) {
                            onAttachExamToVisit(examIdRef)
                        }
                    }
                } else if (action.isNegative()) {
                    // Try again shows the same dialog once more, built from the same status. No
                    // device state is changed.
                    showDeviceUnavailablePopup(status, patient)
                }
            }
        }

        // Watches checkup status pushed by the device. What happens depends on the share recent
        // exams flag, and nothing is done unless serviceController reports an online session.
        deviceManager.addCheckupStatusListener(MY_KEY) { status ->
            if (settingsManager.getUserParams().enableShareRecentExamsVisitFlow) {
                val examId = status.examId
                if (!serviceController.isInOnlineSession()) return@addCheckupStatusListener
                // The device holds a valid exam other than the visit's own, and the device is not
                // in SLAVE control mode.
                if (examId.isValidTytoServerId() && examId != activeExamId && status.controlMode != "SLAVE") {
                    // A foreign exam that is RUNNING with no checkup done and an UNKNOWN previous
                    // checkup type is cancelled without asking, and our exam is started instead. A
                    // null checkups list does not match, because null is not equal to false.
                    if (status.previousCheckupType == CheckupType.UNKNOWN && status.examStatus == ExamStatus.RUNNING &&
                        status.checkups?.anyCheckupDone() == false
                    ) {
                        // The status is set to CANCELLED before endExam, which is the same order
                        // the Submit path uses with SUBMITTED.
                        deviceManager.setExamStatus(status.examId, ExamStatus.CANCELLED.toServerStr())
                        deviceManager.endExam(examId, true)
                        startDeviceOnlineExam(patient, activeExamId)
                        return@addCheckupStatusListener
                    }
                    // Otherwise the user is asked. examIdRef keeps the foreign exam for the popup
                    // callback, and popupShown lets the dialog appear only once until it is
                    // cleared.
                    isNeedToShowDeviceNotAvailableDialog = false
                    examIdRef = status.examId
                    if (!popupShown) {
                        popupShown = true
                        showDeviceUnavailablePopup(status, patient)
                    }
                } else if (activeExamId.isValidTytoServerId() && status.examId.isNotValidTytoServerId()) {
                    // The device is now idle while the visit has an exam, so that exam is started.
                    // This can run again on each idle status.
                    startDeviceOnlineExam(patient, activeExamId)
                    // An open popup is hidden once the device goes idle. popupShown is cleared
                    // only when the previous exam was SUBMITTED for this patient, in which case
                    // examIdRef is also attached, or when it was CANCELLED. In any other case the
                    // popup stays latched and is not shown again.
                    if (popupShown) {
                        dispatchUtilHandler.hideDialog("tyto://general/status")
                        if (status.previousPatientId == patient.internalId && status.previousExamStatus == ExamStatus.SUBMITTED) {
                            popupShown = false
                            onAttachExamToVisit(examIdRef)
                        } else if (status.previousExamStatus == ExamStatus.CANCELLED) {
                            popupShown = false
                        }
                    }
                }
            } else {
                //--- Happy path
                if (!serviceController.isInOnlineSession()) return@addCheckupStatusListener
                // Happy path without share recent exams: an idle device gets the visit's exam
                // started under the same foreground and visit-status guard.
                if (activeExamId.isValidTytoServerId() && status.examId.isNotValidTytoServerId()) {
                    val visit = onlineSessionManager.getVisit() ?: return@addCheckupStatusListener
                    if (!serviceController.isInBackground() &&
                        visit.status != "COMPLETED" &&
                        visit.status != "CANCELLED" &&
                        visit.onlineStatus != "ENDED"
                    ) {
                        deviceManager.startOnlineExam(
                            patient.internalId,
                            visit.serverId,
                            visit.dataSessionId,
                            activeExamId,
                            patient
                        )
                    }
                } else if (isNeedToShowDeviceNotAvailableDialog &&
                    activeExamId.isValidTytoServerId() && status.examId.isValidTytoServerId() &&
                    (activeExamId != status.examId) && (status.controlMode != "SLAVE")
                ) {
                    // Shown only once until re-armed by enter() or by a device reconnect. The only
                    // button is OK, so the user cannot take the device over from this dialog.
                    isNeedToShowDeviceNotAvailableDialog = false
                    dispatcher.dispatchUrl(
                        DialogUrlBuilder("tyto://general/status") {
                            analyticsDialogInfo(DIALOG_APPOINTMENT_COULDNT_BEGIN_EXAM)
                            title(R.string.APPOINTMENT_COULDNT_BEGIN_EXAM_TITLE)
                            message(R.string.dialog_msg_td_is_already_in_exam)
                            positiveButton(R.string.KEY_OK)
                            if (status.patientId == patient.internalId) { // Same Patient
                                analyticsDialogExtraParams(
                                    mapOf(SAME_PATIENT to "true")
                                )
                            } else { // Different patient
                                analyticsDialogExtraParams(
                                    mapOf(SAME_PATIENT to "false")
                                )
                            }
                        }.prepare()
                    )
                }
            }
        }
    }

    /**
     * Starts the device exam only while the app is in the foreground and the visit is not
     * COMPLETED, CANCELLED or ENDED. It returns quietly when no visit is loaded.
     */
    private fun startDeviceOnlineExam(patient: Patient, examId: Int) {
        val visit = onlineSessionManager.getVisit() ?: return
        if (!serviceController.isInBackground() &&
            visit.status != "COMPLETED" &&
            visit.status != "CANCELLED" &&
            visit.onlineStatus != "ENDED"
        ) {
            deviceManager.startOnlineExam(
                patient.internalId,
                visit.serverId,
                visit.dataSessionId,
                examId,
                patient
            )
        }
    }

    /**
     * Returns null after resetData, because selectedPatientId is then -1.
     */
    override fun getSelectedPatient(): PatientEntry? {
        return patientManager.getPatient(selectedPatientId)?.toPatientEntry()
    }

    override fun getVisit(): VisitEntry? {
        return onlineSessionManager.getVisit()?.toVisitEntry()
    }

    override fun getViewType(): CheckupViewType = checkupManager.getViewType()

    /**
     * Passes straight through; the map is not run through processVisitStatusConference.
     */
    override fun refreshVisitStatus(): Single<Map<String, Any?>> = onlineSessionManager.refreshVisitStatus()

    override fun listenForVisitStatus(callback: VisitStatusListener) {
        startListenToVisitStatus(callback)
    }

    override fun listenForTdConnectivityStatus(callback: (TdNetworkMode) -> Unit) {
        startListenToTdConnectivityStatus(callback)
    }

    /**
     * Hides any open connection-lost dialog and keeps new ones from showing until
     * resumeConnectionLostPopup is called.
     */
    override fun pauseConnectionLostPopup() {
        shouldPauseConnectionLostPopup = true
        dispatcher.hideDialog("tyto://connection_lost_dialog")
    }

    /**
     * Re-arms the latch so the next lost status can show the dialog straight away.
     */
    override fun resumeConnectionLostPopup() {
        shouldPauseConnectionLostPopup = false
        isNeedToShowConnectionLostDialog = true
    }

    /**
     * updateNotifications runs first, and the visit is finished whether it succeeds or fails.
     */
    override fun confirmClinicianFinishVisit() {
        onlineSessionManager.updateNotifications()
            .subscribe(
                {
                    // On success the response's status string is passed to onVisitFinished. On
                    // failure the HTTP error code is passed, or an empty string, which falls to
                    // the default branch there.
                    onlineSessionManager.finishVisit()
                        .subscribe(
                            { onVisitFinished((it["status"] as? String).orEmpty()) },
                            { onVisitFinished(it.getTytoHttpErrorData()?.code.orEmpty()) })
                },
                {
                    onlineSessionManager.finishVisit()
                        .subscribe(
                            { onVisitFinished((it["status"] as? String).orEmpty()) },
                            { onVisitFinished(it.getTytoHttpErrorData()?.code.orEmpty()) })
                })
    }

    /**
     * Only asks the user. The positive button routes to abort/accept, which is expected to lead to
     * confirmAbortConference.
     */
    override fun tryAbortConference() {
        dispatcher.dispatchUrl(
            DialogUrlBuilder("tyto://conference_session/abort") {
                title(R.string.APPOINTMENT_ABORT_MEETING_TITLE)
                message(R.string.APPOINTMENT_ABORT_MEETING_MESSAGE)
                negativeButton(R.string.KEY_CANCEL)
                positiveButton(R.string.APPOINTMENT_ABORT) { "tyto://conference_session/abort/accept" }
                analyticsDialogInfo(DIALOG_PATIENT_END_VISIT)
                analyticsPositiveButtonActionName(PatientOnlineFlowActionNames.EXIT_VISIT)
                analyticsNegativeButtonActionName(PatientOnlineFlowActionNames.CANCEL)
            }.prepare()
        )
    }

    /**
     * The visit is recorded as aborted by the user before teardown, and only when a visit is still
     * loaded.
     */
    override fun confirmAbortConference() {
        onlineSessionManager.getVisit()?.serverId?.let { settingsManager.setVisitAbortedByUser(it) }
        abortConference()
    }

    /**
     * Raw data-channel text goes to the reactor, which holds the handlers registered in
     * setupConferenceHandlers.
     */
    override fun postConferenceData(data: String) {
        reactor.handle(data)
    }

    override fun setVisitNotesAsRead() {
        onlineSessionManager.updateNotifications().safeSubscribe()
    }

    /**
     * Logs the state and updates conferenceState and wasCsConnected, which drive the
     * connection-lost check and hide the dialog on connect.
     */
    override fun setConferenceState(state: RemotePeerState) {
        val logState = "OnlineSessionControllerImpl::setConferenceState():"
        TytoLogger.w(TytoModuleOnlineVisit, logState)
        when (state) {
            RemotePeerState.CONNECTING -> TytoLogger.w(TytoModuleOnlineVisit, "CS Connecting")
            RemotePeerState.CONNECTED -> TytoLogger.w(TytoModuleOnlineVisit, "CS Connected")
            RemotePeerState.DISCONNECTED -> TytoLogger.w(TytoModuleOnlineVisit, "CS Disconnected")
            RemotePeerState.FAILED -> TytoLogger.w(TytoModuleOnlineVisit, "CS Failed")
            else -> {}
        }
        updateConferenceState(state)
    }

    /**
     * Device peer state is only logged; nothing in this class depends on it.
     */
    override fun setDeviceState(state: RemotePeerState) {
        val logState = "OnlineSessionControllerImpl::setDeviceState():"
        TytoLogger.w(TytoModuleOnlineVisit, logState)
        when (state) {
            RemotePeerState.CONNECTING -> TytoLogger.w(TytoModuleOnlineVisit, "RemotePeer Connecting")
            RemotePeerState.CONNECTED -> TytoLogger.w(TytoModuleOnlineVisit, "RemotePeer Connected")
            RemotePeerState.DISCONNECTED -> TytoLogger.w(TytoModuleOnlineVisit, "RemotePeer Disconnected")
            RemotePeerState.FAILED -> TytoLogger.w(TytoModuleOnlineVisit, "RemotePeer Failed")
            else -> {}
        }
    }

    override fun activeVideoDevice() {
        onlineSessionManager.activeDeviceVideo()
    }

    /**
     * Stores the state and sends the mapped patient status, but only while a visit is loaded.
     */
    override fun onChangedPhoneState(state: PhoneState) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::onChangedPhoneState() state-$state"
        )
        currentPhoneState = state
        onChangedPhoneState()
    }

    /**
     * Unlike listenForTdConnectivityStatus, the callback is not called at once. It first fires on
     * the next network mode change.
     */
    override fun listenForNetworkModeStatus(callback: (Int) -> Unit) {
        networkModeResponder = callback
    }

    /**
     * Registered under MY_KEY so that stopListeningToStatus can remove it.
     */
    override fun listenToCheckupStatus(callback: (CheckupViewType, String, CheckupData?) -> Unit) {
        checkupManager.addCheckupStatus(
            true,
            callback,
            MY_KEY
        )
    }

    /**
     * The Wait button re-arms the latch, so the dialog shows again on the next lost status.
     */
    override fun waitConnectionClicked() {
        isNeedToShowConnectionLostDialog = true
    }

    /**
     * Full teardown. It notifies the listener with CANCELLED, stops listening, resets the visit
     * and checkup data, and detaches the notification handler.
     */
    override fun stopAllOnlineRelatedProcessing() {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::stopAllOnlineRelatedProcessing()"
        )
        // The empty online status is passed on to the listener. stopListeningToStatus runs again
        // through notificationHandler.disable, which repeats removals that are already done.
        stopMeetingWithoutAbort("CANCELLED", "")
        notificationHandler.disable()
        resetData()
        stateHolder.setVisitNotificationHandler(null)
    }

    /**
     * The reactor keys the handlers by message type. The handlers read and write the shared
     * controller state, so they depend on the visit that is current when a message arrives.
     */
    private fun setupConferenceHandlers() {
        // A status change seen on the data channel only asks the manager to refresh. The new
        // status then comes back through processVisitStatusConference.
        reactor.registerHandler("VISIT_STATUS_CHANGE", object : DeviceMessageHandler() {
            override fun handle(message: JsonRpc) {
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "OnlineSessionControllerImpl::setupConferenceHandlers() Update status from DC"
                )
                onlineSessionManager.updateVisitStatus()
            }
        })

        // Works out which video streams are shown from the data-channel flags, combines them with
        // the visit's TD video setting, and sends the result to the network mode responder.
        reactor.registerHandler("CLINICIAN_STATION_STATUS", object : DeviceMessageHandler() {
            override fun handle(message: JsonRpc) {
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "OnlineSessionControllerImpl::setupConferenceHandlers() Update clinician status"
                )
                // Without a loaded visit a default Visit is used, so the TD video setting comes
                // from that object's default.
                val map = message.fullData
                val visit = onlineSessionManager.getVisit() ?: Visit()
                // Slow mode counts only when the value is explicitly true; a missing key means
                // off.
                val slowNetworkMode = map.safeExtract<Boolean>("SLOW_NETWORK_CONNECTION_MODE") == true
                // A missing mute flag counts as not muted, so CS video is on unless it is reported
                // as muted.
                val isCsVideoOn = !(map.safeExtract<Boolean>("IS_LOCAL_VIDEO_ON_MUTE") ?: false)
                // CS video counts as muted when it is off or when slow mode is on. For example,
                // with the mute flag false and slow mode true, csVideoIsMuted is true.
                val csVideoIsMuted = !(isCsVideoOn && !slowNetworkMode)
                // TD video is off in slow mode, or when the visit does not receive TD video.
                val tdVideoIsMutedInfo = slowNetworkMode || !visit.receiveVideoFromTD

                // Local video is left as it is; only the CS, TD and slow-mode fields come from the
                // data channel.
                lastNetworkModeState.apply {
                    isTDVideoEnabled = !tdVideoIsMutedInfo
                    isCSVideoEnabled = !csVideoIsMuted
                    isSlowNetworkModeEnabled = slowNetworkMode
                }

                // The cached mute feeds later server configuration updates in
                // updateNetworkConfiguration.
                if (isCsVideoMuted != csVideoIsMuted) {
                    isCsVideoMuted = csVideoIsMuted
                }
                // The responder is called on every such message, even when nothing changed.
                respondNetworkModeStatus(lastNetworkModeState)
            }
        })

        // CS data-channel payloads go unchanged to the data channel controller, which also backs
        // getIsTdInControl.
        reactor.registerHandler("CS_UA_CHANNEL", object : DeviceMessageHandler() {
            override fun handle(message: JsonRpc) {
                csDataChannelController.handleDataReceivedFromCs(message)
            }
        })
    }

    /**
     * Resets the shared state in place, so code holding a reference to lastNetworkModeState sees
     * the change.
     */
    private fun setDefaultNetworkModeState() {
        lastNetworkModeState.apply {
            isLocalVideoEnabled = true
            isCSVideoEnabled = true
            isTDVideoEnabled = true
            isSlowNetworkModeEnabled = false
        }
    }

    /**
     * Undoes the registrations made by enter() and the listen methods, and clears the connection
     * tracking. The device state listener and networkModeResponder are not touched.
     */
    private fun stopListeningToStatus() {
        TytoLogger.i(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::stopListeningToStatus()"
        )
        // Clearing the flag lets notificationHandler process cancel and complete notifications
        // again.
        stateHolder.isConferenceActive = false
        deviceManager.removeCheckupStatusListener(MY_KEY)
        checkupManager.removeCheckupStatusObserver(MY_KEY)
        onlineSessionManager.stopWaitingForClinician()
        serviceController.removeObserver(serviceObserver)
        visitStatusResponder = null
        tdNetworkStatusResponder = null
        wasCsConnected = false
        visitStatusReceivedCount = 0
        // Passing null for MY_KEY replaces the TD connectivity listener that enter() registered.
        networkLatencyManager.addTdConnectivityStatusListener(
            MY_KEY, null
        )
    }

    /**
     * Clears the visit, the selected patient, the connection counters and the checkup manager.
     * Listener registrations are not affected.
     */
    private fun resetData() {
        TytoLogger.i(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::resetData()"
        )
        // Same null replacement of the TD listener as in stopListeningToStatus, so a reset also
        // detaches it.
        networkLatencyManager.addTdConnectivityStatusListener(
            MY_KEY, null
        )
        onlineSessionManager.resetVisit()
        selectedPatientId = -1
        wasCsConnected = false
        visitStatusReceivedCount = 0
        checkupManager.resetManager()
    }

    /**
     * The whole state is encoded into one Int before it is sent. Nothing is sent when no responder
     * is set.
     */
    private fun respondNetworkModeStatus(networkModeState: NetworkModeState) {
        val newNetworkMode = networkModeState.toNetworkModeBits()
        networkModeResponder?.invoke(newNetworkMode)
    }

    /**
     * Notifies the listener with the status type and online status first, then tears down
     * listening. Reversing the order would drop the notification, because teardown nulls the
     * responder.
     */
    private fun stopMeetingWithoutAbort(status: String, onlineStatus: String) {
        val alertType = status.toVisitStatusType()
        visitStatusResponder?.onVisitStatusTypeUpdate(alertType, onlineStatus)
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::stopMeetingWithoutAbort() stopListeningToStatus"
        )
        stopListeningToStatus()
    }

    /**
     * Maps the phone state to a patient status string. NA gives an empty string, a call gives
     * ON_A_PHONE_CALL, and FREE gives BACKGROUND or AVAILABLE depending on whether the app is in
     * the background.
     */
    private fun onChangedPhoneState() {
        // Unlike goToBackgroundState and checkPhoneState, this mapping asks serviceController for
        // the background state instead of assuming it.
        val phoneStatus = when (currentPhoneState) {
            PhoneState.NA -> ""
            PhoneState.IN_A_CALL -> {
                TytoLogger.d(
                    TytoPatientStatus,
                    "OnlineSessionControllerImpl::onChangedPhoneState() New patient state = IN_A_CALL"
                )
                "ON_A_PHONE_CALL"
            }

            PhoneState.FREE -> {
                if (serviceController.isInBackground()) {
                    TytoLogger.d(
                        TytoPatientStatus,
                        "OnlineSessionControllerImpl::onChangedPhoneState() New patient state = Background"
                    )
                    "BACKGROUND"
                } else {
                    TytoLogger.d(
                        TytoPatientStatus,
                        "OnlineSessionControllerImpl::onChangedPhoneState() New patient state = Available"
                    )
                    "AVAILABLE"
                }
            }
        }
        // Nothing is sent when no visit is loaded.
        onlineSessionManager.getVisit()?.let {
            TytoLogger.w(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::onChangedPhoneState()->updatePatientStatus: $phoneStatus"
            )
            updatePatientStatus(phoneStatus)
        }
    }

    /**
     * Setting the responder and re-arming the dialog latch happen before subscribing, so the first
     * status already uses them.
     */
    private fun startListenToVisitStatus(listener: VisitStatusListener) {
        visitStatusResponder = listener
        isNeedToShowConnectionLostDialog = true
        // Every status map goes through processVisitStatusConference.
        onlineSessionManager.listenToVisitStatus { processVisitStatusConference(it) }
    }

    /**
     * Handles one status map. The order matters: connection check, Visit field update, network
     * configuration, the professional-mode reassignment check, and then the status branches. Each
     * branch except ACTIVE with data ends listening or hands over to another flow.
     */
    private fun processVisitStatusConference(data: Map<String, Any?>) {
        // Counted before the connection check, so the fourth map is the first one that can trigger
        // it without a CS connect.
        visitStatusReceivedCount++
        val isDeviceActive = (data["isDeviceActive"] as? Boolean) == true
        deviceManager.setDeviceAlive(isDeviceActive)

        // Lost means the party is explicitly reported offline, the conference is DISCONNECTED, and
        // either CS connected earlier or more than three maps have arrived. For example, the third
        // offline map before any connect does not count as lost, but the fourth does.
        val isConnectionLost = (data["isPartyOnline"] as? Boolean) == false &&
            conferenceState == RemotePeerState.DISCONNECTED &&
            (visitStatusReceivedCount > 3 || wasCsConnected)

        // The dialog shows once for each run of lost statuses. The latch is cleared even when
        // connectionLost skips the dialog while paused.
        if (isConnectionLost) {
            if (isNeedToShowConnectionLostDialog) connectionLost()
            isNeedToShowConnectionLostDialog = false
        } else {
            isNeedToShowConnectionLostDialog = true
        }

        // A missing or non-string status becomes empty, which leads to the stop at the end of this
        // method.
        val status = (data["status"] as? String)
            ?: ""
        val statusReason = (data["statusReason"] as? String).orEmpty()
        val onlineStatus = (data["onlineStatus"] as? String).orEmpty()
        val clinicianName = (data["clinicianName"] as? String).orEmpty()
        val hasDelayedAttendees = (data["hasDelayedAttendees"] as? Boolean) ?: false
        // A missing assisting clinician is stored on the visit as -1 in the update below.
        val assistingClinicianId = data.assistingClinicianId
        // Runs on every status, before any branch returns, so stream configuration changes are
        // applied even when the visit is ending.
        handleVisitConfigurationChanges(data)
        // The loaded Visit is changed in place, so other readers of getVisit see the new status
        // right away.
        onlineSessionManager.getVisit()?.let { visit ->
            visit.status = status
            visit.statusReason = statusReason
            visit.onlineStatus = onlineStatus
            visit.hasDelayedAttendees = hasDelayedAttendees
            visit.assistingClinicianId = assistingClinicianId ?: -1
        }

        // In professional mode, a visit assisted by another clinician than the logged-in one
        // is handled as 'visit was reassigned'
        if (isProfMode()) {
            // In professional mode the assisting clinician must be the logged-in one. A missing
            // value also counts as reassigned and returns before any status branch.
            val assistingClinicianId = data.assistingClinicianId
            val profClinicianId: Int = settingsManager.getLoggedClinicianId()
            if ((assistingClinicianId == null) || (assistingClinicianId != profClinicianId)) {
                handleProVisitWasReassigned(data)
                return
            }
        }

        // PENDING means the visit went back to waiting. Listening stops, and a transfer flow runs
        // for the selected patient with the clinician name from this map.
        if (status == "PENDING") {
            stopMeetingWithoutAbort(status, onlineStatus)
            checkForNewVisit(clinicianName)
            TytoLogger.tytoLoggerForIOC.pushLogs()
            return
        }

        // ACTIVE with online status ENDED closes the conference with the completed dialog instead
        // of passing the data on.
        if (status == "ACTIVE" &&
            onlineStatus == "ENDED"
        ) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::processVisitStatusConference() End conference"
            )
            endConference(status, onlineStatus)
            TytoLogger.tytoLoggerForIOC.pushLogs()
            return
        }

        // Pass the status data to the listener while the visit is active
        if (status == "ACTIVE") {
            // The listener gets only the entries with non-null values, which is why the unchecked
            // cast to non-null values holds.
            @Suppress("UNCHECKED_CAST")
            visitStatusResponder?.onVisitStatusUpdate(data.filterValues { it != null } as Map<String, Any>)
            return
        }

        // Stops listening and shows a dialog whose OK button routes to finish/accept. Only
        // COMPLETED sets the completed analytics info.
        if (status == "COMPLETED" || status == "CANCELLED") {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::processVisitStatusConference() Visit finished: $status"
            )
            stopMeetingWithoutAbort(status, onlineStatus)
            val isCompleted = status == "COMPLETED"
            dispatcher.dispatchUrl(
                DialogUrlBuilder("tyto://general/error") {
                    if (isCompleted) {
                        title(R.string.APPOINTMENT_COMPLETED_TITLE)
                        analyticsDialogInfo(DIALOG_APPOINTMENT_COMPLETED)
                    } else {
                        title(R.string.APPOINTMENT_CANCELED_TITLE)
                    }
                    positiveButton(R.string.KEY_OK) { "tyto://conference_session/finish/accept" }
                    priority("4")
                }.prepare()
            )
            TytoLogger.tytoLoggerForIOC.pushLogs()
            return
        }

        // An empty status stops listening without a dialog. Any other unhandled status is ignored
        // and listening goes on.
        if (status.isEmpty()) {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::processVisitStatusConference() status.empty() stopListeningToStatus"
            )
            stopListeningToStatus()
        }
    }

    /**
     * Shows the dialog with Wait, which re-arms the latch through its route, and End exam, which
     * uses the same abort/accept route as the abort dialog.
     */
    private fun connectionLost() {
        // While paused, nothing is shown and nothing is logged.
        if (shouldPauseConnectionLostPopup) return
        TytoLogger.i(
            TytoModuleOnlineVisit,
            "connectionLost"
        )
        dispatcher.dispatchUrl(
            DialogUrlBuilder("tyto://connection_lost_dialog") {
                title(R.string.APPOINTMENT_CONNECTION_LOST_TITLE)
                message(R.string.what_whould_you_like_to_do)
                positiveButton(R.string.KEY_WAIT) { "tyto://online_session/wait_connection" }
                negativeButton(R.string.END_EXAM_ACTION) { "tyto://conference_session/abort/accept" }
                priority("2")
                analyticsDialogInfo(DIALOG_CONNECTION_TO_CLINICIAN_LOST)
                analyticsPositiveButtonActionName(PatientOnlineFlowActionNames.WAIT)
                analyticsNegativeButtonActionName(PatientOnlineFlowActionNames.END_VISIT)
            }.prepare()
        )
    }

    /**
     * Reads networkConfiguration.streamConfiguration from the status map. A missing map or key, or
     * a value that is not a Boolean, counts as true, so an empty status enables every stream.
     */
    private fun handleVisitConfigurationChanges(data: Map<String, Any?>) {
        val networkConfig: Map<String, Any?> =
            (data["networkConfiguration"] as? Map<String, Any?>).orEmpty()
        val streamConfig: Map<String, Any?> =
            (networkConfig["streamConfiguration"] as? Map<String, Any?>)
                .orEmpty()
        // The UA_ keys are what is sent to CS, the CS_ keys are what is received from CS, and
        // TD_LOCAL_VIDEO_UA is what is received from TD.
        val networkModel = NetworkModel().apply {
            sendVideoToCS =
                (streamConfig["UA_LOCAL_VIDEO"] as? Boolean) ?: true
            sendAudioToCS =
                (streamConfig["UA_LOCAL_AUDIO"] as? Boolean) ?: true
            receiveAudioFromCS =
                (streamConfig["CS_LOCAL_AUDIO"] as? Boolean) ?: true
            receiveVideoFromCS =
                (streamConfig["CS_LOCAL_VIDEO"] as? Boolean) ?: true
            receiveVideoFromTD =
                (streamConfig["TD_LOCAL_VIDEO_UA"] as? Boolean) ?: true
        }
        updateNetworkConfiguration(networkModel)
    }

    /**
     * Compares the new stream configuration with the loaded Visit. Only changed fields touch
     * lastNetworkModeState, and any change is both sent to the responder and handed to the
     * manager.
     */
    private fun updateNetworkConfiguration(config: NetworkModel) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::updateNetworkConfiguration() receiveAudioFromCS=${config.receiveAudioFromCS}\nreceiveVideoFromCS=${config.receiveVideoFromCS}\nreceiveVideoFromTD=${config.receiveVideoFromTD}\nsendAudioToCS=${config.sendAudioToCS}\nsendVideoToCS=${config.sendVideoToCS}"
        )

        // Without a loaded visit a default Visit is the baseline for the comparison.
        val visit = onlineSessionManager.getVisit() ?: Visit()
        var isChanged = false
        // Each video flag that differs from the visit overwrites its network mode field. Flags
        // that did not change keep whatever the data-channel handler last set.
        if (visit.sendVideoToCS != config.sendVideoToCS) {
            lastNetworkModeState.isLocalVideoEnabled = config.sendVideoToCS
            isChanged = true
        }
        if (visit.receiveVideoFromCS != config.receiveVideoFromCS) {
            // A CS video enable stays off while the data channel reports CS video muted. For
            // example, with config true and isCsVideoMuted true, the result is false.
            lastNetworkModeState.isCSVideoEnabled = config.receiveVideoFromCS && !isCsVideoMuted
            isChanged = true
        }
        if (visit.receiveVideoFromTD != config.receiveVideoFromTD) {
            lastNetworkModeState.isTDVideoEnabled = config.receiveVideoFromTD
            isChanged = true
        }
        // Audio changes have no field in lastNetworkModeState, but they still trigger a response
        // and a configuration update.
        if (isChanged ||
            (visit.sendAudioToCS != config.sendAudioToCS) ||
            (visit.receiveAudioFromCS != config.receiveAudioFromCS)
        ) {
            respondNetworkModeStatus(lastNetworkModeState)
            onlineSessionManager.updatedLocalNetworkConfiguration(config)
        }
    }

    /**
     * Transfers the visit for the currently selected patient, using the clinician name from the
     * PENDING status.
     */
    private fun checkForNewVisit(clinicianName: String) {
        transferOnlineVisitForPatient(selectedPatientId, clinicianName)
    }

    /**
     * Needs the patient to exist locally. updateNotifications then runs, and the transfer
     * continues whether it succeeded or failed.
     */
    private fun transferOnlineVisitForPatient(patientId: Int, clinicianName: String) {
        val selectedPatient = patientManager.getPatient(patientId)
        if (selectedPatient == null) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl checkForNewVisit() - no selectedPatient!"
            )
            return
        }
        onlineSessionManager.updateNotifications()
            .subscribe(
                { transferOnlineVisitForPatientContinue(patientId, clinicianName) },
                { transferOnlineVisitForPatientContinue(patientId, clinicianName) }
            )
    }

    /**
     * A transfer counts as rooming when the visit's clinician title equals the clinician name in
     * the status. Without a visit the answer is false.
     */
    private fun isRoomingTransferVisit(clinicianName: String): Boolean {
        getVisit()?.let {
            return it.clinicianTitle == clinicianName
        }
        return false
    }

    /**
     * Runs the transfer active visit step and then the reset to entry point step. The model
     * carries the patient id and the transfer flags, and the completion does nothing.
     */
    private fun transferOnlineVisitForPatientContinue(patientId: Int, clinicianName: String) {
        val flow = flowBuilder {
            step {
                flowManager.getTransferActiveVisitStep()
            }
            step {
                flowManager.getResetToEntryPointStep()
            }
        }
        FlowModelImpl().apply {
            // Only patient_id goes through addAndReport; the transfer keys are added without
            // reporting.
            addAndReport("patient_id", patientId)
            }.apply {
            add("FlowModelConsts_VISIT_IS_VISIT_TRANSFERED", true)
            add("FlowModelConsts_CLINICIAN_NAME", clinicianName)
            // Evaluated here, so the rooming check sees the visit as it is before the flow runs.
            add("FlowModelConsts_KEY_IS_ROOMING_TRANSFER", isRoomingTransferVisit(clinicianName))
        }.run {
            flow.runFlow(this) { _, _ -> }
        }
    }

    /**
     * Notifies the listener and stops listening before the completed dialog, the same order
     * stopMeetingWithoutAbort keeps everywhere.
     */
    private fun endConference(status: String, onlineStatus: String) {
        stopMeetingWithoutAbort(status, onlineStatus)
        dispatcher.dispatchUrl(
            DialogUrlBuilder("tyto://conference_session/finish") {
                title(R.string.APPOINTMENT_COMPLETED_TITLE)
                positiveButton(R.string.KEY_OK) { "tyto://conference_session/finish/accept" }
                analyticsDialogInfo(DIALOG_APPOINTMENT_COMPLETED)
                priority("4")
            }.prepare()
        )
    }

    /**
     * TD counts as in control unless the CS data channel reports an EXTERNAL active exam, so an
     * unset type counts as in control.
     */
    override fun getIsTdInControl(): Boolean =
        (csDataChannelController.getCsActiveExamType() != CSActiveExamType.EXTERNAL)

    /**
     * Stores the conference state and latches wasCsConnected. A CONNECTED state also hides any
     * open connection-lost dialog.
     */
    private fun updateConferenceState(state: RemotePeerState) {
        conferenceState = state
        // Once true, a later DISCONNECTED does not clear it; only stopListeningToStatus and
        // resetData do.
        wasCsConnected = wasCsConnected || (state == RemotePeerState.CONNECTED)

        if (conferenceState == RemotePeerState.CONNECTED) {
            dispatcher.hideDialog("tyto://connection_lost_dialog")
        }
    }

    /**
     * Chooses the post-visit path from the server status. Every call in this class passes only the
     * status, so isRemotely stays false and ACTIVE falls to the default branch.
     */
    private fun onVisitFinished(status: String, isRemotely: Boolean = false) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::onVisitFinished()"
        )

        when {
            // COMPLETED, or ACTIVE or CANCELLED when isRemotely is true, goes to the survey and
            // summary path.
            status == "COMPLETED" || (status in listOf("ACTIVE", "CANCELLED") && isRemotely) -> {
                showPostSurveyAndSummary()
            }
            // A local CANCELLED runs the cancelled-visit survey step when there is one, then the
            // optional post summary, and then the reset.
            status == "CANCELLED" -> {
                // The survey step is told to hide its summary when the privilege and settings
                // checks in canShowPostSummary fail.
                val hidePostSummary = !canShowPostSummary()
                val flow = flowManager.getCancelledVisitSurveyStep(hidePostSummary)
                if (flow != null) {
                    val flowModel = FlowModelImpl()
                    flowModel.addAndReport("visit_id", onlineSessionManager.getVisit()?.serverId ?: -1)
                    // The step's result is ignored; the post summary and reset follow in either
                    // case.
                    flow.runStep(flowModel, FlowDirection.FORWARD) { _, _ ->
                        tryShowPostSummaryAndDoAfter {
                            resetVisitAndReturn(FlowModelImpl())
                        }
                    }
                } else {
                    tryShowPostSummaryAndDoAfter {
                        resetVisitAndReturn(FlowModelImpl())
                    }
                }
            }
            else -> {
                showPostSurveyAndSummary()
            }
        }
    }

    /**
     * A post summary is allowed only outside patient-search mode, with post-visit follow-up
     * enabled, and for a loaded visit that is not a training visit.
     */
    private fun canShowPostSummary(): Boolean {
        return !settingsManager.getUserPrivileges().usePatientSearch &&
                settingsManager.getUserParams().enablePostVisitFollowup &&
                onlineSessionManager.getVisit() != null &&
                onlineSessionManager.getVisit()?.isTraining != true
    }

    /**
     * Runs an optional post summary and then completion. The flow always has at least the
     * StepStub, even when the summary is left out.
     */
    private fun tryShowPostSummaryAndDoAfter(completion: () -> Unit) {
        val visit = onlineSessionManager.getVisit()
        val flowModel = FlowModelImpl()
        flowModel.add("patient_id", selectedPatientId)
        visit?.clinicianName?.takeIf { it.isNotEmpty() }?.let {
            flowModel.add("clinicianName", it)
        }

        // The flow model carries patient_id and, when it is not empty, clinicianName for the
        // summary step.
        flowBuilder {
            step { StepStub() }
            if (canShowPostSummary()) {
                step { PostVisitSummaryStep() }
            }
        }.runFlow(flowModel) { _, _ ->
            completion()
        }
    }

    /*
    * Runs the post visit survey (when available) and the post visit summary (when allowed),
    * then continues to the session summary.
    * */
    private fun showPostSurveyAndSummary() {
        // This state stays true until showSessionSummary clears it. In the notes branch that
        // happens only after the visit summary flow completes.
        stateHolder.setState(StateKey.InPostVisitSurvey, true)
        val visit = onlineSessionManager.getVisit()
        val flowModel = FlowModelImpl()
        flowModel.add("patient_id", selectedPatientId)
        visit?.clinicianName?.takeIf { it.isNotEmpty() }?.let {
            flowModel.add("clinicianName", it)
        }

        // StepStub first, then the survey step if the flow manager provides one, then the post
        // summary if it is allowed. The same model is then passed on to showSessionSummary.
        flowBuilder {
            step { StepStub() }
            // visit_id is reported only when a survey step exists; -1 stands for no loaded visit.
            flowManager.getPostVisitSurveyStep()?.let { postVisitSurveyStep ->
                flowModel.addAndReport("visit_id", onlineSessionManager.getVisit()?.serverId ?: -1)
                step { postVisitSurveyStep }
            }
            if (canShowPostSummary()) {
                step { PostVisitSummaryStep() }
            }
        }.runFlow(flowModel) { _, _ ->
            showSessionSummary(flowModel)
        }
    }

    /**
     * Shows the visit summary flow only when the privilege allows it and the refreshed visit has
     * notes. Every other path resets to the entry point. The InPostVisitSurvey state is cleared on
     * every path.
     */
    private fun showSessionSummary(model: FlowModel) {
        if (!settingsManager.getUserPrivileges().showOnlineSummary) {
            resetVisitAndReturn(model)
            stateHolder.setState(StateKey.InPostVisitSurvey, false)
            return
        }

        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::showPostSurveyAndSummary()"
        )
        // The notes are refreshed first, and the branch is chosen from the visit after that
        // refresh.
        onlineSessionManager.updateVisitNotes().subscribe(
            {
                val visit = onlineSessionManager.getVisit()
                // hasNotes can only be true with a loaded visit, which is what makes the visit!!
                // below hold.
                val hasNotes = visit?.visitSummary?.hasNotes == true
                if (hasNotes) {
                    TytoLogger.d(
                        TytoModuleOnlineVisit,
                        "OnlineSessionControllerImpl::showPostSurveyAndSummary() successCallback show VISIT_SUMMARY"
                    )
                    visit?.let {
                        // A visit without a date takes its creation date, so the summary flow has
                        // a date to show.
                        if (it.date == null && it.createdOnDate != null) {
                            it.date = it.createdOnDate
                        }
                    }
                    model.add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit!!)
                    model.add("FlowModelConsts_VISIT_SUMMARY_FROM_ONLINE", true)
                    // When this flow completes it calls resetData directly, not
                    // resetVisitAndReturn, so the reset-with-rate-app step is not run on this
                    // path.
                    val visitSummary = flowManager.getVisitSummaryFlow(true, true)
                    visitSummary.runFlow(model) { _, _ ->
                        TorbeVikApplication.instance.analyticsReporter.removeFlowState("isWelcomeVisit")
                        TorbeVikApplication.instance.analyticsReporter.removeFlowState("IsVideoTraining")
                        stateHolder.setState(StateKey.InPostVisitSurvey, false)
                        resetData()
                    }
                } else {
                    TytoLogger.d(
                        TytoModuleOnlineVisit,
                        "OnlineSessionControllerImpl::showPostSurveyAndSummary() successCallback but reset"
                    )
                    resetVisitAndReturn(model)
                    stateHolder.setState(StateKey.InPostVisitSurvey, false)
                }
            },
            {
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "OnlineSessionControllerImpl::showPostSurveyAndSummary() failCallback"
                )
                resetVisitAndReturn(model)
                stateHolder.setState(StateKey.InPostVisitSurvey, false)
            }
        )
    }

    /**
     * Runs the reset to entry point step that also offers app rating, and clears the visit data
     * only after that step completes.
     */
    private fun resetVisitAndReturn(model: FlowModel) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::resetVisitAndReturn()"
        )
        flowManager.getResetToEntryPointStepWithRateApp().runStep(model, FlowDirection.FORWARD) { _, _ ->
            resetData()
        }
    }

    /**
     * Stores the callback and calls it at once with the current TD mode, so the caller starts from
     * the present state. A null callback only clears the responder.
     */
    private fun startListenToTdConnectivityStatus(callback: ((TdNetworkMode) -> Unit)?) {
        tdNetworkStatusResponder = callback
        callback?.invoke(networkLatencyManager.currentTdNetworkMode)
    }

    /**
     * Tears down a conference that the user aborted. It sends the ABORTED status, notifies the
     * listener with CANCELLED, stops listening, runs the survey or summary, and finally updates
     * notifications and resets.
     */
    private fun abortConference() {
        val alertType = "CANCELLED".toVisitStatusType()
        // This only sets the local status holder; the server update happens in
        // setUserAbortedVisit.
        patientStatusHolder.statusLiveData.value = "ABORTED"
        patientStatusHolder.statusLiveData.value = null
        // The listener is notified before stopListeningToStatus nulls it.
        visitStatusResponder?.onVisitStatusTypeUpdate(alertType)
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::abortConference() stopListeningToStatus"
        )
        stopListeningToStatus()

        val model = FlowModelImpl()
        // Wraps the private method of the same name with the model of this abort. It is passed to
        // setUserAbortedVisit and to the flows below.
        val updateNotificationsAndReturn: () -> Unit = {
            TytoLogger.d(
                TytoModuleOnlineVisit,
                "OnlineSessionControllerImpl::updateNotificationsAndReturn()"
            )
            updateNotificationsAndReturn(model)
        }
        val visit = onlineSessionManager.getVisit()
        // With a survey step, the ABORTED status is sent at once without waiting, and the return
        // runs when the survey flow completes. Without one, the status is sent after the flow, and
        // its reply then triggers the return.
        flowManager.getPostVisitSurveyStep()?.let { postVisitSurveyStep ->
            setUserAbortedVisit(false, updateNotificationsAndReturn)
            model.apply {
                addAndReport("visit_id", visit?.serverId ?: -1)
                add("patient_id", selectedPatientId)
                visit?.clinicianName?.takeIf { it.isNotEmpty() }?.let {
                    add("clinicianName", it)
                }
            }
            // There is no StepStub here, because the survey step is always present on this branch.
            flowBuilder {
                step { postVisitSurveyStep }
                if (canShowPostSummary()) {
                    step { PostVisitSummaryStep() }
                }
            }.runFlow(model) { _, _ ->
                updateNotificationsAndReturn()
            }
        } ?: kotlin.run {
            // No visit_id is reported on this branch, only the patient and clinician for the
            // optional summary.
            model.apply {
                add("patient_id", selectedPatientId)
                visit?.clinicianName?.takeIf { it.isNotEmpty() }?.let {
                    add("clinicianName", it)
                }
            }
            // StepStub keeps the flow non-empty when the post summary is not allowed.
            flowBuilder {
                step { StepStub() }
                if (canShowPostSummary()) {
                    step { PostVisitSummaryStep() }
                }
            }.runFlow(model) { _, _ ->
                setUserAbortedVisit(true, updateNotificationsAndReturn)
            }
        }
    }

    /**
     * The reset runs whether the notification update succeeds or fails.
     */
    private fun updateNotificationsAndReturn(model: FlowModel) {
        onlineSessionManager.updateNotifications().subscribe(
            { resetVisitAndReturn(model) },
            { resetVisitAndReturn(model) }
        )
    }

    /**
     * Sends ABORTED to the server. When the flag is set, the given return action runs after the
     * reply, whether it succeeded or failed.
     */
    private fun setUserAbortedVisit(
        andCallUpdateNotificationsAndReturn: Boolean,
        updateNotificationsAndReturn: () -> Unit
    ) {
        // Errors are logged with the HTTP error code and never block the return.
        onlineSessionManager.updatePatientStatus("ABORTED").subscribe(
            {
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "OnlineSessionControllerImpl::setUserAbortedVisit() successCallback Visit successfully aborted"
                )
                if (andCallUpdateNotificationsAndReturn) {
                    updateNotificationsAndReturn()
                }
            },
            {
                val data = it.getTytoHttpErrorData()
                TytoLogger.d(
                    TytoModuleOnlineVisit,
                    "OnlineSessionControllerImpl::abortConference() failCallback error-${data?.code}"
                )
                if (andCallUpdateNotificationsAndReturn) {
                    updateNotificationsAndReturn()
                }
            }
        )
    }

    /**
     * Called by serviceObserver when the app goes to the background. FREE maps to BACKGROUND
     * without asking serviceController, and nothing is sent without a loaded visit.
     */
    private fun goToBackgroundState() {
        onlineSessionManager.getVisit() ?: return
        // NA maps to an empty status string, which is still sent.
        val phoneStatus = when (currentPhoneState) {
            PhoneState.NA -> ""
            PhoneState.IN_A_CALL -> {
                TytoLogger.d(
                    TytoPatientStatus,
                    "OnlineSessionControllerImpl::goToBackgroundState() New patient state = IN_A_CALL"
                )
                "ON_A_PHONE_CALL"
            }

            PhoneState.FREE -> {
                TytoLogger.d(
                    TytoPatientStatus,
                    "OnlineSessionControllerImpl::goToBackgroundState() New patient state = Background"
                )
                "BACKGROUND"
            }
        }
        TytoLogger.w(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::goToBackgroundState()->updatePatientStatus: $phoneStatus"
        )
        updatePatientStatus(phoneStatus)
    }

    /**
     * The foreground counterpart of goToBackgroundState: FREE maps to AVAILABLE, and a call stays
     * ON_A_PHONE_CALL.
     */
    private fun checkPhoneState() {
        onlineSessionManager.getVisit() ?: return
        val phoneStatus = when (currentPhoneState) {
            PhoneState.NA -> ""
            PhoneState.IN_A_CALL -> {
                TytoLogger.d(
                    TytoPatientStatus,
                    "OnlineSessionControllerImpl::checkPhoneState() New patient state = IN_A_CALL"
                )
                "ON_A_PHONE_CALL"
            }

            PhoneState.FREE -> {
                TytoLogger.d(
                    TytoPatientStatus,
                    "OnlineSessionControllerImpl::checkPhoneState() New patient state = Available"
                )
                "AVAILABLE"
            }
        }
        TytoLogger.w(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl::checkPhoneState()->updatePatientStatus: $phoneStatus"
        )
        updatePatientStatus(phoneStatus)
    }

    /**
     * Sends the status to the server without handling the result, then reports it locally.
     */
    private fun updatePatientStatus(status: String) {
        onlineSessionManager.updatePatientStatus(status).safeSubscribe()
        // Setting the value and then null makes each status a one-off event. Active observers
        // receive it, and a later observer finds only null.
        patientStatusHolder.statusLiveData.value = status
        patientStatusHolder.statusLiveData.value = null
    }

    /**
     * The callback goes to the CS data channel controller.
     */
    override fun updateCsExamTypeListener(csExamTypeListener: () -> Unit) {
        TytoLogger.d(
            TytoModuleOnlineVisit,
            "OnlineSessionFlowController::updateCsActiveExamType"
        )
        csDataChannelController.setExamTypeCallback(csExamTypeListener)
    }

    /**
     * Flushes delayed participants for a loaded visit with a valid server id. onSubmitted runs
     * only on success, and errors are only logged.
     */
    override fun flushDelayedAttendees(onSubmitted: () -> Unit) {
        val visitId = onlineSessionManager.getVisit()?.serverId ?: return
        if (!visitId.isNotValidTytoServerId()) {
            callParticipantManager.flushDelayedParticipants(visitId)
                .subscribe(
                    {
                        TytoLogger.i(
                            TytoModuleOnlineVisit,
                            "OnlineSessionFlowController flushDelayedAttendees - success"
                        )
                        onSubmitted()
                    },
                    {
                        TytoLogger.e(
                            TytoModuleOnlineVisit,
                            "OnlineSessionFlowController flushDelayedAttendees - error:$it errorMessage:${it?.message}"
                        )
                    }
                )
        }
    }

    /**
     * Asks the manager to refresh. Results arrive through the status listener, not as a return
     * value.
     */
    override fun updateVisitStatus() {
        onlineSessionManager.updateVisitStatus()
    }

    /**
     * Treats the visit as handed to another clinician. Listening stops and the app resets to the
     * entry point with an empty model, and no survey or summary runs.
     */
    private fun handleProVisitWasReassigned(visitData: Map<String, Any?>) {
        TytoLogger.i(
            TytoModuleOnlineVisit,
            "OnlineSessionControllerImpl handleProVisitWasReassigned Visit was reassigned to another clinician, stop listening to status and return to main screen"
        )
        stopListeningToStatus()
        flowManager.getResetToEntryPointStep().runStep(FlowModelImpl(), FlowDirection.FORWARD) { _, _ -> }
    }

    /**
     * Professional mode is the patient-search privilege. The same flag also blocks post summaries
     * and exam attach.
     */
    private fun isProfMode(): Boolean = settingsManager.getUserPrivileges().usePatientSearch

    companion object {
        /**
         * A single key shared by the device, checkup and network latency registrations. Removal
         * depends on using this same key.
         */
        private const val MY_KEY = "OnlineSessionFlowController"
    }
}
