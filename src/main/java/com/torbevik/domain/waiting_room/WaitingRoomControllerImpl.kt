/*
 * Runs the patient's side of an online-visit waiting room. It follows the visit's status, reports
 * whether the patient is available, on a phone call or in the background, and decides when to
 * join, cancel or leave. Lifecycle calls (enter, onStart, onResume, onStop, onDestroy) add and
 * remove the status subscription, the service observer and a device checkup listener. Status maps
 * from waitForClinician go through processVisitStatus. From there they reach the join path, the
 * completion path or the registered responders. A nested VisitNotificationHandlerBase subclass
 * shares the same flags and responders. A separate exam path offers to attach a newly submitted
 * exam to the visit in a bottom-sheet flow and reports success on examAttachedToVisitObservable.
 */
package com.torbevik.domain.waiting_room

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.getDiffInYears
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.attach_exams.WaitingRoomLastVisitDisappearInfo
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.addExamObject
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.models.VisitEntry
import com.torbevik.domain.models.VisitState
import com.torbevik.domain.models.VisitStatusType
import com.torbevik.domain.models.assistingClinicianId
import com.torbevik.domain.models.toVisitEntry
import com.torbevik.domain.models.toVisitStatusType
import com.torbevik.domain.models.toVisitStatusTypeNullable
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.visit.join.LeaveOfflineExamBeforeOnlineStep
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.domain.visit.visit_property_updater.VisitPropertyUpdaterMonitor
import com.torbevik.domain.visit.visit_property_updater.createPriorityVisitPropertyUpdaterMonitor
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.isPositive
import com.torbevik.flows.steps.attach_exams.AttachExamsAttachmentsPreviewStep
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep
import com.torbevik.flows.steps.attach_exams.AttachFlowType
import com.torbevik.flows.steps.attach_exams.addAttachFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.ExamStatus
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.ifNullOrBlank
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Date

/**
 * All collaborators arrive through the constructor. The visit state lives in plain mutable fields,
 * and only trySetJoined is synchronized, so the other members assume calls do not race.
 */
class WaitingRoomControllerImpl(
    private val stateHolder: StateHolder,
    private val serviceController: ServiceController,
    private val onlineSessionManager: OnlineSessionManager,
    private val dispatcher: IActionDispatcher,
    private val flowManager: FlowManager,
    private val storageHelper: StorageHelper,
    private val dataStore: DataStore,
    private val settingsManager: SettingsManager,
    private val patientManager: PatientManager,
    private val platformDelegate: PlatformDelegate,
    private val dialogRegistry: DialogStepRegistry,
    private val deviceManager: DeviceManager,
    private val examManager: ExamManager,
    private val visitRepository: VisitRepository
) : WaitingRoomController {

    /**
     * Created lazily with whatever visit the session manager holds at first access. After that,
     * enter and processVisitStatus push the current visit to it, and onDestroy pushes null.
     */
    override val visitPriorityUpdaterMonitor: VisitPropertyUpdaterMonitor<VisitPriority> by lazy {
        createPriorityVisitPropertyUpdaterMonitor(visitRepository, onlineSessionManager.getVisit())
    }

    /**
     * True once trySetJoined has marked the visit joined, and reset to false by enterInternal.
     * onStop reads it: when true, only the responders are dropped and the session keeps waiting
     * for the clinician; when false, everything is torn down.
     */
    private var anotherSubscriber: Boolean = false
    /**
     * Raw ids passed to enter, with -1 meaning not set. enterInternal validates them later, and
     * the device listener and the background exam check read patientId.
     */
    private var patientId: Int = -1
    private var clinicianId: Int = -1
    /**
     * Copies of the ids that passed validation in enterInternal. They are used for the conference
     * route and patient lookups, and resetData puts them back to -1.
     */
    private var selectedPatientId: Int = -1
    private var selectedClinicianId: Int = -1
    /**
     * Callers set these callbacks. stopListeningToStatus and onStop clear them, so any event that
     * arrives afterwards is dropped silently through the safe calls.
     */
    private var visitStatusResponder: ((VisitStatusType) -> Unit)? = null
    private var visitAssignedResponder: ((String) -> Unit)? = null
    private var visitPriorityUpdatedResponder: (() -> Unit)? = null
    /**
     * Guards against joining twice. trySetJoined sets it, while resetData, enterInternal and
     * joinActiveVisitFlowCompleted clear it. While it is true, runAttachExamFlow refuses to start.
     */
    private var isVisitJoined: Boolean = false
    /**
     * Makes onVisitCancelled and onVisitCompleted act only once per visit. tryCancelVisit also
     * reads it to skip straight to the main screen.
     */
    private var isVisitFinished: Boolean = false
    /**
     * While this is false, onStop re-reports the patient's presence before leaving.
     */
    private var isVisitAccepted: Boolean = false
    /**
     * The last status map from the session, read by visitState, clinicianName, userMessageParams
     * and the join step. It starts as null, but resetData and enterInternal set it to an empty
     * map, and visitState treats those two cases differently.
     */
    private var lastData: Map<String, Any>? = null
    /**
     * Holds the exam lookups. It is cleared, not disposed, in stopListeningToStatus and onDestroy,
     * so the controller can add new subscriptions after re-entering.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Candidate exam id taken from a device checkup status for this patient. It is turned into an
     * attach flow once the device reports that exam as submitted.
     */
    private var runningDeviceExamId: Int? = null
    /**
     * Id of the "share exam" confirmation dialog as returned by dialogRegistry.show, kept so that
     * it can be hidden again.
     */
    private var currentDeviceExamFlowConfirmationDialogId: Int? = null
    /**
     * The bottom sheet running the attach flow. isAttachTdExamCurrentlyRunning inspects it, and
     * stopCurrentDeviceExamFlow dismisses it.
     */
    private var currentDeviceExamFlowDialog: TytoFlowBottomSheetDialogFragment? = null
    private var uiDelegate: WaitingRoomControllerUiDelegate? = null
    /**
     * PublishSubject replays nothing, so subscribers only see attachments completed after they
     * subscribe.
     */
    private val examAttachedToVisitSubject = PublishSubject.create<Unit>()

    override val examAttachedToVisitObservable: Observable<Unit>
        get() {
            return examAttachedToVisitSubject
        }

    /**
     * Must run before onResume, because onResume re-validates with the ids stored here. Any
     * leftover attach UI is closed first. Presence is then reported and the device listener
     * registered, which happens here and not in onResume.
     */
    override fun enter(
        patientId: Int,
        clinicianId: Int,
        uiDelegate: WaitingRoomControllerUiDelegate
    ) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::enter()")
        // Refreshes the priority monitor with the current visit, since the lazy monitor may have
        // been created for an earlier one.
        visitPriorityUpdaterMonitor.onVisitUpdated(onlineSessionManager.getVisit())
        stopCurrentDeviceExamFlow()
        this.clinicianId = clinicianId
        this.patientId = patientId
        this.uiDelegate = uiDelegate
        updatePatientStatusAccordingToPhoneCallAndAppState(serviceController.isInBackground())
        registerDeviceListener()
    }

    /**
     * Looks for an exam submitted while the screen was away, using the visit and timestamp that
     * onStop stored.
     */
    override fun onStart() {
        checkAttachedTdExamsWhileInBackground()
    }

    /**
     * Undoes enterInternal's observer and, unless the visit is joined, the whole status
     * subscription. It then records the visit being left, so onStart can find exams submitted
     * meanwhile.
     */
    override fun onStop() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onStop()")
        serviceController.removeObserver(serviceObserver)
        // Presence is re-reported only while the visit is not accepted, typically moving the
        // patient to BACKGROUND as the screen goes away.
        if (!isVisitAccepted) {
            updatePatientStatusAccordingToPhoneCallAndAppState(serviceController.isInBackground())
        }

        // After a join the session subscription must outlive this screen, so only the callbacks
        // into this UI are dropped. Otherwise stopListeningToStatus also removes the device
        // listener and closes the dialogs.
        if (anotherSubscriber) {
            visitStatusResponder = null
            visitAssignedResponder = null
            visitPriorityUpdatedResponder = null
        } else {
            stopListeningToStatus()
        }
        stateHolder.setIsInWaitingRoom(false)
        // remember which visit was left and when, so TD exams submitted meanwhile can be attached to it
        val visitId = onlineSessionManager.getVisit()?.serverId ?: -1
        // With no valid visit the stored info is cleared, so a later onStart cannot pair an old
        // visit with the wrong one.
        if (visitId.isValidTytoServerId()) {
            storageHelper.waitingRoomLastVisitDisappearInfoForAttachingTdExam =
                WaitingRoomLastVisitDisappearInfo(
                    visitId = visitId,
                    disappearTimeMillis = System.currentTimeMillis()
                )
        } else {
            storageHelper.waitingRoomLastVisitDisappearInfoForAttachingTdExam = null
        }
    }

    /**
     * Re-validates the visit and installs the notification handler only when a visit exists. The
     * online-exam flag is set in every case.
     */
    override fun onResume() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onResume()")
        if (onlineSessionManager.getVisit() != null) {
            // Uses the ids stored by enter. If they no longer match the session's visit,
            // enterInternal resets and returns to main.
            enterInternal(patientId, clinicianId)
            stateHolder.setVisitNotificationHandler(notificationHandler)
        }
        stateHolder.setIsInOnlineExam(true)
    }

    /**
     * Final teardown. It mirrors stopListeningToStatus but leaves the session's clinician wait
     * running, and it hands the priority monitor null so it stops tracking.
     */
    override fun onDestroy() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onDestroy()")
        uiDelegate = null
        runningDeviceExamId = null
        stateHolder.setIsInOnlineExam(false)
        unregisterDeviceListener()
        compositeDisposable.clear()
        stopCurrentDeviceExamFlow()
        visitPriorityUpdaterMonitor.onVisitUpdated(null)
    }

    /**
     * Converts the session visit on every read, so callers get a fresh VisitEntry, or null when
     * there is no visit.
     */
    override val visit: VisitEntry?
        get() {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::getVisit()")
            return onlineSessionManager.getVisit()?.toVisitEntry()
        }

    /**
     * The callback is stored before listening starts, so even the first status delivered is passed
     * on.
     */
    override fun waitForClinician(callback: (VisitStatusType) -> Unit) {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::waitForClinician()")
        setVisitStatusCallback(callback)
        startListenToVisitStatus()
    }

    /**
     * Closes any exam-attach UI before joining, so the conference route is not opened beneath a
     * bottom sheet.
     */
    override fun joinOnlineSession() {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSession()")
        stopCurrentDeviceExamFlow()
        joinOnlineSessionFromAlertAction()
    }

    /**
     * Three outcomes. A finished visit goes straight to main. An Epic deep link whose patient
     * setup has not finished gets the partner-app dialog. Everything else gets the plain yes/no
     * dialog, whose positive button routes to the cancel/accept URL.
     */
    override fun tryCancelVisit() {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::tryCancelVisit()")
        if (isVisitFinished()) {
            dispatcher.dispatchUrl("tyto://main")
            return
        }

        if (dataStore.deepLinkInfo?.isEpic == true &&
            !TorbeVikApplication.instance.settingsController.isDLFlowPatientSetup
        ) {
            showCancelEpicDialog()
            return
        }

        val cancelDialogUrl = DialogUrlBuilder("tyto://waiting_room/cancel") {
            title(R.string.WAITING_ROOM_CANCEL_MEETING_ARE_YOU_SURE)
            negativeButton(R.string.KEY_NO)
            positiveButton(R.string.KEY_YES) { "tyto://waiting_room/cancel/accept" }
            priority("3")
            analyticsDialogInfo(AnalyticsScreenNames.WAITING_ROOM_CANCEL_MEETING_ARE_YOU_SURE)
        }.prepare()

        dispatcher.dispatchUrl(cancelDialogUrl)
    }

    /**
     * The partner app name falls back to the default string when the stored name is empty. It
     * appears in the title and in the first message line, followed by the usual "are you sure"
     * line.
     */
    private fun showCancelEpicDialog() {
        val partnerApp = storageHelper.lastOrgPartnerApp.ifEmpty {
            getTytoString(R.string.PARTNER_APP_DEFAULT_NAME)
        }
        val message =
            getTytoString(R.string.CANCEL_VISIT_IN_EPIC_SUBTITLE, partnerApp) + "\n" +
                    getTytoString(R.string.WAITING_ROOM_CANCEL_MEETING_ARE_YOU_SURE)

        val cancelDialogUrl = DialogUrlBuilder("tyto://waiting_room/cancel") {
            title(R.string.CANCEL_VISIT_IN_EPIC_TITLE, partnerApp)
            fullTextMessage(message)
            positiveButton(R.string.KEY_YES) { "tyto://waiting_room/cancel/accept_epic" }
            negativeButton(R.string.KEY_NO)
            priority("3")
        }.prepare()

        dispatcher.dispatchUrl(cancelDialogUrl)
    }

    /**
     * The visit id is captured before the request, because onVisitCancelled later calls resetData,
     * which resets the session visit. The progress indicator is hidden on both success and
     * failure.
     */
    override fun confirmCancelVisit(isEpic: Boolean) {
        dispatcher.showProgress()

        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::confirmCancelVisit()")
        val visitId = onlineSessionManager.getVisit()?.serverId ?: -1
        onlineSessionManager.cancelVisit().subscribe(
            {
                dispatcher.hideProgress()
                onVisitCancelled(visitId, isEpic)
            },
            {
                dispatcher.hideProgress()
                // Only this server error code shows a dialog; any other failure just hides the
                // progress indicator. For example, a viewed visit that the patient may no longer
                // cancel gets the cancelable error dialog.
                if (it?.getTytoHttpErrorData()?.code == "ERROR_PATIENT_CANNOT_CANCEL_VIEWED_VISIT") {
                    val errorUrl = DialogUrlBuilder("tyto://general/error") {
                        title(R.string.CANCEL_MEETING_FAILED_TITLE)
                        message(R.string.CANCEL_MEETING_FAILED_MESSAGE)
                        asCancelable()
                    }.prepare()
                    dispatcher.dispatchUrl(errorUrl)
                }
            }
        )
    }

    /**
     * Runs the cancelled-visit survey when the flow manager provides one, and otherwise goes
     * directly to the logged-in destination. Both paths use the same rule: log out when the
     * organization should be dispatched, its URL is set and the deep link flow is not "SSO". A
     * null deepLinkInfo counts as not SSO.
     */
    override fun finishCancelVisit(visitId: Int) {
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::finishCancelVisit()")

        val impl = this
        // impl is this controller, so the local function reaches the dispatcher explicitly.
        // Notifications are refreshed first, and main is opened whether the refresh succeeds or
        // fails.
        fun dispatchLoggedInUrl() {
            if (storageHelper.shouldDispatchOrganization && storageHelper.organizationUrl.isNotEmpty() &&
                dataStore.deepLinkInfo?.flow != "SSO"
            ) {
                impl.dispatcher.dispatchUrl("tyto://logout/accept")
                return
            }
            onlineSessionManager.updateNotifications().subscribe({
                impl.dispatcher.dispatchUrl("tyto://main")
            }, {
                impl.dispatcher.dispatchUrl("tyto://main")
            })
        }


        flowManager.getCancelledVisitSurveyStep(true)
            ?.let { nextStep ->
                val flowModel = FlowModelImpl()
                flowModel.addAndReport("visit_id", visitId)
                // Only non-NEXT actions route from here. A NEXT action leaves navigation to
                // whatever follows the survey step.
                nextStep.runStep(flowModel, FlowDirection.FORWARD) { _, action ->
                    if (action != StepAction.NEXT) {
                        if (storageHelper.shouldDispatchOrganization
                            && storageHelper.organizationUrl.isNotEmpty()
                            && dataStore.deepLinkInfo?.flow != "SSO"
                        ) {
                            dispatcher.dispatchUrl("tyto://logout/accept")
                        } else {
                            dispatcher.dispatchUrl("tyto://main")
                        }
                    }
                }
            } ?: dispatchLoggedInUrl()
    }

    /**
     * disable() on the handler runs stopListeningToStatus, so callbacks and listeners are gone
     * before the data is reset and main is opened.
     */
    override fun goToMainScreenWithClearState() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::goToMainScreenWithClearState()")
        notificationHandler.disable()
        resetData()
        dispatcher.dispatchUrl("tyto://main")
    }

    override val slaTime: Int
        get() = settingsManager.getUserParams().onlineVisitSlaTime

    override fun canUsePatientSearch(): Boolean = settingsManager.getUserPrivileges().usePatientSearch

    /**
     * Called when the phone call state changes. A phone call takes precedence over the
     * background/foreground state in the report.
     */
    override fun onCallStateChanged() {
        updatePatientStatusAccordingToPhoneCallAndAppState(serviceController.isInBackground())
    }

    /**
     * Returns an empty string when there is no visit or it has no internal identifier.
     */
    override val visitIdString: String
        get() {
            return onlineSessionManager.getVisit()?.internalIdentifier ?: ""
        }

    /**
     * With no visit or no date, the current time is returned, so callers always get a non-null
     * Date. The same fallback applies to visitCreatedOnDate below.
     */
    override val visitDate: Date
        get() {
            return onlineSessionManager.getVisit()?.date
                ?: (System.currentTimeMillis().toDate())
        }

    override val visitCreatedOnDate: Date
        get() {
            return onlineSessionManager.getVisit()?.createdOnDate
                ?: (System.currentTimeMillis().toDate())
        }

    override val visitDelay: Boolean
        get() {
            return onlineSessionManager.getVisit()?.delay ?: false
        }

    /**
     * The survey runs only for a valid visit id that settings mark as aborted by the user, and it
     * resets to the entry point unless the survey answers NEXT. If no survey step is returned,
     * nothing runs in that branch. Every other case resets to the entry point immediately.
     */
    override fun handleVisitCancel(visitId: Int) {
        if (settingsManager.isVisitAbortedByUser(visitId) && visitId.isValidTytoServerId()) {
            val nextStep = flowManager.getCancelledVisitSurveyStep(true)
            val newModel = FlowModelImpl()
            newModel.addAndReport("visit_id", visitId)
            nextStep?.runStep(newModel, FlowDirection.FORWARD) { _, action ->
                val resetModel = FlowModelImpl()
                if (action != StepAction.NEXT) {
                    flowManager.getResetToEntryPointStep().runStep(resetModel, FlowDirection.FORWARD) { _, _ ->
                    }
                }
            }
        } else {
            val resetModel = FlowModelImpl()
            flowManager.getResetToEntryPointStep().runStep(resetModel, FlowDirection.FORWARD) { _, _ ->
            }
        }
    }

    /**
     * True only for READY, PENDING or ASSIGNED. No visit or any other status gives false.
     */
    override fun shouldStateRingerService(): Boolean {
        val status = onlineSessionManager.getVisit()?.status
        return status == "READY" || status == "PENDING" || status == "ASSIGNED"
    }

    /**
     * Returns an empty list when tips are disabled or the patient is not found. Otherwise the age
     * is computed with getDiffInYears from the date of birth to now and passed to the settings
     * lookup.
     */
    override val waitingRoomTips: List<TipEntry>?
        get() {
            if (!settingsManager.getUserParams().enableWaitingRoomTips) {
                return emptyList()
            }
            // get the patient item, then calculate the age from it and get the tips for this age
            val patient = patientManager.getPatient(patientId) ?: return emptyList()
            val patientAge = patient.dateOfBirth.getDiffInYears(System.currentTimeMillis().toDate())

            return settingsManager.getWaitingRoomTips(patientAge)
        }

    /**
     * Also true when there is no visit or the status is null. Only a known status other than
     * "PENDING" gives false.
     */
    override val isVisitStatusPending: Boolean
        get() = 
        onlineSessionManager.getVisit()?.status?.let { it == "PENDING" } ?: true

    override fun needToFinishWaitingRoomActivity(): Boolean {
        return serviceController.isInOnlineSession()
    }

    /**
     * Every key and value in waitingRoomDetails is turned to a string with toString(). A null
     * value therefore becomes the text "null", for example {PLACE=null} yields {"PLACE" to
     * "null"}. A missing or non-map entry gives an empty map.
     */
    override val userMessageParams: Map<String, String>
        get() {
            val lastVisit = lastData ?: return emptyMap()
            return lastVisit.safeExtract<Map<*, *>>("waitingRoomDetails")
                ?.mapKeys { it.key.toString() }
                ?.mapValues { it.value.toString() }
                ?: emptyMap()
        }

    /**
     * Stored as visitAssignedResponder. The notification handler's handleVisitReassigned calls it
     * with the new clinician's name.
     */
    override fun setServiceLineChangedHandler(callback: (String) -> Unit) {
        setVisitAssignedCallback(callback)
    }

    override fun setVisitPriorityUpdatedHandler(callback: () -> Unit) {
        visitPriorityUpdatedResponder = callback
    }

    /**
     * The device search dialogs are hidden first so the invite is not stacked under them. The
     * dialog's action callback is empty, so closing it has no further effect.
     */
    private fun showPatientRequestedToJoinWaitingRoomAlert(patientName: String) {
        dispatcher.hideDialog("tyto://device_searching")
        dispatcher.hideDialog("tyto://device_not_found")

        val dialogUrlBuilder = DialogUrlBuilder("tyto://waiting_room/patient_requested_to_join_waiting_room") {
            title(R.string.WAITING_ROOM_NEXT_PATIENT_INVITE_TITLE, patientName)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NOTIFY_PATIENT)
            message(R.string.WAITING_ROOM_NEXT_PATIENT_INVITE_SUBTITLE, patientName)
            parameter("positive_button_text", R.string.KEY_OK)
            priority("3")
        }
        dialogRegistry.show(dialogUrlBuilder) {
        }
    }

    private fun setVisitAssignedCallback(callback: (String) -> Unit) {
        visitAssignedResponder = callback
    }

    /**
     * Sends ON_A_PHONE_CALL, BACKGROUND or AVAILABLE, in that order of precedence. Each report is
     * skipped when there is no visit. Results go through safeSubscribe and are not kept in
     * compositeDisposable.
     */
    private fun updatePatientStatusAccordingToPhoneCallAndAppState(isInBackground: Boolean) {
        if (platformDelegate.isInPhoneCall()) {
            if (onlineSessionManager.getVisit() == null) {
                return
            }
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::updatePatientStatusAccordingToPhoneCallAndAppState() _patientStatus ->updatePatientStatus: ON_A_PHONE_CALL")
            onlineSessionManager.updatePatientStatus("ON_A_PHONE_CALL").safeSubscribe()
        } else {
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::updatePatientStatusAccordingToPhoneCallAndAppState() _patientStatus: isInBackground: $isInBackground")
            if (isInBackground) {
                goToBackgroundState()
            } else {
                goToForegroundState()
            }
        }
    }

    private fun goToBackgroundState() {
        if (onlineSessionManager.getVisit() == null) {
            return
        }
        TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::goToBackgroundState() ->updatePatientStatus: %s")
        onlineSessionManager.updatePatientStatus("BACKGROUND").safeSubscribe()
    }

    private fun goToForegroundState() {
        onlineSessionManager.getVisit()?.let {
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::goToForegroundState() ->updatePatientStatus: AVAILABLE")
            onlineSessionManager.updatePatientStatus("AVAILABLE").safeSubscribe()
        }
    }

    /**
     * Besides stopping the session wait and dropping the callbacks, this clears uiDelegate.
     * runAttachExamFlow then returns early until enter supplies a new delegate.
     */
    private fun stopListeningToStatus() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::stopListeningToStatus()")
        onlineSessionManager.stopWaitingForClinician()
        visitStatusResponder = null
        visitAssignedResponder = null
        visitPriorityUpdatedResponder = null
        uiDelegate = null
        runningDeviceExamId = null
        unregisterDeviceListener()
        compositeDisposable.clear()
        stopCurrentDeviceExamFlow()
    }

    private fun setVisitStatusCallback(callback: (VisitStatusType) -> Unit) {
        visitStatusResponder = callback
    }

    private fun startListenToVisitStatus() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::startListenToVisitStatus")
        // The payload is cast to Map<String, Any>. At runtime only the Map type is checked, not
        // its key and value types.
        onlineSessionManager.waitForClinician {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::startListenToVisitStatus() callback data!!!")
            processVisitStatus(it as Map<String, Any>)
        }
    }

    private fun isVisitFinished(): Boolean = isVisitFinished

    /**
     * Joining is refused for cancelled or completed visits. The phone-call check step receives the
     * last status map, and the join dialog is hidden whatever the step answers.
     */
    private fun joinOnlineSessionFromAlertAction() {
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSessionFromAlertAction()")
        val visit = onlineSessionManager.getVisit()
        if (visit == null) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSessionFromAlertAction() Try to start session without active visit")
            return
        }

        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSessionFromAlertAction() visit status=${visit.status}")
        if (visit.status != "CANCELLED" && visit.status != "COMPLETED") {
            val newModel = FlowModelImpl()
            newModel.add("FlowModelConsts_ACTIVE_VISIT_DATA", lastData)
            flowManager.getCheckIfPhoneCallRunningStep().runStep(newModel, FlowDirection.FORWARD) { _, action ->
                dispatcher.hideDialog("tyto://waiting_room/join")
                if (action == StepAction.NEXT) {
                    val urlBuilder = RouteUrlBuilder("tyto://conference_session") {
                        parameter("patient_id", selectedPatientId)
                        parameter("clinician_id", selectedClinicianId)
                    }
                    // The URL is built first, but nothing is dispatched while a conference is
                    // already active, so a second join cannot open another session.
                    if (stateHolder.isConferenceActive) {
                        TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSessionFromAlertAction stateHolder.isConferenceActive return")
                        return@runStep
                    }
                    dispatcher.dispatchUrl(urlBuilder.prepare())
                } else {
                    TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::joinOnlineSessionFromAlertAction() getCheckIfPhoneCallRunningStep failed")
                }
            }
        }
    }

    /**
     * Any attach UI is closed first. Then listening stops and the visit data is reset before the
     * user is told, so late status events cannot reopen the flow. resetData also sets
     * isVisitFinished back to false.
     */
    private fun onVisitCancelled(visitId: Int, isEpic: Boolean) {
        stopCurrentDeviceExamFlow()
        if (isVisitFinished()) return

        isVisitFinished = true
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onVisitCancelled() stopListeningToStatus")
        stopListeningToStatus()
        resetData()
        val cancelVisitFinishUrlBuilder = DialogUrlBuilder("tyto://waiting_room/cancel/finish") {
            parameter("visit_id", visitId.toString())
        }.prepare()
        val visitCancelDialogUrl = DialogUrlBuilder("tyto://waiting_room/cancel") {
            title(R.string.WAITING_ROOM_SUCCESSFULLY_CANCELED)
            positiveButton(R.string.KEY_OK) {
                cancelVisitFinishUrlBuilder
            }
            priority("3")
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_WAITING_ROOM_SUCCESSFULLY_CANCELED)
        }.prepare()

        val impl = this
        fun dispatchCanceledDialog() {
            // For Epic the finish route is dispatched directly, with no success dialog. Otherwise
            // the success dialog's OK button leads to that same finish route carrying visit_id.
            // Both paths wait for the notification refresh, whatever its result.
            if (isEpic) {
                impl.dispatcher.dispatchUrl(cancelVisitFinishUrlBuilder)
            } else {
                impl.dispatcher.dispatchUrl(visitCancelDialogUrl)
            }
        }

        onlineSessionManager.updateNotifications()
            .subscribe(
                { dispatchCanceledDialog() },
                { dispatchCanceledDialog() }
            )
    }

    /**
     * lastData becomes an empty map, not null. After a reset, visitState therefore reports
     * NEXT_IN_LINE instead of IN_QUEUE.
     */
    private fun resetData() {
        selectedPatientId = -1
        selectedClinicianId = -1
        isVisitJoined = false
        isVisitFinished = false
        isVisitAccepted = false
        onlineSessionManager.resetVisit()
        lastData = emptyMap()
    }

    /**
     * The responder hears the final status before stopListeningToStatus clears it, which is why
     * the invoke comes first.
     */
    private fun onVisitCompleted(status: String) {
        stopCurrentDeviceExamFlow()
        if (isVisitFinished()) return

        isVisitFinished = true
        visitStatusResponder?.invoke(status.toVisitStatusType())
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onVisitCompleted() stopListeningToStatus")
        stopListeningToStatus()
    }

    /**
     * Synchronized so that the status path (onVisitReady) and the notification path
     * (handleVisitStart) cannot both win. The first call returns true and later calls return false
     * until a reset. Setting anotherSubscriber keeps the session subscription alive across onStop.
     */
    @Synchronized
    private fun trySetJoined(): Boolean {
        if (isVisitJoined) {
            return false
        }
        isVisitJoined = true
        anotherSubscriber = true
        return true
    }

    /**
     * Tells any pairing wizard to close, then validates. The session must have a visit, the
     * patient must be known locally and the visit must belong to that patient, or the controller
     * resets and goes to main.
     */
    private fun enterInternal(patientId: Int, clinicianId: Int) {
        RxBus.publishEvent(TytoEvent.DESTROY_PAIRING_WIZARD)
        anotherSubscriber = false
        val visitData = onlineSessionManager.getVisit()
        if (visitData == null || patientManager.getPatient(patientId) == null || visitData.patientId != patientId) {
            TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomFlowControllerImpl::enter() Can not continue with invalid Patient id")
            resetData()
            dispatcher.dispatchUrl("tyto://main")
        } else {
            selectedPatientId = patientId
            // A clinician mismatch is only logged; the given clinician id is still stored and used
            // for the conference route.
            if (clinicianId.isNotValidTytoServerId() || visitData.clinicianId != clinicianId) {
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomFlowControllerImpl::enter() Invalid Clinician id: $clinicianId, ${visitData.clinicianId}")
            }
            selectedClinicianId = clinicianId

            isVisitFinished = false
            isVisitJoined = false
            isVisitAccepted = false
            lastData = emptyMap()
            TytoLogger.w(TytoModule.TytoModuleOnlineVisit, "WaitingRoomFlowControllerImpl _patientStatus: enter addObserver")
            // Added here and removed in onStop, so each resume adds the observer once for each
            // stop that removes it.
            serviceController.addObserver(serviceObserver)

            updatePatientStatusAccordingToPhoneCallAndAppState(serviceController.isInBackground())
        }
    }

    /**
     * Every status map is kept in lastData first, so the getters reflect it even when handling
     * returns early.
     */
    private fun processVisitStatus(data: Map<String, Any>) {
        lastData = data
        // In the mode read from usePatientSearch, a visit now assisted by another clinician ends
        // the waiting room. In that case the priority monitor is not updated.
        if (isProfMode() && data.assistingClinicianId != settingsManager.getLoggedClinicianId()) {
            handleProVisitWasReassigned(data)
            return
        }

        val status = data.safeExtract<String>("status").orEmpty().toVisitStatusTypeNullable()
        when (status) {
            VisitStatusType.ACTIVE -> {
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::processVisitStatus() Visit status changed to ACTIVE")
                onVisitReady(data)
            }

            // Cancel and complete are turned into a notification-style map for the current visit.
            // They then take the same path as events delivered to the handler, which only acts
            // when the visitId matches the current visit.
            VisitStatusType.CANCELLED, VisitStatusType.COMPLETED -> {
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::processVisitStatus() Visit status changed to $status")
                val isCancelled = status == VisitStatusType.CANCELLED
                notificationHandler.handleVisitCancelOrCompleted(
                    mapOf(
                        "visitId" to (onlineSessionManager.getVisit()?.serverId?.toString()
                            ?: ""),
                        "status" to if (isCancelled) "CANCELLED" else "COMPLETED",
                        "patientName" to (patientManager.getPatient(selectedPatientId)?.fullName
                            ?: ""),

                        "isOnline" to "true"
                    )
                )
            }

            else -> {
                // A status that maps to null stops all listening, whereas a recognised status is
                // simply forwarded to the responder.
                if (status != null) {
                    TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::processVisitStatus() Visit status changed to ${status.name}")
                    visitStatusResponder?.invoke(status)
                } else {
                    TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::processVisitStatus() status.empty() stopListeningToStatus")
                    stopListeningToStatus()
                }
            }
        }

        visitPriorityUpdaterMonitor.onVisitUpdated(onlineSessionManager.getVisit())
    }

    /**
     * The order of the checks matters. Place in line is checked before moderation, so a missing,
     * non-numeric or below-1 place means NEXT_IN_LINE even for unmoderated queues. Examples: no
     * data yields IN_QUEUE; "0" yields NEXT_IN_LINE; "3" with no moderation yields NO_MODERATOR;
     * "3", moderated and isQueue == true yields IN_QUEUE; "3", moderated and isQueue absent yields
     * ASSIGNED.
     */
    override val visitState: VisitState
        get() {
            val lastVisit = lastData ?: return VisitState.IN_QUEUE

            val metWithModerator = settingsManager.getUserParams().isQueueModerated
            val waitingRoomDetails =
                lastVisit["waitingRoomDetails"] as? Map<*, *>
            // The place must be a String. A numeric value fails the `as? String` cast and falls to
            // NEXT_IN_LINE.
            val countInLine: String? = waitingRoomDetails?.get("CURRENT_PLACE_IN_LINE") as? String
            return when {
                countInLine?.toIntOrNull() == null -> {
                    VisitState.NEXT_IN_LINE
                }

                countInLine.toInt() < 1 -> {
                    VisitState.NEXT_IN_LINE
                }

                !metWithModerator -> VisitState.NO_MODERATOR
                lastVisit["isQueue"] == true -> {
                    VisitState.IN_QUEUE
                }

                else -> VisitState.ASSIGNED
            }
        }

    override val clinicianName: String
        get() = lastData?.safeExtract<String>("clinicianName") ?: ""

    /**
     * An ACTIVE status can arrive more than once, so trySetJoined makes only the first one show
     * the join UI. With the skip-confirmation privilege, the user joins immediately and the flow
     * model is not used.
     */
    private fun onVisitReady(data: Map<String, Any>) {
        stopCurrentDeviceExamFlow()
        if (!trySetJoined()) return
        TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::onVisitReady() after trySetJoined")

        dispatcher.hideDialog("tyto://device_searching")
        dispatcher.hideDialog("tyto://device_not_found")

        val model = FlowModelImpl()
        model.add("FlowModelConsts_ACTIVE_VISIT_DATA", data)
        if (settingsManager.getUserPrivileges().skipVisitStartConfirmation) {
            joinOnlineSession()
            return
        }
        // The leave-offline-exam step runs first. The join dialog follows whatever the step's
        // result. The ringtone plays for an ACTIVE visit, and any other status plays the plain
        // sound.
        flowBuilder {
            step { LeaveOfflineExamBeforeOnlineStep() }
        }.runFlow(model) { _, _ ->
            val patient = patientManager.getPatient(selectedPatientId)
            val status = onlineSessionManager.getVisit()?.status
            val dialogUrlBuilder = DialogUrlBuilder("tyto://waiting_room/join") {
                title(R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING)
                message(
                    R.string.EXAM_CHECK_IF_OFFLINE_EXAM_IN_PROGRESS_ONLINE_MEETING_MESSAGE,
                    patient?.fullName ?: ""
                )
                parameter("positive_button_text", R.string.KEY_JOIN)
                priority("3")

                if (status == "ACTIVE") {
                    playRingtone(RingtoneType.TORBEVIK_SHORT)
                } else {
                    playSound()
                }
            }
            // The callback ignores which dialog action fired, so closing the dialog in any way
            // joins the session.
            dialogRegistry.show(dialogUrlBuilder) {
                joinOnlineSession()
            }
        }
    }


    override val isNextPatientEnabled: Boolean
        get() = 
        settingsManager.getUserPrivileges().enableNextPatient

    /**
     * The sharing flag is read once, when the listener is registered. The listener then pairs two
     * statuses. Example: status A has examId 42 for this patient, so 42 is remembered. Status B
     * has no valid examId, previous status SUBMITTED and the same previous patient, so exam 42 is
     * offered for attachment and forgotten.
     */
    private fun registerDeviceListener() {
        val enableShareSubmittedExamWaitingRoom =
            settingsManager.getUserParams().enableShareSubmittedExamWaitingRoom

        deviceManager.addCheckupStatusListener(
            "waitingRoomCheckupStatusListener"
        ) { status ->
            if (!enableShareSubmittedExamWaitingRoom) {
                return@addCheckupStatusListener
            }
            if (stateHolder.getState(StateKey.IsTrainingFlow)) {
                return@addCheckupStatusListener
            }
            val visitId = onlineSessionManager.getVisit()?.serverId ?: -1
            if (visitId.isNotValidTytoServerId()) {
                return@addCheckupStatusListener
            }

            // Device statuses carry the patient's internal id, so the patient id from enter is
            // converted through dataStore before comparing. An unknown patient ignores the status.
            val patientInternalId = dataStore.getPatient(patientId)?.internalId ?: return@addCheckupStatusListener
            val newExamId = status.examId
            if (runningDeviceExamId?.isValidTytoServerId() == true &&
                newExamId.isNotValidTytoServerId() &&
                status.previousExamStatus == ExamStatus.SUBMITTED &&
                patientInternalId == status.previousPatientId
            ) {
                runAttachExamFlow(runningDeviceExamId!!, visitId)
                runningDeviceExamId = null
            } else if (newExamId.isValidTytoServerId() && patientInternalId == status.patientId) {
                // Save the candidate
                runningDeviceExamId = newExamId
            }
        }
    }

    /**
     * Removed under the same name used to register it.
     */
    private fun unregisterDeviceListener() {
        deviceManager.removeCheckupStatusListener("waitingRoomCheckupStatusListener")
    }

    /**
     * Skipped once the visit is joined or while this exam is already in an attach flow. Otherwise
     * the exam is fetched and handed to the overload that takes the exam object.
     */
    private fun runAttachExamFlow(examId: Int, visitId: Int) {
        if (isVisitJoined) {
            TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow not running runAttachExamFlow for examId:$examId because visit is already joined isVisitJoined:$isVisitJoined")
            return
        }
        if (isAttachTdExamCurrentlyRunning(examId)) {
            TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow not running runAttachExamFlow for examId:$examId because its already running")
            return
        }
        compositeDisposable.add(
            examManager.getExam(examId)
                .subscribe(
                    { exam ->
                        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow got examId:$examId")
                        runAttachExamFlow(exam, visitId)
                    },
                    {
                        TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl registerDeviceListener - fail to getExam ${it?.message} examId:$runningDeviceExamId")
                    }
                )
        )
    }

    /**
     * Needs a live uiDelegate with a fragment manager, so it does nothing after
     * stopListeningToStatus or onDestroy. Any earlier confirmation dialog is hidden first, so only
     * one share prompt is shown at a time.
     */
    private fun runAttachExamFlow(exam: Exam, visitId: Int) {
        if (isAttachTdExamCurrentlyRunning(exam.serverId)) {
            TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow not running runAttachExamFlow for examId:${exam.serverId} because its already running")
            return
        }
        val uiDelegate = this.uiDelegate ?: return
        val fragmentManager = uiDelegate.fragmentManager ?: return
        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow dialog for examId:${exam.serverId}")

        val uiModuleUrl = DialogUrlBuilder("tyto://general/error") {
            analyticsDialogInfo(AnalyticsScreenNames.ADD_EXAM_WAITING_ROOM_DIALOG)
            fullTextTitle(getTytoString(R.string.WAITING_ROOM_SHARE_EXAM_POPUP_TITLE))
            fullTextMessage(getTytoString(R.string.WAITING_ROOM_SHARE_EXAM_POPUP_DESC))
            parameter("positive_button_text", R.string.WAITING_ROOM_SHARE_EXAM_CONFIRM)
            parameter("negative_button_text", R.string.WAITING_ROOM_SHARE_EXAM_DECLINE)
        }

        hideCurrentDeviceExamFlowConfirmationDialog()

        val impl = this
        currentDeviceExamFlowConfirmationDialogId = dialogRegistry.show(
            dialogUrlBuilder = uiModuleUrl,
        ) { dialogAction ->
            if (!dialogAction.isPositive()) {
                return@show
            }
            TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow flow for examId:${exam.serverId}")
            stopCurrentDeviceExamFlow()
            val model = FlowModelImpl()
            model.addAndReport("patient_id", impl.patientId)
            model.addAndReport("visit_id", visitId)
            model.addExamObject(exam)
            model.addAttachFlowType(AttachFlowType.WAITINGROOM)
            // The preview step runs before the attach step. Only a completed flow emits on the
            // subject, while cancelling the sheet emits nothing.
            val flow = flowBuilder {
                step { AttachExamsAttachmentsPreviewStep() }
                step { AttachExamsToVisitStep() }
            }
            val dialog = TytoFlowBottomSheetDialogFragment()
            impl.currentDeviceExamFlowDialog = dialog
            dialog.execute(fragmentManager, flow, model) { _, reason ->
                TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl runAttachExamFlow run attachment flow callback reason:$reason")
                if (reason.isCompleted) {
                    impl.examAttachedToVisitSubject.onNext(Unit)
                }
            }
        }
    }

    /**
     * Called before every visit transition (enter, join, ready, cancel, complete) so an attach
     * prompt or bottom sheet never stays open over them.
     */
    private fun stopCurrentDeviceExamFlow(){
        hideCurrentDeviceExamFlowConfirmationDialog()
        currentDeviceExamFlowDialog?.dismiss()
        currentDeviceExamFlowDialog = null
    }

    private fun hideCurrentDeviceExamFlowConfirmationDialog(){
        currentDeviceExamFlowConfirmationDialogId?.let {
            dialogRegistry.hide(it)
        }
        currentDeviceExamFlowConfirmationDialogId = null
    }


    /**
     * Proceeds only when sharing is enabled, no training flow is running, and the visit and
     * patient ids are valid. It also needs onStop's stored info to refer to this same visit.
     */
    private fun checkAttachedTdExamsWhileInBackground() {
        val userParams = settingsManager.getUserParams()
        val enableShareSubmittedExamWaitingRoom = userParams.enableShareSubmittedExamWaitingRoom
        if (!enableShareSubmittedExamWaitingRoom) {
            // don't show this dialog, since anyway this config is disabled
            return
        }
        if (stateHolder.getState(StateKey.IsTrainingFlow)) {
            // don't show this dialog in training flows
            return
        }
        val visitId = onlineSessionManager.getVisit()?.serverId ?: -1
        if (visitId.isNotValidTytoServerId()) {
            // don't start the exam query, since we don't have a visit ID
            return
        }
        // The patient id from the session visit is preferred; the id passed to enter is the
        // fallback.
        val patientId = onlineSessionManager.getVisit()?.patientId ?: this.patientId
        if (patientId.isNotValidTytoServerId()) {
            // we need a patient ID as well
            return
        }
        val waitingRoomLastVisitDisappearInfo =
            storageHelper.waitingRoomLastVisitDisappearInfoForAttachingTdExam
                ?: return
        if (waitingRoomLastVisitDisappearInfo.visitId != visitId) {
            // the stored disappear info belongs to another visit - quit
            return
        }
        // at this point, we are sure we have the data we need from storage
        storageHelper.waitingRoomLastVisitDisappearInfoForAttachingTdExam = null
        // The stored info was cleared just before this call, so it is used at most once, even if
        // the query fails. Only exams submitted after the disappear time are in scope for the
        // query.
        compositeDisposable.add(
            examManager.getExamForAttachingWhileBackground(
                patientId = patientId,
                backgroundTimeMillis = waitingRoomLastVisitDisappearInfo.disappearTimeMillis
            ).subscribe(
                { optionalExam ->
                    val examItem = optionalExam.value ?: return@subscribe
                    if (examItem.patientId != patientId) {
                        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl checkAttachedTdExamsWhileInBackground not running runAttachExamFlow for examId:${examItem.serverId} because patientId is not matching patientId:$patientId examPatientId:${examItem.patientId}")
                        return@subscribe
                    }
                    TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl checkAttachedTdExamsWhileInBackground got exam while in background examId:${examItem.serverId}")
                    runAttachExamFlow(examItem, visitId)
                },
                { err ->
                    TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl checkAttachedTdExamsWhileInBackground - fail to get exam history error:${err?.message}")
                }
            )
        )
    }

    /**
     * Check if a TD exam of the provided exam ID is currently running.  This is used as a precaution
     * against navigating twice in the attach TD exam to visit flow: imagine a case where a user gets
     * a second submitted exam while already in the process of attaching the first one to a visit.
     * In this case we want to avoid showing dialogs or anything at all while they are already in the
     * process of attaching the first exam to the visit.
     */
    private fun isAttachTdExamCurrentlyRunning(examId: Int): Boolean {
        // Without a bottom sheet or a current flow, nothing is running.
        val currentFlow = currentDeviceExamFlowDialog?.currentFlow ?: return false
        // Only the first step that has a model is inspected. For example, if that model lists exam
        // ids [42], then examId 42 returns true and 7 returns false.
        return currentFlow.steps
            ?.firstOrNull { step -> step.modelSafe != null }
            ?.modelSafe
            ?.getExamIds()
            ?.any { currentExamId ->
                currentExamId == examId
            } == true
    }
    /**
     * Stops listening to the visit status and returns the user to the entry point.
     */
    private fun handleProVisitWasReassigned(
        visitData: Map<String, Any>,
    ) {
        TytoLogger.i(
            TytoModule.TytoModuleOnlineVisit,
            "WaitingRoomControllerImpl handleProVisitWasReassigned Visit was reassigned to another clinician, stop listening to status and return to main screen"
        )
        // Listening stops before the reset, so no further status can reach this controller while
        // the entry-point step runs.
        stopListeningToStatus()
        flowManager.getResetToEntryPointStep()
            .runStep(FlowModelImpl(), FlowDirection.FORWARD) { _, _ -> }
    }

    /**
     * The mode is read from the usePatientSearch privilege; canUsePatientSearch returns the same
     * value.
     */
    private fun isProfMode() = settingsManager.getUserPrivileges().usePatientSearch

    /**
     * Only logs. It is stored in a single field so that the removeObserver call in onStop passes
     * the same instance that addObserver received.
     */
    private val serviceObserver: (Boolean) -> Unit = { statusIsBackground: Boolean ->
        TytoLogger.w(
            TytoModule.TytoModuleOnlineVisit,
            "_patientStatus: onActivityStatusChanged statusIsBackground: $statusIsBackground"
        )
    }

    /**
     * Bridges the base handler's hooks into this controller's flags and responders. onResume
     * installs it in stateHolder, and processVisitStatus calls it directly for cancel and
     * complete.
     */
    private val notificationHandler = object : VisitNotificationHandlerBase(
        dispatcher = dispatcher,
        onlineSessionManager = onlineSessionManager,
        stateHolder = stateHolder,
        flowManager = flowManager,
        patientManager = patientManager
    ) {
        override fun disable() {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::disable() stopListeningToStatus")
            stopListeningToStatus()
        }

        // Acts only when the event names a clinician, a current visit exists and the event's
        // visitId parses to that visit's id. For example, "57" with current id 57 reaches the
        // responder, while "abc" becomes -1 and is ignored.
        override fun handleVisitReassigned(data: Map<String, String>) {
            val clinicianName = data["clinicianName"] ?: return
            val visitId = onlineSessionManager.getVisit()?.serverId ?: return
            val serverId = data["visitId"]?.toIntOrNull() ?: -1
            if (serverId.isNotValidTytoServerId()) {
                return
            }
            if (serverId == visitId) {
                visitAssignedResponder?.invoke(clinicianName)
            }
        }

        override fun handleVisitPriorityUpdated() {
            visitPriorityUpdatedResponder?.invoke()
        }

        override fun routeAfterVisitCancelled(visitId: Int): String =
            RouteUrlBuilder("tyto://waiting_room/handle_visit_cancel") {
                parameter("visit_id", visitId.toString())
            }.prepare()

        // Clearing the join flags lets trySetJoined succeed again if the visit is started once
        // more.
        override fun joinActiveVisitFlowCompleted() {
            TytoLogger.d(
                TytoModule.TytoModuleOnlineVisit,
                "WaitingRoomControllerImpl::joinActiveVisitFlowCompleted()"
            )
            isVisitJoined = false
            isVisitAccepted = false
        }

        // Pending visits are not resumed. Any exception from the base class is logged and
        // swallowed.
        override fun resumeVisit(data: Map<String, Any?>) {
            try {
                // if is pending we don't want to recover the visit
                if (data["status"] == "PENDING") {
                    return
                }
                super.resumeVisit(data)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::resumeVisit() Failed to resume visit for another Patient")
            }
        }

        // Only events for the current visit are handled. onVisitCompleted runs first so the status
        // responder hears the result before the base handling. Listening is stopped again
        // afterwards, which matters when onVisitCompleted returned early because the visit was
        // already finished.
        override fun handleVisitCancelOrCompleted(data: Map<String, String>) {
            try {
                val visitId = data["visitId"]?.toIntOrNull() ?: -1

                val visit = onlineSessionManager.getVisit()
                if (visit != null && visitId == visit.serverId) {
                    onVisitCompleted(data["status"] ?: "")

                    dispatcher.hideDialog("tyto://device_searching")
                    dispatcher.hideDialog("tyto://device_not_found")

                    super.handleVisitCancelOrCompleted(data)
                    TytoLogger.d(
                        TytoModule.TytoModuleOnlineVisit,
                        "WaitingRoomControllerImpl::handleVisitCancelOrCompleted() stopListeningToStatus"
                    )
                    stopListeningToStatus()
                }
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::handleVisitCancel() Failed to handle Visit Cancel in Waiting Room: ${e.message}")
            }
        }

        // Always returns true. In the background the base class decides everything. In the
        // foreground, a new or join-request event for another visit shows an invite, but only in
        // usePatientSearch mode with a known patient. Other VISIT_CREATED events are consumed, and
        // any remaining start joins once, through trySetJoined.
        override fun handleVisitStart(data: Map<String, String>): Boolean {
            try {
                if (serviceController.isInBackground()) {
                    super.handleVisitStart(data)
                    return true
                }

                val eventCode = data["EVENT_CODE"]
                val isVisitCreated: Boolean =
                    (eventCode == "VISIT_CREATED" || data["IS_JOIN_REQUEST"].toBoolean())
                // With no current visit, -1 is compared with null, so the event counts as a
                // different visit.
                val isDifferentVisit = (data["visitId"]?.toIntOrNull() ?: -1) != onlineSessionManager.getVisit()?.serverId
                if (isVisitCreated && isDifferentVisit) {
                    val patientId = data["patientId"]?.toIntOrNull() ?: -1
                    val isProfMode = isProfMode()
                    val newPatient = patientManager.getPatient(patientId)

                    // checks if the clinician is in a prof mode and the requesting patient is known
                    if (isProfMode && newPatient != null) {
                        TytoLogger.i(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl handleVisitStart showPatientRequestedToJoinWaitingRoomAlert")
                        val patientName =
                            newPatient.longNameOrFullName().ifNullOrBlank(data["patientName"]).ifNullOrBlank("") ?: ""
                        showPatientRequestedToJoinWaitingRoomAlert(patientName)
                        return true
                    }
                }

                if (eventCode == "VISIT_CREATED") {
                    TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::handleVisitCancel() return cEventCodeVisitCreated")
                    return true
                }

                if (!trySetJoined()) {
                    return true
                }
                super.handleVisitStart(data)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::handleVisitStart() Failed to handle Visit Start in Waiting Room: ${e.message}")
            }
            return true
        }

        // The responder hears ACTIVE before stopListeningToStatus clears it, and the base check
        // then runs.
        override fun checkVisit(patientId: Int) {
            visitStatusResponder?.invoke("ACTIVE".toVisitStatusType())
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "WaitingRoomControllerImpl::checkVisit() stopListeningToStatus")
            stopListeningToStatus()
            super.checkVisit(patientId)
        }
    }
}
