/*
 * Declares the operations the app uses to drive a connected examination device, without any
 * implementation. These cover connection and pairing, starting and ending offline, training,
 * smart-checkup, online and experience exams, feeding raw peer data, state and errors into the
 * manager, and reporting checkup and device state to listeners. Collaborators such as the service
 * controller, checkup manager and conference clients are handed in through the init methods
 * instead of the constructor.
 */
package com.torbevik.domain.device

import com.torbevik.data.api.device.model.PairingCodeResponse
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.DeviceResponse
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RemotePeerState
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.xplatform.DeviceConferenceClient

import io.reactivex.Single

interface DeviceManager {
    fun setDeviceRttListener(listener: (Long) -> Unit)
    fun initServiceController(controller: ServiceController)
    val isDeviceHelpBlockStatus: Boolean
    fun setDeviceHelpBlockStatus(isBlocked: Boolean)
    fun setHelpBlockStatus(isBlocked: Boolean)
    fun setCheckup(checkupType: String, step: String)
    fun setDeviceBlockStatus(isBlocked: Boolean, title: String, message: String)
    val isDeviceAlive: Boolean
    /**
     * The answer arrives through callBack rather than as a return value.
     */
    fun isUserDeviceAvailableForOnline(
        device: Device,
        callBack: (Boolean) -> Unit
    )
    val defaultDeviceId: String?
    val defaultDeviceLastSSId: String?
    val lastCheckupStatus: CheckupStatus?
    val conferenceId: String?
    fun startDeviceActivity()
    /**
     * The flag chooses whether a disconnect message is sent while device activity stops.
     */
    fun stopDeviceActivity(andSendDisconnectMessage: Boolean)
    fun initCheckupManager(checkupManager: CheckupManager)
    fun initDeviceConference(conference: DeviceConferenceClient)
    /**
     * The parameter is nullable, unlike initDeviceConference, so a null conference can be passed
     * here.
     */
    fun initDeprecatedFmBasedDeviceConference(conference: DeviceConferenceClient?)
    fun handleData(data: String)
    fun handleState(state: RemotePeerState)
    fun handleError(data: String)
    fun setDeviceAlive(isAlive: Boolean)
    /**
     * Takes the same arguments as endExam and differs only in its name, which says the connection
     * stays alive.
     */
    fun endExamAndKeepAlive(examId: Int, shouldMapToDeviceExamId: Boolean)
    fun endExam(examId: Int, shouldMapToDeviceExamId: Boolean)
    fun setExamStatus(examId: Int, status: String)
    /**
     * hideSubmitButton defaults to false. Under Kotlin rules an overriding implementation inherits
     * this default and cannot declare a different one.
     */
    fun startOfflineExam(
        patientExtId: String,
        examId: Int,
        isAcademy: Boolean,
        patient: Patient?,
        checkups: List<DeviceCheckupPayload>?,
        allowedCheckups: List<String>?,
        hideSubmitButton: Boolean = false)
    fun startTrainingOfflineExam(
        patientExtId: String,
        examId: Int,
        isAcademy: Boolean,
        patient: Patient?,
        trainingCheckups: List<String>?)
    fun startSmartCheckupOfflineExam(
        patientExtId: String,
        examId: Int,
        patient: Patient?,
        checkups: List<DeviceCheckupPayload>?,
        allowedCheckups: List<String>?)
    fun updatePatientsList(patients: List<Patient>)
    fun startOnlineExam(
        patientExtId: String,
        visitId: Int,
        dataSessionId: String,
        examId: Int,
        patient: Patient?)
    fun startExperienceExam(examId: Int, allowedCheckups: List<String>?)
    fun updateVisitStatus(status: String, visitId: Int)
    /**
     * Failure is reported as an error string through failCallBack, not by a return value.
     */
    fun startPairing(conferenceId: String, expirationPeriod: Int, failCallBack: (error: String) -> Unit)
    fun leavePairing()
    fun confirmDeviceConnection()
    val isDeviceConnected: Boolean
    fun currentDeviceConnectionStatus(): String
    fun userHasDevices(): Boolean
    fun sendConnectRequestToAlredyConnectedDevice(device: Device)
    fun updateUserDevices()
    fun userDevicesStateChanged(resetIncompatibleState: Boolean)
    fun failedToStartConference(conferenceId: String, pairingErrorId: PairingErrorId)
    fun setDevicePowerMode(canSleep: Boolean, canShutdown: Boolean)
    fun wasLockedOrIncompatible(): Boolean
    /**
     * Returns an RxJava Single, so the caller gets exactly one response or one error.
     */
    fun requestConnectionInfo(): Single<PairingCodeResponse>
    /**
     * Converts an exam id received from the device as a string into the integer id used elsewhere
     * in this interface.
     */
    fun mapDeviceExamIdToServerExamId(deviceExamId: String): Int
    fun generateConnectionDataString(
        ssid: String,
        password: String,
        ip: String,
        isHotspot: Boolean,
    ): String
    fun shouldShowConnectingAnimation(): Boolean
    fun setPlayingInstructionState(isPlaying: Boolean)
    fun updateUserDevicesList(): Single<List<DeviceResponse>>
    fun updateDeviceParams()
    /**
     * The string key is how a listener is later identified, since removeCheckupStatusListener
     * takes only the key.
     */
    fun addCheckupStatusListener(key: String, listener: (CheckupStatus) -> Unit)
    fun removeCheckupStatusListener(key: String)
    /**
     * Paired with unsubscribeConnectionObserver, which likewise takes only the key.
     */
    fun subscribeConnectionObserver(key: String, connectionObserver: (string: String) -> Unit)
    fun unsubscribeConnectionObserver(key: String)
    /**
     * notifyCurrentState defaults to true. The listener itself is nullable.
     */
    fun addDeviceStateListener(
        key: String,
        listener: ((DeviceState) -> Unit)?,
        notifyCurrentState: Boolean = true,
    )
    fun sendClickAction(pageOrPopup: String, type: String, buttonName: String)
    fun stopConferenceAndDisconnectFromDevice(callBack: () -> Unit)
}
