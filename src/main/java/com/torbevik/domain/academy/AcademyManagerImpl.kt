/*
 * Runs a device-guided academy training session by tying together the device, the saved academy
 * progress in settings and the exam and academy repositories. onEnter registers connectivity and
 * device-state listeners. After tryLockDevice marks the user interaction as active, each device
 * connect schedules onDeviceConnected, which locks the device and then either creates an exam
 * (beginExamInternal → beginAcademyExam → repository → startOfflineExamInDevice) or restarts the
 * exam it already has. onCheckupStatus ends academy exams that this session did not start, or
 * hands them to the new flow, and passes every other status to the registered listeners. Progress
 * is saved to settings and also sent to the server in fire-and-forget Rx calls, and
 * finishTrainingFlow, reset and exitAcademy clear the session state again.
 */
package com.torbevik.domain.academy

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toDate
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.device.LockInfo
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStateAcademyData
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

import io.reactivex.Single

/**
 * Session state (academyExamId, currentExam, selectedPatient, the lock info and the listener maps)
 * lives in mutable fields here, while academy status, state and the remind-me flags live in
 * settingsManager and so outlast a session.
 */
class AcademyManagerImpl(
    private val academyRepository: AcademyRepository,
    private val networkLatencyManager: NetworkLatencyManager,
    private val deviceManager: DeviceManager,
    private val stateHolder: StateHolder,
    private val settingsManager: SettingsManager,
    private val gson: Gson,
    private val dataStore: DataStore,
    private val examRepository: ExamRepository,
    private val checkupManager: CheckupManager,
    private val academyAnalyticsReporter: AcademyAnalyticsReporter
) : AcademyManager {

    /**
     * Stays null until initConditionManager is called, and while it is null shouldDelayAcademy
     * returns false because its check compares against true.
     */
    private var conditionManager: ConditionManager? = null

    /**
     * Bound to the main looper, so every delayed action in this class (starting an exam, setting a
     * checkup, clearing listeners) runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // The same key is used for deviceManager and checkupManager, and reset and
        // stopDeviceStatusUpdates pass it again with null.
        private const val LISTENERS_KEY = "AcademyManager"

        private const val LISTENER_TAG = "offlineAcademySessionListener"

        private const val BLOCKING_VIEW_ID_ACADEMY = "academy"

        // Milliseconds that onDeviceConnected waits before it rechecks the session and starts or
        // restarts the exam.
        const val DELAY_START_EXAM = 200L
    }

    /**
     * Copied from every checkup status received, and read back by isDeviceOnCharging.
     */
    private var isDeviceCharging: Boolean = false
    override var deviceVersion: String? = null
        private set
    /**
     * Becomes true once any checkup status reports the exam id this session created, and reset and
     * exitAcademy set it back to false.
     */
    private var isAcademyExamProcessedBefore = false

    /**
     * Acts as a gate: device state events are dropped until tryLockDevice sets this, and reset,
     * exitAcademy and finishTrainingFlow clear it.
     */
    override var isAcademyUserInteractionActive: Boolean = false
        private set

    override fun initConditionManager(conditionManagerRef: ConditionManager) {
        this.conditionManager = conditionManagerRef
    }

    override fun onEnter() {
        // A connectivity change reaches the UI only if listenForTdConnectivityStatus has stored a
        // callback, and otherwise it is dropped silently.
        networkLatencyManager.addTdConnectivityStatusListener(LISTENER_TAG) {
            TytoLogger.d(
                TytoModule.TytoModuleAcademy,
                "AcademyManager.kt::onEnter() DeviceStateListener DeviceConnectionQuality - $it",
                it
            )
            tdNetworkStatusResponder?.invoke(it)
        }
        // The external listeners in deviceConnectionStateListeners are notified before this class
        // reacts to the new state itself.
        deviceManager.addDeviceStateListener(LISTENERS_KEY, { deviceState ->
            if (!isAcademyUserInteractionActive) {
                return@addDeviceStateListener
            }
            for (deviceStateListener in deviceConnectionStateListeners) {
                deviceStateListener.value(deviceState)
            }
            // Only CONNECTED and DISCONNECTED are handled, and any other state reaches only the
            // external listeners.
            when (deviceState) {
                DeviceState.CONNECTED -> {
                    onDeviceConnected()
                }
                DeviceState.DISCONNECTED -> {
                    onDeviceDisconnected()
                }
            }
        })
    }

    /**
     * Passes null under the same keys used in onEnter, and returns academyExamId to its starting
     * value of -1. currentExam, the listener maps and the stored checkup payload are left
     * unchanged.
     */
    override fun reset() {
        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManagerImpl::reset")
        networkLatencyManager.addTdConnectivityStatusListener(LISTENER_TAG, null)
        deviceManager.addDeviceStateListener(LISTENERS_KEY, null)
        isAcademyExamProcessedBefore = false
        isAcademyUserInteractionActive = false
        stateHolder.setIsInAcademyOfflineExam(false)
        academyExamId = -1
        selectedPatient = null
    }

    /**
     * One shared instance; tryLockDevice rewrites isLock on it before each call to lockDevice.
     */
    private val deviceLockInfo: LockInfo =
        LockInfo(false, "Tyto Academy", "Please use your App")


    /**
     * Keyed by caller, so registering again with the same key replaces the earlier listener.
     */
    private val deviceConnectionStateListeners: MutableMap<String, (DeviceState) -> Unit> =
        mutableMapOf()


    private val checkupStatusListeners: MutableMap<String, (CheckupStatus) -> Unit> =
        mutableMapOf()


    /**
     * Set from a successful beginExamInternal; its serverId is used when onDeviceConnected
     * restarts the exam and when finishTrainingFlow cancels it.
     */
    private var currentExam: Exam? = null

    override fun addDeviceStateListener(key: String, listener: (DeviceState) -> Unit) {
        deviceConnectionStateListeners[key] = listener
    }

    override fun addCheckupStateListener(key: String, listener: (CheckupStatus) -> Unit) {
        checkupStatusListeners[key] = listener
    }

    /**
     * A one-shot flag that skipOneCheckupStatus sets; the next stray academy status clears it and
     * is then ignored.
     */
    private var skipOneCheckupStatus = false

    /**
     * Example with academyExamId = 42: a status for exam 42 sets isAcademyExamProcessedBefore and,
     * because that exam runs in this session, goes to the listeners. A status for exam 57 that
     * appears in examIdLog, or that has isAcademy set, is instead ended or handed to the new flow.
     */
    override fun onCheckupStatus(status: CheckupStatus) {

        isDeviceCharging = status.batteryCharging
        deviceVersion = status.version
        val examId = status.examId
        if (examId.isValidTytoServerId() && academyExamId.isValidTytoServerId() && examId == academyExamId) {
            isAcademyExamProcessedBefore = true

            TytoLogger.d(
                TytoModule.TytoModuleAcademy,
                "AcademyManagerImpl::isAcademyExamProcessedBefore - true"
            )
        }

        if (examId.isValidTytoServerId() && status.blockingViewId == BLOCKING_VIEW_ID_ACADEMY && examId != academyExamId) {
            //si ponen en estado blocked por academy deberias apagar el block.
            deviceManager.setDeviceBlockStatus(false, "", "");
        }


        // A stray academy exam is one with a valid id, known as academy through examIdLog or the
        // status flag, but not the exam this session is running.
        if (examId.isValidTytoServerId() &&
            (isAcademyExam(examId) || status.isAcademy == true) &&
            !isAcademyExamRunningInUA(examId)
        ) {

            // The flag is checked only inside this branch, so statuses that go to the listeners
            // leave it set.
            if (skipOneCheckupStatus) {
                skipOneCheckupStatus = false
                return;
            }

            // When the old academy is disabled, the exam id goes to the new flow manager and the
            // stray exam is not ended here.
            if (!settingsManager.getGeneralParams().enableOldAcademy) {
                TorbeVikApplication.instance.academyNewFlowManager.startAcademyFlow(true, examId)
                return
            }

            // Ends the stray exam first; then, if a session is active, onDeviceConnected schedules
            // starting or restarting this session's own exam after the delay.
            val that = this
            endExam(
                examId
            )
            if (isAcademyUserInteractionActive) {
                that.onDeviceConnected()
            }

        } else {
            // Every status that is not a stray academy exam reaches the listeners, including
            // statuses for this session's own exam.
            for (deviceCheckupListener in checkupStatusListeners) {
                deviceCheckupListener.value(status)
            }
        }
    }

    /**
     * A configured step takes complete and skipped from the saved state only when both stepId and
     * type match, and null flags become false. Example: config step 3 of type "A" and saved step 3
     * of type "A" with complete null gives complete = false. Steps with no match keep their
     * configured values.
     */
    override val academyFlowConfiguration: List<AcademyStep>
        get() {
            val aFlowConfiguration = settingsManager.getAcademyFlowConfiguration()
            val academyState = academyState
            if (academyState != null) {
                for (aFlowStep in aFlowConfiguration) {
                    for (academyStep in academyState.academySteps) {
                        if (aFlowStep.stepId == academyStep.stepId) {
                            if (aFlowStep.type == academyStep.type) {
                                aFlowStep.complete = academyStep.complete ?: false
                                aFlowStep.skipped = academyStep.skipped ?: false
                            }
                        }
                    }
                }
            }

            return aFlowConfiguration
        }



    /**
     * The setter counts the saved steps whose complete is exactly true. Five steps with two
     * complete send 2 as the pre-activities count. The status is saved locally before the remote
     * call, and a remote failure is only logged, so the local value stays.
     */
    override var academyStatus: String
        get() {
            return settingsManager.getAcademyStatus()
        }
        set(status) {
            val academyState = academyState
            val academySteps = academyState?.academySteps ?: arrayListOf()
            val academyStepsFiltered = academySteps.filter {
                it.complete == true
            }

            val preActivitiesCompletedCount = academyStepsFiltered.size

            TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager::setAcademyStatus()");
            settingsManager.setAcademyStatus(status)
            val userId = settingsManager.getUserIdInt();


            // No scheduler is applied and the subscription is not kept, so the update cannot be
            // cancelled and its result is only logged.
            academyRepository.updateAcademyState(
                userId,
                status,
                preActivitiesCompletedCount
            )
                .subscribe(
                    {
                        // Response

                        TytoLogger.d(
                            TytoModule.TytoModuleAcademy,
                            "AcademyManager::setAcademyStatus() successCb"
                        )
                    },
                    { error ->
                        val body = error.getTytoHttpErrorData();
                        val errorCode: String? = body?.code;

                        TytoLogger.e(
                            TytoModule.TytoModuleAcademy,
                            "AcademyManager::setAcademyStatus() failureCb $errorCode"
                        )
                    }
                )

        }


    /**
     * Setting null is ignored, so this property cannot clear the saved state. A non-null state is
     * saved locally and then sent to the server as JSON.
     */
    override var academyState: AcademyState?
        get() {
            return settingsManager.getAcademyState();
        }
        set(academyState) {
            academyState ?: return
            TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager::setAcademyState()");

            settingsManager.setAcademyState(academyState)
            val userId = settingsManager.getUserIdInt();


            // Builds the server shape by hand: stepId goes as a string, null skipped and complete
            // go as false, and the academy data carries only examIdLog.
            val map = mapOf<String, Any?>(
                "AcademyState" to academyState.academyState,
                "AcademySteps" to academyState.academySteps.map {
                    mapOf<String, Any?>(
                        "type" to it.type,
                        "stepId" to it.stepId.toString(),
                        "identifier" to it.identifier,
                        "skipped" to (it.skipped ?: false),
                        "complete" to (it.complete ?: false),
                    )
                },
                "AcademyData" to mapOf<String, Any?>("examIdLog" to academyState.academyData.examIdLog)
            )
            val payload = gson.toJson(map)


            academyRepository.persistAcademySteps(
                userId,
                payload
            )
                .subscribe(
                    {
                        // Response

                        TytoLogger.d(
                            TytoModule.TytoModuleAcademy,
                            "AcademyManager::setAcademyState() successCb"
                        )
                    },
                    { error ->
                        val body = error.getTytoHttpErrorData();
                        val errorCode: String? = body?.code;

                        TytoLogger.e(
                            TytoModule.TytoModuleAcademy,
                            "AcademyManager::setAcademyState() failureCb $errorCode"
                        )
                    }
                )
        }

    /**
     * Returns an empty string when nothing is saved or the saved state has no state string, and
     * the state checks below compare against it.
     */
    override val academyStateString: String
        get() {
            return settingsManager.getAcademyState()?.academyState ?: ""
        }


    override fun updateAcademyTraining(code: String) {


        academyRepository.updateAcademyTrainingState(code)
            .subscribe(
                {
                    // Response
                },
                { error ->
                    val body = error.getTytoHttpErrorData();
                    val errorCode: String? = body?.code;

                    TytoLogger.e(
                        TytoModule.TytoModuleAcademy,
                        "AcademyManager::updateAcademyTraining() failureCb $errorCode"
                    )
                }
            )
    }

    /**
     * Returns true both for a completed academy and when no academy state string is saved.
     */
    override fun getIsAcademyFirstTime(): Boolean {
        return getIsAcademyComplete() || academyStateString.isEmpty()
    }

    override fun getIsAcademyComplete(): Boolean {
        return academyStateString == "COMPLETED";
    }

    override fun getIsAcademyDismissed(): Boolean {
        return academyStateString == "DISMISSED";
    }

    /**
     * Kept only in memory and not saved; exitAcademy sets it to false.
     */
    private var isActive = false
    override fun getIsAcademyActive(): Boolean {
        return isActive
    }

    override fun setIsAcademyActive(isActive: Boolean) {
        this.isActive = isActive
    }

    override fun getIsAcademyInProgress(): Boolean {
        return academyStateString == "IN_PROGRESS";
    }

    /**
     * Remembers the type and step so repeatDeviceCheckupInternal can send them again; both start
     * as empty strings.
     */
    override fun setDeviceCheckupInternal(type: String, step: String) {
        lastCheckupType = type
        lastCheckupStep = step

        deviceManager.setCheckup(type, step)
    }

    override fun repeatDeviceCheckupInternal() {
        setDeviceCheckupInternal(lastCheckupType, lastCheckupStep)
    }

    override fun isDeviceConnected() = deviceManager.isDeviceConnected

    override fun onDeviceDisconnected() {
    }

    /**
     * The active flag is checked again after the delay because exitAcademy or reset may clear it
     * in the meantime. If no exam is being created, an invalid academyExamId leads to creating an
     * exam, and otherwise the current exam is restarted with the payload and checkups stored by
     * the last beginAcademyExam.
     */
    override fun onDeviceConnected() {

        val that = this
        handler.postDelayed({
            if (isAcademyUserInteractionActive) {
                tryLockDevice(true)
                if (!that.examCreationInProgress) {

                    if (that.academyExamId.isNotValidTytoServerId()) {
                        that.beginExamInternal(
                            checkupsPayload, allowedCheckups, {}
                        )
                    } else {
                        // Falls back to -1 and an empty patient id when currentExam or
                        // selectedPatient is null.
                        that.startOfflineExamInDevice(
                            that.currentExam?.serverId ?: -1,
                            that.selectedPatient?.internalId ?: "",
                            checkupsPayload,
                            allowedCheckups
                        );

                    }

                }
            }
        }, DELAY_START_EXAM)
    }

    /**
     * Marks the user interaction as active before any check, even when there is no last status and
     * the method returns early.
     */
    override fun tryLockDevice(lock: Boolean, forceAction: Boolean) {
        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager::tryLockDevice() $lock");

        isAcademyUserInteractionActive = true
        val lastCheckupStatus = deviceManager.lastCheckupStatus ?: return
        val examId = lastCheckupStatus.examId

        // Locking is skipped while the device runs a non-academy exam in "MASTER" control mode.
        // Unlocking, or passing forceAction, gets past this check.
        if (examId.isValidTytoServerId() && ("MASTER" == lastCheckupStatus.controlMode) && !isAcademyExam(
                examId
            ) &&
            lock && !forceAction
        ) {
            return;
        }
        stateHolder.setIsInAcademyOfflineExam(true)
        deviceLockInfo.isLock = lock
        // While recording, the lock request is always turned into an unlock.
        if (isRecordingState) {
            deviceLockInfo.isLock = false
        }
        lockDevice(deviceLockInfo)
    }

    /**
     * Does nothing while the device is disconnected; the next connect goes through
     * onDeviceConnected, which calls tryLockDevice again.
     */
    override fun lockDevice(lockInfo: LockInfo) {
        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager::lockDevice()")


        if (!deviceManager.isDeviceConnected) {
            return
        }
        deviceManager.setDeviceBlockStatus(lockInfo.isLock, lockInfo.title, lockInfo.message)
    }

    /**
     * Ends the exam with the flag set to true, then onDeviceConnected schedules creating or
     * restarting the academy exam.
     */
    override fun endOfflineExamAndstartOfflineExamInDevice(checkupStatus: CheckupStatus) {
        deviceManager.endExam(checkupStatus.examId, true)
        onDeviceConnected()
    }

    /**
     * Starts at -1 and takes the serverId of the created or fetched exam when beginExamInternal
     * succeeds.
     */
    override var academyExamId: Int = -1
        private set
    /**
     * Saved by beginAcademyExam so that onDeviceConnected can resend the same checkups when the
     * device reconnects.
     */
    private var allowedCheckups: List<String> = emptyList()
    private var checkupsPayload: List<DeviceCheckupPayload> = emptyList()

    /**
     * examCreationInProgress keeps a second call from creating a second exam and is cleared on
     * both success and error. successCallback runs only on success, and the error is otherwise
     * swallowed here.
     */
    override fun beginExamInternal(
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        successCallback: () -> Unit,
        syncTdToAcademy: Boolean,
        examId: Int?
    ) {
        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager.cpp::beginExamInternal()")

        if (examCreationInProgress) {
            TytoLogger.d(
                TytoModule.TytoModuleAcademy,
                "AcademyManager.cpp::beginExamInternal() _examCreationInProgress is in progress returning"
            )
            return
        }
        examCreationInProgress = true

        beginAcademyExam(
            checkupsPayload,
            allowedCheckups,
            syncTdToAcademy,
            examId
        ).subscribe(
            {// Response Callback
                TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager.cpp::beginExamInternal() successCb")
                examCreationInProgress = false
                currentExam = it
                // A null exam leaves academyExamId at -1, so the next connect tries to create an
                // exam again.
                this.academyExamId = it?.serverId ?: -1
                successCallback()
            },
            {
                examCreationInProgress = false
            })

    }

    /**
     * Needs an active user and a patient whose serverId matches the user's patientId, and
     * otherwise returns an error Single at once. The checkup lists and selectedPatient are saved
     * before these checks, so they change even when the call fails.
     */
    override fun beginAcademyExam(
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        syncTdToAcademy: Boolean,
        examId: Int?
    ): Single<Exam> {
        this.allowedCheckups = allowedCheckups
        this.checkupsPayload = checkupsPayload

        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManager.cpp::beginAcademyExam()")

        val activeUser = dataStore.user
        if (activeUser == null) {
            TytoLogger.e(
                TytoModule.TytoModuleAcademy,
                "AcademyManager.cpp::beginAcademyExam() failureCallback No active user!"
            )
            return Single.error(Throwable("AcademyManager.cpp::beginAcademyExam() failureCallback No active user!"))
        }

        val patient = dataStore.patients.find { patient ->
            patient.serverId == activeUser.patientId
        }
        selectedPatient = patient
        if (patient == null) {
            TytoLogger.e(
                TytoModule.TytoModuleAcademy,
                "AcademyManager.cpp::beginAcademyExam() failureCallback No patient found for active user!"
            )
            return Single.error(Throwable("AcademyManager.cpp::beginAcademyExam() failureCallback No patient found for active user!"))
        }
        val onlineCapsule = true
        val incompleteExam = true
        val status = ""
        val examType = ""

        // Fetches the given exam only when syncTdToAcademy is set and examId is non-null; in every
        // other case it creates a new exam with fixed payload values.
        val single = if (syncTdToAcademy && examId != null) {
            examRepository.getExam(examId)
        } else {
            val examPayload = CreateExamPayload(
                status,
                examType,
                patient.serverId,
                onlineCapsule,
                incompleteExam
            )
            examRepository.createExam(examPayload)
        }
        return single
            .doOnSuccess {
                TytoLogger.d(
                    TytoModule.TytoModuleAcademy,
                    "AcademyManager.cpp::beginAcademyExam() successCb"
                )
                val exam = it
                exam.startDate = System.currentTimeMillis().toDate()
                exam.isOnline = false
                exam.isAcademy = true
                exam.patientId = patient.serverId

                var updAcademyState = academyState

                if (updAcademyState == null) {
                    updAcademyState = AcademyState(
                        ArrayList(),
                        "",
                        AcademyStateAcademyData(ArrayList())
                    )
                }

                // Adding the id to examIdLog and saving the state lets isAcademyExam recognise
                // this exam later, even after reset has cleared academyExamId.
                updAcademyState.academyData.examIdLog.add(exam.serverId)
                academyState = updAcademyState

                startOfflineExamInDevice(
                    exam.serverId,
                    patient.internalId,
                    checkupsPayload, allowedCheckups
                );
            }
            .doOnError {
                TytoLogger.e(
                    TytoModule.TytoModuleAcademy,
                    "AcademyManager.cpp::beginAcademyExam() failCb"
                )
            }


    }

    /**
     * Only logs and passes the arguments on; the patient internal id travels as externalId.
     */
    override fun startOfflineExamInDevice(
        examId: Int,
        externalId: String,
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>
    ) {
        TytoLogger.d(
            TytoModule.TytoModuleAcademy,
            "AcademyManager.cpp::startOfflineExamInDevice() examId-$examId externalId-$externalId"
        )

        deviceManager.startOfflineExam(
            externalId, examId, true, null, checkupsPayload, allowedCheckups
        )
    }

    override fun isAcademyExamProcessedBefore(): Boolean {
        return isAcademyExamProcessedBefore
    }

    /**
     * Passes false, while endOfflineExamAndstartOfflineExamInDevice passes true for the same call.
     */
    override fun endExam(examId: Int) {
        deviceManager.endExam(examId, false)
    }

    /**
     * Does nothing when no valid session exam exists; otherwise the device receives the status
     * "CANCELLED".
     */
    override fun setExamStatusFinishedInDevice() {
        if (academyExamId.isNotValidTytoServerId()) {
            return
        }
        examStatusFinishedInternal(academyExamId)
    }

    override fun examStatusFinishedInternal(examId: Int) {
        return setExamStatus(examId, "CANCELLED")
    }

    override fun setExamStatus(examId: Int, status: String) {
        deviceManager.setExamStatus(examId, status)
    }


    /**
     * finishTrainingFlow runs first and resets the session. The checkup status listeners are
     * cleared 96 ms later (4 * 24), and successCallback waits until the logged-user refresh in
     * updateServerInfo reports back.
     */
    override fun exitAcademy(successCallback: () -> Unit) {
        TytoLogger.d(TytoModule.TytoModuleAcademy, "AcademyManagerImpl::exitAcademy")
        setIsAcademyActive(false)
        finishTrainingFlow()
        stopDeviceStatusUpdates()
        handler.postDelayed({
            checkupStatusListeners.clear()
        }, 4 * 24 + 0L)
        isAcademyUserInteractionActive = false
        isAcademyExamProcessedBefore = false
        stateHolder.setIsInAcademyOfflineExam(false)
        updateServerInfo() {
            successCallback()
        }
    }

    /**
     * The exam is cancelled and ended only if this session has an exam and the device's last exam
     * is an academy one. When lastCheckupStatus is null, -1 is checked instead.
     */
    override fun finishTrainingFlow() {

        val lastCheckupStatus = deviceManager.lastCheckupStatus

        val examId = lastCheckupStatus?.examId ?: -1

        if (academyExamId.isValidTytoServerId() && isAcademyExam(examId)) {

            setDeviceCheckupInternal("", "")
            setExamStatus(currentExam?.serverId ?: -1, "CANCELLED")
            endExam(currentExam?.serverId ?: -1)

        }

        // tryLockDevice(false) marks the interaction as active and sets the offline-exam flag, so
        // reset has to run after it for both to end up false.
        tryLockDevice(false)
        reset()
    }

    /**
     * The running session exam counts first. After that, a saved state with an empty log returns
     * false at once, and a null state falls through to an empty loop. Example: log [12, 40] with
     * examId 40 returns true.
     */
    override fun isAcademyExam(examId: Int): Boolean {
        if (isAcademyExamRunningInUA(examId)) {
            return true;
        }

        val academyState = academyState;

        if (academyState != null && academyState.academyData.examIdLog.isEmpty()) {
            return false;
        }

        for (id in academyState?.academyData?.examIdLog ?: listOf()) {
            if (examId == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only a valid id equal to this session's academyExamId counts, so after reset, when
     * academyExamId is -1, nothing matches.
     */
    override fun isAcademyExamRunningInUA(examId: Int): Boolean {
        if (!examId.isValidTytoServerId()) {
            return false;
        }

        return academyExamId == examId
    }


    override fun trySetUpDeviceCheckup(subStep: AcademySubStep) {
        /* Sets the sub-step checkup on the device after a 0.6 second delay */
        handler.postDelayed({


            // A sub-step with no checkup sends empty type and step, and these also become the
            // values that repeatDeviceCheckupInternal resends.
            setDeviceCheckupInternal(
                subStep.checkup?.type ?: "",
                subStep.checkup?.step ?: ""
            );


        }, 2 * 300L)
    }

    /**
     * A single slot: each call to listenForTdConnectivityStatus replaces the previous callback.
     */
    private var tdNetworkStatusResponder: ((TdNetworkMode) -> Unit)? = null

    override fun listenForTdConnectivityStatus(callback: (TdNetworkMode) -> Unit) {
        tdNetworkStatusResponder = callback
    }

    /**
     * Registered under LISTENERS_KEY, which stopDeviceStatusUpdates uses to remove it.
     */
    override fun listenToCheckupStatus(callback: (CheckupViewType, String, CheckupData?) -> Unit) {
        checkupManager.addCheckupStatus(false, callback, LISTENERS_KEY)
    }

    override fun listenToAlgoData(callback: (AlgoData) -> Unit) {
        checkupManager.addAlgoData(callback, LISTENERS_KEY)
    }

    /**
     * Leaves the device state listener from onEnter in place, since only reset passes null for it.
     */
    override fun stopDeviceStatusUpdates() {
        checkupManager.removeAlgoDataObserver(LISTENERS_KEY)
        checkupManager.removeCheckupStatusObserver(LISTENERS_KEY)
        networkLatencyManager.addTdConnectivityStatusListener(LISTENER_TAG, null)
    }

    override fun uvulaDetectionDelay(): Float {
        return settingsManager.getUserParams().uvulaDetectionDelay
    }

    override fun earDrumDetectionDelay(): Float {
        return settingsManager.getUserParams().earDetectionDelay
    }


    override fun isEnableUserAcademy(): Boolean {
        return settingsManager.isEnableUserAcademy()
    }

    /**
     * Both the delay setting and the condition check must be true; a missing conditionManager
     * gives false.
     */
    override fun shouldDelayAcademy(): Boolean {
        return settingsManager.isAcademyDelayedUntilVisitPerformed() && this.conditionManager?.checkCondition(
            "tytoCondition://ShouldShowTrainingVisit"
        ) == true
    }

    override fun canUsePatientSearch(): Boolean {
        return settingsManager.getUserPrivileges().usePatientSearch
    }


    override var academyRemindMeLaterUsed: Boolean
        get() {
            return settingsManager.getAcademyRemindMeLaterUsed()
        }
        set(isUsed) {
            return settingsManager.setAcademyRemindMeLaterUsed(isUsed)
        }


    override var needOpenAcademyWelcomeScreen: Boolean
        get() {
            return settingsManager.getAcademyIsNeedOpenWelcomeScreen()
        }
        set(isNeedOpenAcademyWelcomeScreen) {
            return settingsManager.setAcademyIsNeedOpenWelcomeScreen(isNeedOpenAcademyWelcomeScreen)
        }

    override fun wasPreviouslyConnectedToTd(): Boolean {
        return settingsManager.wasPreviouslyConnectedToTd()
    }

    override fun isDeviceOnCharging() = isDeviceCharging

    /**
     * Returns the patient chosen by the last beginAcademyExam, or null after reset or when that
     * lookup found no patient.
     */
    override val defaultPatient: Patient?
        get() {
            return selectedPatient
        }

    private var selectedPatient: Patient? = null


    override fun continueDialogMaybeLater() {

        academyAnalyticsReporter.resumeAcademyAlertUserSelectedNo()
        academyRemindMeLaterUsed = true
    }

    /**
     * When no state is saved, a new one with the "DISMISSED" state string is created; an existing
     * state is saved again unchanged. Setting academyStatus then saves and sends "DISMISSED"
     * together with the completed-step count.
     */
    override fun continueDialogDontSuggestAgain() {

        academyAnalyticsReporter.resumeAcademyAlertUserSelectedNeverAskAgain()

        val academyState = academyState
            ?: AcademyState(ArrayList(), "DISMISSED", AcademyStateAcademyData(ArrayList()))

        this.academyState = academyState

        academyStatus = "DISMISSED"

    }


    override fun skipOneCheckupStatus() {
        skipOneCheckupStatus = true
    }

    /**
     * Set only while beginExamInternal waits for the repository, and onDeviceConnected checks it
     * to avoid starting a second exam.
     */
    private var examCreationInProgress = false
    private var isRecordingState: Boolean = false
    private var lastCheckupType: String = ""
    private var lastCheckupStep: String = ""

    /**
     * Runs a one-step flow that calls GetLoggedUserStep(false); completeCallback ignores both
     * result arguments and runs whenever the flow calls back.
     */
    private fun updateServerInfo(completeCallback: () -> Unit) {
        flowBuilder {
            step {
                GetLoggedUserStep(false)
            }
        }.runFlow(model = FlowModelImpl()) { _, _ ->
            completeCallback()
        }

    }
}
