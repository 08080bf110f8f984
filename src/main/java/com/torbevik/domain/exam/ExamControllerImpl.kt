/*
 * Runs the exam lifecycle. Entering an exam resets shared state, fills a FlowModel from the
 * patient, the exam type and caller data, and picks a flow by ExamType. A services-for-patient
 * step is placed in front of that flow before it runs. When the flow ends, its reason routes to
 * finish, back or discard handling; each of these dispatches a route URL and then calls reset,
 * which clears the model, the patient id and the exam flags in stateHolder. A device
 * checkup-status listener can start an offline exam itself by fetching the exam and calling the
 * same entry path. CCM tasks run separate flows on their own local models and never touch the
 * shared fields.
 */
package com.torbevik.domain.exam

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.RxBus
import com.torbevik.data.TytoExamFlowEndEvent
import com.torbevik.data.UpdateFeeds
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.IActivityMonitor
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.hasActiveVisit
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.visit.notification.VisitNotificationHandlerBase
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isActive
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.ccm.dashboard.isBluetoothCheckup
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isValidTytoServerId

class ExamControllerImpl constructor(
    private val patientManager: PatientManager,
    private val stateHolder: StateHolder,
    private val dispatcher: IActionDispatcher,
    private val onlineSessionManager: OnlineSessionManager,
    private val flowManager: FlowManager,
    private val checkupManager: CheckupManager,
    private val deviceManager: DeviceManager,
    private val activityMonitor: IActivityMonitor,
    private val academyManager: AcademyManager,
    private val settingsManager: SettingsManager,
    private val serviceController: ServiceController,
    private val examManager: ExamManager,
    private val dataStore: DataStore,
    private val analyticsReporter: AnalyticsEventsManager,
    private val academyNewFlowManager: AcademyNewFlowManager,
    private val callParticipantManager: TytoCallParticipantManager,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val unidentifiedExamsManager: UnidentifiedExamsManager
) : ExamController {

    /**
     * The running exam flow. reset disposes it only while it is active and does not null the
     * field, so the disposed instance stays here until initFlow replaces it.
     */
    private var flow: Flow? = null
    /**
     * Stops a second getExam request while one is pending. Both the success and the error
     * callbacks clear it, so a failed request does not block later device statuses.
     */
    private var isSyncInToOfflineExamRequestInProgress = false
    /**
     * Key-value store handed to the flow. reset replaces it with a fresh instance, so no keys
     * carry over from one exam to the next.
     */
    private var model: FlowModel = FlowModelImpl()
    /**
     * -1 means no patient. enterInternal sets it after reset, and the discard URLs use it as the
     * patient_id parameter.
     */
    private var patientId: Int = -1
    /**
     * reset leaves this unchanged, so examType() keeps returning the last entered type after an
     * exam ends.
     */
    private var type: ExamType = ExamType.ONLINE
    /**
     * Built once and installed into stateHolder on every entry that passes the patient check.
     */
    private val notificationHandler: VisitNotificationHandlerBase

    init {
        // Clears any exam flags in stateHolder at construction. reset does not touch
        // notificationHandler, so it can run before that field is assigned.
        reset()

        // An anonymous subclass with an empty body, so it uses the base handler's behaviour
        // unchanged.
        notificationHandler = object :
            VisitNotificationHandlerBase(
                dispatcher,
                onlineSessionManager,
                stateHolder,
                flowManager,
                patientManager
            ) {}
    }

    // region -- ExamController

    override fun enter(
        patientId: Int,
        type: ExamType,
        dispatchedFromWhatToDo: Boolean?,
        preSelectedProviderId: Int?,
        serviceLineId: Int?,
        additionalModelData: Map<String, Any>?
    ) {
        // A null additionalModelData becomes an empty map. serviceLineId goes last because
        // enterInternal gives it a default value.
        enterInternal(
            patientId,
            type,
            dispatchedFromWhatToDo,
            preSelectedProviderId,
            additionalModelData ?: emptyMap(),
            serviceLineId
        )
    }

    override fun examType(): ExamType {
        return type
    }

    /**
     * Dispatches the discard or what-to-do-next URL, then resets.
     */
    override fun back() {
        onBack()
    }

    override fun initCallbacks() {
        // Must be called for device statuses to start offline exams. The listener is registered
        // under one fixed key.
        registerTdStatusListener()
    }

    override fun endOffline() {
        // Only clears state; unlike the flow-end handlers, it dispatches no URL.
        reset()
    }

    override fun reset() {
        // Read before the flags are cleared below, so the log push fires only when an exam was
        // actually left.
        val wasInExam = stateHolder.isInOnlineExam() || stateHolder.isInOfflineExam()

        checkupManager.resetManager()

        val currentFlow = flow
        if (currentFlow != null && currentFlow.isActive) {
            flow?.dispose()
        }

        // The old model is dropped, not cleared. onDiscard holds its own reference so it can still
        // read the finished exam's keys after this line.
        model = FlowModelImpl()
        stateHolder.setIsInOnlineExam(false)
        stateHolder.setIsInOfflineExam(false)
        stateHolder.setState(StateKey.InInbox, false)
        patientId = -1

        if (wasInExam) {
            TytoLogger.triggerLogPush()
        }
    }

    // endregion

    // region -- Internal helper methods

    private fun enterInternal(
        patientId: Int,
        type: ExamType,
        dispatchedFromWhatToDo: Boolean?,
        preSelectedProviderId: Int?,
        modelData: Map<String, Any>,
        serviceLineId: Int? = null
    ) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamControllerImpl::enter()")

        // Runs first so that any previous flow is disposed and the model is empty before this
        // entry adds its keys.
        reset()

        this.patientId = patientId

        // A missing flag counts as false, so the patient check below stays in force.
        val isUnidentified =
            modelData.safeExtract<Boolean>("FlowModelConsts_IS_UNIDENTIFIED") ?: false
        if (isUnidentified) {
            // For unidentified exams the server id comes from the nested exam dictionary; if the
            // dictionary or the exam is missing, UNIDENTIFIED_EXAM_ID is stored as null.
            val examsDic: Map<String, Any> =
                modelData.safeExtract<Map<String, Any>>("FlowModelConsts_EXAMS_DIC")
                    ?: emptyExamsMap()
            val exam = examsDic.safeExtract<Exam>("FlowModelConsts_OFFLINE_EXAM")
            model.add("UNIDENTIFIED_EXAM_ID", exam?.serverId)
        }

        // An unknown patient stops the entry unless the exam is unidentified. onBack then finds no
        // discard_url in the new model and falls back to the what-to-do-next URL with this
        // patientId.
        if (patientManager.getPatient(patientId) == null && !isUnidentified) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "ExamControllerImpl::enter() Can not continue with invalid Patient id"
            )
            onBack()
            return
        }
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamControllerImpl EXAM setVisitNotificationHandler")
        // Installed only after the patient check, so an aborted entry leaves the handler as it
        // was.
        stateHolder.setVisitNotificationHandler(notificationHandler)

        // Also passed to initFlow, where a training flow turns off adding a call participant.
        val isTrainingFlow =
            stateHolder.getState(StateKey.IsTrainingFlow)

        model.addAndReport("patient_id", patientId)
        model.add("exam_type", type)
        model.add("FlowModelConsts_IS_UNIDENTIFIED", isUnidentified)
        model.add("FlowModelConsts_is_training", isTrainingFlow)

        dispatchedFromWhatToDo?.let {
            model.add("dispatched_from_what_to_do", it)
        }

        // -1 is treated as no preselection and is left out of the model.
        preSelectedProviderId?.let {
            if (it != -1) {
                model.add("pre_selected_provider_id", it)
            }
        }

        // CCM and monitoring types send both finish and discard to the dashboard tab;
        // getDefaultDiscardUrl also picks the dashboard because of the CCM mode flag.
        if (type == ExamType.OFFLINE_CCM ||
            type == ExamType.OFFLINE_CCM_AS_NEEDED ||
            type == ExamType.OFFLINE_MONITORING
        ) {
            model.add("FlowModelConsts_EXAM_CCM_MODE", true)
            model.add("finish_url", "tyto://main?active_feeds_tab=dashboardTab")
            model.add("discard_url", "tyto://main?active_feeds_tab=dashboardTab")
        }
        // Copied after the defaults, so caller keys win. For example, a finish_url in modelData
        // replaces the dashboard URL set above for a CCM exam.
        modelData.forEach { (key, value) ->
            model.add(key, value)
        }

        // Set after the model is built and before initFlow, which reads this.type to choose the
        // flow.
        this.type = type

        initFlow(isTrainingFlow, serviceLineId)
    }

    private fun registerTdStatusListener() {
        // Every status reported by the device passes through here; only statuses that meet all the
        // conditions below start an offline exam.
        deviceManager.addCheckupStatusListener("offlineFlowCheckupStatusListener") { status ->
            // Observe changes of TD status and initiate the offline flow with right parameters
            val isMaster = status.controlMode == "MASTER"
            val presentingOnlineScreen = activityMonitor.isPresentingOnlineScreen()

            val presentingExamScreen = activityMonitor.isPresentingExamScreen()

            val inOfflineExam = stateHolder.isInOfflineExam()
            val isAcademyActive = academyManager.getIsAcademyActive()
            val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
            val hasPatientId = status.patientId.isNotEmpty()
            val validTytoServerId = status.examId.isValidTytoServerId()
            val academyExam = academyManager.isAcademyExam(status.examId)
            val academyUserInteractionActive = academyManager.isAcademyUserInteractionActive
            val isAcademyStatus = status.isAcademy == true
            val showingTrainingReminder =
                stateHolder.getState(StateKey.ShowingTrainingReminderDialog)
            val onboardingFamilyMembers =
                stateHolder.getState(StateKey.OnboardingFamilyMembers)
            val userNotifications = settingsManager.getUserNotifications()
            val ccmAsthmaHub =
                stateHolder.getState(StateKey.CcmAsthmaHub)

            // An exam starts only when the device is MASTER, the status carries a patient id, no
            // academy or training context is active, no online or exam screen is showing, no
            // offline exam is running, onboarding and the asthma hub are inactive, and there is no
            // active visit notification.
            if (
                !isAcademyActive &&
                isMaster &&
                hasPatientId &&
                (validTytoServerId || usePatientSearch) &&
                !academyExam &&
                !academyUserInteractionActive &&
                !presentingOnlineScreen &&
                !presentingExamScreen &&
                !inOfflineExam &&
                !isAcademyStatus &&
                !showingTrainingReminder &&
                !onboardingFamilyMembers &&
                userNotifications?.hasActiveVisit() != true &&
                !ccmAsthmaHub
            ) {
                syncInToOfflineExam(status)
            }

            // The academy manager receives every status, whether or not an exam was started.
            academyManager.onCheckupStatus(status)
        }
    }

    private fun syncInToOfflineExam(status: CheckupStatus) {
        // Skips the sync when minimal standalone checkups are allowed and the status is a device
        // exam, and also when the app is in the background.
        if (!(
                settingsManager.getUserParams().allowMinimalStandaloneCheckups &&
                    status.deviceExam
                ) &&
            !serviceController.isInBackground()
        ) {
            val patient = patientManager.getPatientByExternalId(status.patientId)
            // The patient is looked up by external id; an unidentified status goes ahead without
            // one.
            if (patient != null || status.isUnidentified) {
                if (status.examId.isValidTytoServerId() && !isSyncInToOfflineExamRequestInProgress) {
                    // Set before subscribing so that statuses arriving while the request is
                    // pending are ignored.
                    isSyncInToOfflineExamRequestInProgress = true
                    examManager.getExam(status.examId).subscribe({ exam ->
                        isSyncInToOfflineExamRequestInProgress = false

                        // Academy exams are dropped here; the in-progress flag has already been
                        // cleared.
                        if (exam.isAcademy) {
                            return@subscribe
                        }

                        // Stored in stateHolder because enterInternal reads the training state
                        // from there, not from the exam.
                        if (exam.isTraining == true) {
                            stateHolder.setState(StateKey.IsTrainingFlow,true)
                        }

                        // Uses the same keys that enterInternal extracts for the unidentified exam
                        // id.
                        val modelData: Map<String, Any> = linkedMapOf(
                            "FlowModelConsts_EXAMS_DIC" to linkedMapOf<String, Any>("FlowModelConsts_OFFLINE_EXAM" to exam),
                            "FlowModelConsts_IS_UNIDENTIFIED" to status.isUnidentified
                        )
                        dispatcher.hideProgress()
                        if (!settingsManager.getUserPrivileges().enablePracticeMode) {
                            analyticsReporter.analyticsImpression(
                                AnalyticsCategoryNames.OFFLINE_FLOW,
                                AnalyticsActionNames.START_OFFLINE_FROM_DEVICE,
                                null
                            )
                        }
                        // isRpm is checked first, so an exam that is both RPM and CCM becomes
                        // OFFLINE_MONITORING. A CCM exam marked as needed becomes
                        // OFFLINE_CCM_AS_NEEDED.
                        val newType = when {
                            exam.isRpm -> ExamType.OFFLINE_MONITORING
                            exam.isCcm -> {
                                if (exam.isAsNeeded) {
                                    ExamType.OFFLINE_CCM_AS_NEEDED
                                } else {
                                    ExamType.OFFLINE_CCM
                                }
                            }
                            else -> ExamType.OFFLINE_FROM_TD
                        }

                        // With no patient, -1 is passed. This still proceeds because
                        // status.isUnidentified lets enterInternal skip the patient check.
                        enterInternal(patient?.serverId ?: -1, newType, false, null, modelData)
                    }, { e ->
                        isSyncInToOfflineExamRequestInProgress = false
                        TytoLogger.e(
                            TytoModule.TytoModuleExams,
                            "ExamControllerImpl.kt syncInToOfflineExam() examManager.getExam() failed! ${
                                getStackTraceStringFromThrowable(
                                    e
                                )
                            }"
                        )
                        // This error code is routed to the application's invalid-session handling;
                        // other errors are only logged.
                        if (e.getTytoHttpErrorData()?.code == "ERROR_KIOSK_EXAM_BELONGS_TO_A_DIFFERENT_USER") {
                            TorbeVikApplication.instance.generalErrorManager.handleInvalidSession()
                        }
                    })
                }
            }
        }
    }

    private fun onBack() {
        // Uses the model's discard_url when present, otherwise what-to-do-next for the current
        // patientId.
        var s = model.get<String>("discard_url") ?: RouteUrlBuilder("tyto://what_to_do_next") { parameter("patient_id", patientId) }.prepare()

        // Quick-create visits always leave to the default URL, whatever the model holds.
        if (this.type == ExamType.ONLINE_QUICK_CREATE_VISIT) {
            dispatcher.dispatchUrl(getDefaultDiscardUrl())
            reset()
            return
        }

        val dlFlowPatientSetup =
            TorbeVikApplication.instance.settingsController.isDLFlowPatientSetup

        // What-to-do-next becomes the default URL when the deep link has a valid patient id and
        // either DL patient setup is off or patient search is allowed. It also changes when a
        // scheduled visit notification with patient is in the model.
        if (s.contains("tyto://what_to_do_next")) {
            val deepLinkInfo = dataStore.deepLinkInfo
            if (deepLinkInfo?.patientId.isValidTytoServerId()) {
                if (!dlFlowPatientSetup || TorbeVikApplication.instance.settingsController.canUsePatientSearch()) {
                    s = getDefaultDiscardUrl()
                }
            }
            if (model.exists("FlowModelConsts_SCHEDULED_VISIT_NOTIFICATION_WITH_PATIENT")) {
                s = getDefaultDiscardUrl()
            }
        }

        // The URL is fully worked out before reset replaces the model it was read from.
        dispatcher.dispatchUrl(s)

        reset()
    }

    private fun onFinish() {
        // A missing flag reads as false. When the logout path has already dispatched, no finish
        // URL is sent, but reset still runs.
        if (!model.get("FlowModelConsts_TRY_LOGOUT_OK_DISPATCHED", false)) {
            val finishUrl =
                model.get<String>("finish_url") ?: getDefaultDiscardUrl()
            dispatcher.dispatchUrl(finishUrl)
        }

        reset()
    }

    private fun onDiscard() {
        // Captures the current model, because reset may replace this.model before the
        // unidentified-exams refresh callback runs.
        val model = this.model
        if (this.type == ExamType.ONLINE_QUICK_CREATE_VISIT) {
            dispatcher.dispatchUrl(getDefaultDiscardUrl())
            reset()
            return
        }

        // Unidentified exams refresh the unidentified list first and continue discarding only in
        // that callback.
        if (model.get<Boolean>("FlowModelConsts_IS_UNIDENTIFIED") == true) {
            unidentifiedExamsManager.refreshUnidentifiedExams {
                continueDiscard(model)
            }
        } else {
            continueDiscard(model)
        }
    }

    private fun continueDiscard(model: FlowModel) {
        // When the flow already navigated away, no URL is dispatched and only reset runs.
        if (!model.get("FlowModelConsts_WAS_DISPATCHED_OUT_OF_THE_FLOW", false)) {
            var s =
                model.get<String>("discard_url")
                    ?: RouteUrlBuilder("tyto://what_to_do_next") { parameter("patient_id", patientId) }.prepare()

            // Unlike onBack, a valid deep-link patient id replaces the URL without checking DL
            // patient setup or patient search.
            if (s.contains("tyto://what_to_do_next")) {
                val deepLinkInfo = dataStore.deepLinkInfo
                if (deepLinkInfo?.patientId.isValidTytoServerId()) {
                    s = getDefaultDiscardUrl()
                }
                if (model.exists("FlowModelConsts_SCHEDULED_VISIT_NOTIFICATION_WITH_PATIENT")) {
                    s = getDefaultDiscardUrl()
                }
            }


            dispatcher.dispatchUrl(s)
        }
        reset()
    }

    /**
     * Priority: CCM mode goes to the dashboard tab, then enabled feeds go to the feed tab,
     * otherwise main.
     */
    private fun getDefaultDiscardUrl(): String {
        return when {
            model.get<Boolean>("FlowModelConsts_EXAM_CCM_MODE") == true -> {
                "tyto://main?active_feeds_tab=dashboardTab"
            }
            settingsManager.areFeedsEnabled() -> {
                "tyto://main?active_feeds_tab=feedTab"
            }
            else -> {
                "tyto://main"
            }
        }
    }

    private fun initFlow(isTrainingFlow: Boolean, serviceLineId: Int?) {
        // Adding a call participant is offered only outside training and when the manager allows
        // it at the pre-waiting-room location.
        val addCallParticipant = !isTrainingFlow && callParticipantManager.enableAddCallParticipant(
            TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM
        )
        val type = this.type

        // Stored before the flow is built, so the flow's steps can read the selected service line.
        serviceLineId?.let {
            tytoServiceLinesDataHolder.setSelectedServiceLineId(it)
        }

        // Each branch also sets the stateHolder flag that reset later clears. HISTORY sets
        // InInbox, and FORWARD sets no flag. ONLINE_SUPPORT runs the same flow as ONLINE.
        val onlineExamFlow = when (type) {
            ExamType.ONLINE -> {
                stateHolder.setIsInOnlineExam(true)
                flowManager.getOnlineExamFlow(addCallParticipant)
            }
            ExamType.ONLINE_QUICK_CREATE_VISIT -> {
                stateHolder.setIsInOnlineExam(true)
                flowManager.getQuickCreateVisitForProWithPatientFlow()
            }
            ExamType.OFFLINE -> {
                stateHolder.setIsInOfflineExam(true)
                flowManager.getOfflineExamFlow()
            }
            ExamType.HISTORY -> {
                stateHolder.setState(StateKey.InInbox,true)
                flowManager.patientHistoryExamFlow()
            }
            ExamType.OFFLINE_FROM_TD -> {
                stateHolder.setIsInOfflineExam(true)
                flowManager.getSyncToTytoOfflineExamFlow()
            }
            ExamType.ONLINE_SUPPORT -> {
                stateHolder.setIsInOnlineExam(true)
                flowManager.getOnlineExamFlow(addCallParticipant)
            }
            // Monitoring shares the non-as-needed CCM sync flow.
            ExamType.OFFLINE_MONITORING,
            ExamType.OFFLINE_CCM -> {
                stateHolder.setIsInOfflineExam(true)
                flowManager.getSyncToCcmExamFlow(asNeeded = false)
            }
            ExamType.OFFLINE_CCM_AS_NEEDED -> {
                stateHolder.setIsInOfflineExam(true)
                flowManager.getSyncToCcmExamFlow(asNeeded = true)
            }
            ExamType.FORWARD -> {
                flowManager.getForwardExamFlow()
            }
        }

        if (addCallParticipant) {
            // Records where the guest invitation comes from, only when the option was enabled
            // above.
            model.add("FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION", TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM)
        }

        // Services for the patient are fetched by a step that runs before the chosen exam flow.
        flow = flowBuilder {
            flowStep {
                step { GetServicesForPatientStep() }
            }
            flow { onlineExamFlow }
        }

        // The end event is published before routing, so subscribers see it before reset clears
        // state. COMPLETED and SKIPPED both finish.
        flow?.runFlow(model) { _, reason ->
            RxBus.publishEventObj(TytoExamFlowEndEvent(type, reason))
            when (reason) {
                FlowEndReason.COMPLETED -> {
                    onFinish()
                }
                FlowEndReason.DISMISSED -> {
                    onBack()
                }
                FlowEndReason.DISCARDED -> {
                    onDiscard()
                }
                FlowEndReason.SKIPPED -> {
                    onFinish()
                }
            }
        }
    }
    // endregion

    // region -- CCM
    override fun startExamCcm(patientId: Int, task: TaskResponse, finishUrl: String?) {
        // Bluetooth checkups take the Bluetooth flow; any other task runs the device flow as a
        // one-item list.
        if (task.request?.details.isBluetoothCheckup()) {
            startBluetoothCcmFlow(patientId, task, finishUrl)
        } else {
            startDeviceCcmFlow(patientId, listOf(task), finishUrl)
        }
    }

    private fun startBluetoothCcmFlow(
        patientId: Int,
        task: TaskResponse,
        finishUrl: String?
    ) {
        TytoLogger.i(
            TytoModule.TytoModuleCcm,
            "ExamControllerImpl -- startBluetoothCcmFlow()"
        )
        // A local model, so the controller's shared model, patientId and exam flags are left
        // untouched and no reset is needed.
        val model: FlowModel = FlowModelImpl()
        model.addAndReport("patient_id", patientId)
        model.add("CcmFlowModelConsts_CCM_TASK", task)
        model.add("FlowModelConsts_EXAM_CCM_MODE", true)
        model.add("exam_type", ExamType.OFFLINE_CCM)
        model.add("finish_url", finishUrl)
        task.request?.program?.let { program ->
            model.add("CcmFlowModelConsts_PROGRAM_ID", program.id)
        }
        // The is_ccm flow state lasts until the completion callback removes it.
        analyticsReporter.addFlowState("is_ccm", "true")
        flowManager
            .getCcmBluetoothFlow(asNeeded = false)
            .runFlow(model) { resultModel, _ ->
                RxBus.publishEventObj(
                    UpdateFeeds()
                )
                analyticsReporter.removeFlowState("is_ccm")
                // The finish URL is read from the result model; a null or empty value gives the
                // dashboard tab.
                dispatcher.dispatchUrl(getFinishUrl(resultModel))
            }
    }

    private fun startDeviceCcmFlow(
        patientId: Int,
        tasks: List<TaskResponse>,
        finishUrl: String?
    ) {
        TytoLogger.i(
            TytoModule.TytoModuleCcm,
            "ExamControllerImpl -- startDeviceCcmFlow()"
        )
        val model: FlowModel = FlowModelImpl()
        model.addAndReport("patient_id", patientId)
        model.add("CcmFlowModelConsts_CCM_TASKS", tasks)
        model.add("FlowModelConsts_EXAM_CCM_MODE", true)
        model.add("exam_type", ExamType.OFFLINE_CCM)
        model.add("finish_url", finishUrl)
        // The program id comes from the first task only; an empty list adds no program id.
        tasks.firstOrNull()?.request?.program?.let { program ->
            model.add("CcmFlowModelConsts_PROGRAM_ID", program.id)
        }
        analyticsReporter.addFlowState("is_ccm", "true")
        flowManager
            .getCcmDeviceFlow(asNeeded = false)
            .runFlow(model) { resultModel, _ ->
                RxBus.publishEventObj(
                    UpdateFeeds()
                )
                analyticsReporter.removeFlowState("is_ccm")
                dispatcher.dispatchUrl(getFinishUrl(resultModel))
            }
    }

    /**
     * Both null and empty finish_url fall back to the dashboard tab; for example, a null finishUrl
     * passed to startExamCcm ends on the dashboard.
     */
    private fun getFinishUrl(resultModel: FlowModel): String {
        val finishUrl = resultModel.get<String>("finish_url")
        if (!finishUrl.isNullOrEmpty()) {
            return finishUrl
        }
        return "tyto://main?active_feeds_tab=dashboardTab"
    }
    // endregion
}
