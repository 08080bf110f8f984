/*
 * Declares the contract for the academy training flow. It covers queries on whether the academy is
 * enabled, active, in progress, dismissed or complete, and mutable flags and state for it. Callers
 * register callbacks for connectivity, algorithm data, checkup status and device or checkup state.
 * Commands drive exams on the device, either through a success callback or reactively through a
 * Single of Exam. Lifecycle hooks cover entering and exiting, finishing training and device
 * connection changes.
 */
package com.torbevik.domain.academy

import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.device.LockInfo
import com.torbevik.domain.models.AcademyState
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType

import io.reactivex.Single

/**
 * Only members and default argument values are fixed here; all behaviour lives in implementations.
 */
interface AcademyManager {

    fun isAcademyExamRunningInUA(examId: Int) : Boolean
    fun isAcademyExamProcessedBefore() : Boolean
    fun isEnableUserAcademy(): Boolean
    fun getIsAcademyActive(): Boolean
    fun setIsAcademyActive(isActive: Boolean)
    var academyRemindMeLaterUsed: Boolean
    var needOpenAcademyWelcomeScreen: Boolean
    val academyExamId: Int
    /**
     * Nullable, so callers must handle the case where no patient is available.
     */
    val defaultPatient: Patient?
    var academyStatus : String
    fun getIsAcademyInProgress(): Boolean
    fun getIsAcademyDismissed(): Boolean
    fun getIsAcademyComplete(): Boolean
    val academyStateString: String
    /**
     * Nullable and writable, unlike the read-only academyStateString beside it.
     */
    var academyState: AcademyState?
    fun getIsAcademyFirstTime(): Boolean
    fun wasPreviouslyConnectedToTd(): Boolean
    val academyFlowConfiguration: List<AcademyStep>
    val deviceVersion: String?
    val isAcademyUserInteractionActive: Boolean
    fun shouldDelayAcademy(): Boolean

    fun listenForTdConnectivityStatus(callback: (TdNetworkMode) -> Unit)
    fun listenToAlgoData(callback: (AlgoData) -> Unit)
    /**
     * The checkup data is nullable, so callbacks must accept a missing value.
     */
    fun listenToCheckupStatus(callback: (CheckupViewType, String, CheckupData?) -> Unit)

    fun setDeviceCheckupInternal(type: String, step: String)
    fun repeatDeviceCheckupInternal()
    /**
     * Takes both the full payload list and a separate list of allowed checkup names, so the
     * payloads can contain more checkups than the exam may run.
     */
    fun startOfflineExamInDevice(examId: Int, externalId: String, checkupsPayload: List<DeviceCheckupPayload>, allowedCheckups: List<String>)
    fun endOfflineExamAndstartOfflineExamInDevice(checkupStatus: CheckupStatus)
    fun setExamStatusFinishedInDevice()
    fun setExamStatus(examId: Int, status: String)
    fun examStatusFinishedInternal(examId: Int)

    fun reset()

    /**
     * Registering again under the same key replaces the previous listener.
     */
    fun addDeviceStateListener(
        key: String,
        listener: (DeviceState) -> Unit
    )

    fun addCheckupStateListener(
        key: String,
        listener: (CheckupStatus) -> Unit
    )

    /**
     * Reports success only through successCallback, and the signature gives no failure channel.
     * syncTdToAcademy defaults to false and examId defaults to null.
     */
    fun beginExamInternal(
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        successCallback: () -> Unit,
        syncTdToAcademy: Boolean = false,
        examId: Int? = null
    )

    /**
     * Returns a Single, so the exam or an error reaches the caller only on subscription. examId
     * has no default here, so callers must pass it explicitly, even as null.
     */
    fun beginAcademyExam(
        checkupsPayload: List<DeviceCheckupPayload>,
        allowedCheckups: List<String>,
        syncTdToAcademy: Boolean = false,
        examId: Int?
    ): Single<Exam>

    fun lockDevice(lockInfo: LockInfo)
    fun endExam(examId: Int)

    fun onEnter()
    fun exitAcademy(successCallback: () -> Unit)
    fun finishTrainingFlow()
    fun onDeviceConnected()
    fun onDeviceDisconnected()

    fun trySetUpDeviceCheckup(subStep: AcademySubStep)
    fun updateAcademyTraining(code: String)
    fun onCheckupStatus(status: CheckupStatus)
    fun continueDialogMaybeLater()
    fun continueDialogDontSuggestAgain()
    fun initConditionManager(conditionManager: ConditionManager)
    fun stopDeviceStatusUpdates()
    fun isDeviceOnCharging(): Boolean
    fun isDeviceConnected(): Boolean
    fun canUsePatientSearch(): Boolean

    fun isAcademyExam(examId: Int): Boolean
    fun uvulaDetectionDelay(): Float
    fun earDrumDetectionDelay(): Float

    /**
     * forceAction defaults to false, so a plain call passes only the lock flag.
     */
    fun tryLockDevice(lock: Boolean, forceAction: Boolean = false)

    fun skipOneCheckupStatus()
}
