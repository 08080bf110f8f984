/*
 * Manages the app's single connection to a device reached through a conference client. It sends
 * requests built by the builder classes and routes incoming data through a message reactor whose
 * handlers are registered in init. A peer CONNECTED event goes to setState, which does not switch
 * state at once but sends a connect request and retries it on a timer. Only the device's "connect"
 * reply, through onDeviceConnected, moves the state to CONNECTED through setStateImpl. That step
 * stores the token, starts the echo timer and notifies listeners; any other state clears the token
 * and restarts scanning. Pairing runs through startPairing, push messages from the signaling
 * socket and RxBus events, and needs initServiceController, initDeviceConference and
 * initCheckupManager to be called first.
 */
package com.torbevik.domain.device

import android.os.Handler
import android.util.Base64
import com.torbevik.R
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.getInt
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.RxBus
import com.torbevik.data.api.device.DeviceApi
import com.torbevik.data.api.device.model.PairingCodeResponse
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.addDeviceObjectIfNeeded
import com.torbevik.domain.device.log.DeviceLogManager
import com.torbevik.domain.device.messageHandlers.AlgoDataHandler
import com.torbevik.domain.device.messageHandlers.AttachmentsUploadStateHandler
import com.torbevik.domain.device.messageHandlers.ConnectMessageHandler
import com.torbevik.domain.device.messageHandlers.DeviceStatusHandler
import com.torbevik.domain.device.messageHandlers.EchoMessageHandler
import com.torbevik.domain.device.requests.DeviceConnectionRequestBuilder
import com.torbevik.domain.device.requests.GeneralHttpRequestBuilder
import com.torbevik.domain.device.requests.GeneralRequestBuilder
import com.torbevik.domain.device.requests.StartExamRequestBuilder
import com.torbevik.domain.device.requests.UpdatePatientsRequestBuilder
import com.torbevik.domain.device.requests.VisitStatusChangeRequestBuilder
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.DeviceResponse
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.RemotePeerState
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.models.isBlockedUser
import com.torbevik.domain.models.isWaitingForApproval
import com.torbevik.domain.models.mapDevices
import com.torbevik.domain.models.toDevice
import com.torbevik.domain.offline.uploadStatusToString
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.xplatform.DeviceConferenceClient
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.logs.TytoModule.TytoModuleDeviceConnection
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.logs.TytoModule.TytoModulePairing
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isMyId
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.core.PushDevicesUpdatedMessageData
import com.torbevik.web_rtc.core.PushParingTytoMessageData
import com.torbevik.web_rtc.core.PushTytoDeviceUpdateMessageData
import com.torbevik.web_rtc.core.PushTytoMessage
import com.torbevik.web_rtc.core.TytoMessageError
import com.torbevik.web_rtc.google_webrtc.SocketErrorListener
import com.torbevik.web_rtc.google_webrtc.SocketMessageListener
import com.torbevik.web_rtc.google_webrtc.messages.TytoSignalingServerDataMessage
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketPushMessagesListener.PushPairedDeviceIdentifiereDataEvent
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.availableForPairing
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Holds its mutable state in plain fields that are read from the handler thread, Rx callbacks and
 * the computation scheduler; only the listener maps are concurrent collections and only
 * tryConnectingToPairingDevice is synchronized.
 */
class DeviceManagerImpl(
    val patientManager: PatientManager,
    val examRepository: ExamRepository,
    val deviceScanner: DeviceScanner,
    val dataStore: DataStore,
    val deviceApi: DeviceApi,
    val storageHelper: StorageHelper,
    val platformInfo: PlatformInfo,
    val settingsManager: SettingsManager,
    val networkAnalyzer: NetworkAnalyzer,
    val stateHolder: StateHolder,
    val deviceLogManager: DeviceLogManager,
    val contextProvider: ContextProvider,
    val dispatcher: IActionDispatcher,
    val analyticsReporter: AnalyticsEventsManager,
    val signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
    var dialogRegistry: DialogStepRegistry,
    val tytoTelemetry: TytoTelemetry
) : DeviceManager {

    /**
     * Filled from the "token" field of the device's connect reply in onDeviceConnected and cleared
     * to "" by every non-connected transition in setStateImpl. Nearly every outgoing request
     * copies it, so requests sent before a connect reply carry an empty token.
     */
    private var deviceToken = ""
    /**
     * Set by startPairing and cleared by leavePairing; while it is non-empty and a pairing session
     * is active, startDeviceActivity rejoins this conference instead of scanning.
     */
    private var pairingConferenceId = ""
    /**
     * Main channel to the device; every send and stop goes through a safe call, so nothing is sent
     * before initDeviceConference runs.
     */
    private var deviceConference: DeviceConferenceClient? = null
    /**
     * Second conference used during pairing under the new WebRTC infra and by the legacy
     * disconnect sequence; sendDisconnectMessageToTd writes to it as well as to the main one.
     */
    private var deprecatedFmBasedDeviceConference: DeviceConferenceClient? = null
    /**
     * Copy cached by requestConnectionInfo; its pairingCode is the pairing credential in
     * sendConnectionRequest and the first field of generateConnectionDataString.
     */
    private var pairingCodeResponse: PairingCodeResponse? = null
    /**
     * Written only by setStateImpl, which skips writes that would not change the value.
     */
    private var currentState: DeviceState = DeviceState.DISCONNECTED
    /**
     * Keyed by caller-chosen strings, so subscribing again with the same key replaces the previous
     * observer; the concurrent map lets notifyConnectionFail iterate while other threads add or
     * remove entries.
     */
    private val connectionObservers: MutableMap<String, (string: String) -> Unit> = ConcurrentHashMap()
    private val stateListeners: MutableMap<String, (DeviceState) -> Unit> = ConcurrentHashMap()
    private val checkupStatusListeners: MutableMap<String, (CheckupStatus) -> Unit> = ConcurrentHashMap()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * every post and postDelayed below runs on that thread, and construction needs a thread with a
     * Looper.
     */
    private val handler = Handler()
    private var echoTimer: Disposable? = null
    /**
     * Parses incoming data strings and hands each message to the handler registered for its method
     * or URL in init.
     */
    private var reactor: IDeviceMessageReactor = DeviceMessageReactor()
    /**
     * Receives the round-trip time reported by the ECHO handler; only one listener is kept and a
     * new one overwrites it.
     */
    private var rttListener: ((Long) -> Unit)? = null
    /**
     * Reset on every transition to CONNECTED; minTimeBeforeStartEchoPassed measures elapsed time
     * from it.
     */
    private var connectTime = System.currentTimeMillis()
    /**
     * True while a retry check from sendConnectionRequest is pending, so overlapping calls send
     * their message but never schedule a second timer.
     */
    private var waitingConnectionVerification = false
    /**
     * Fires onParingTimeout after the expiration period given to startPairing; leavePairing
     * disposes it.
     */
    private var paringTimeoutTimer: Disposable? = null
    private var checkupManager: CheckupManager? = null
    /**
     * Stored only through setDeviceAlive; it is not derived from currentState.
     */
    private var isDeviceActive: Boolean = false
    override var isDeviceHelpBlockStatus: Boolean = false
        private set
    /**
     * Counts device status messages that arrive while not connected; it is reset on every real
     * state change, on every status received while connected, and when it reaches the limit.
     */
    private var deviceStatusWhenDisconnectedCount = 0
    /**
     * Latest paired-device identifier pushed by the server. Its conferenceStarted flag stops
     * tryConnectingToPairingDevice from starting the pairing conference twice. startPairing,
     * leavePairing and every state change in setStateImpl clear it.
     */
    private var pushPairedDeviceIdentifiereDataEvent: PushPairedDeviceIdentifiereDataEvent? =
        null

    /**
     * Must be set through initServiceController before any state change, pairing call or
     * PeerUpdateEvent, because those paths read it and a lateinit property throws when read before
     * assignment.
     */
    lateinit var serviceController: ServiceController

    /**
     * Created in init; besides handling "device/status" messages it maps exam ids between the
     * server and the device for endExam and mapDeviceExamIdToServerExamId.
     */
    private lateinit var deviceStatusHandler: DeviceStatusHandler

    companion object {
        /**
         * Passed with WAIT_CONNECTION_INTERVAL_MS to deviceScanner.start by scanDevices.
         */
        const val SCAN_DEVICE_INTERVAL_MS = 20000
        const val WAIT_CONNECTION_INTERVAL_MS = 14000
        /**
         * Delay in milliseconds between sending a connect request and checking whether it must be
         * resent.
         */
        const val CONNECTION_RETRY_INTERVAL_MS = 4000L
        /**
         * Period of the echo interval; the first tick comes after a fixed 10000 ms delay set in
         * startEchoTimer.
         */
        const val ECHO_MESSAGE_TIME_INTERVAL_MS = 8000L
        /**
         * With this limit, the first nine status messages received while disconnected are only
         * logged, and the tenth resets the count to 0 and disconnects.
         */
        const val MAX_DEVICE_STATUS_WHEN_DISCONNECTED = 10
        /**
         * Compared in minTimeBeforeStartEchoPassed against the milliseconds elapsed since
         * connectTime.
         */
        const val MIN_TIME_AFTER_CONNECT_BEFORE_ECHO_MESSAGE = 20 //how much time to wait after connectmassage before sending echo message
        /**
         * Attempt limit used by getMaxConnectRequestsAttempts for an ordinary device: retry
         * numbers 0, 1 and 2 send a request, and 3 reports failure.
         */
        const val MAX_CONNECT_RETRY = 3
        /**
         * Higher limit chosen when the device is waiting for approval, allowing retry numbers 0
         * through 6.
         */
        const val MAX_CONNECT_RETRY_DEVICE_APPROVE = 7
    }

    init {
        // sendConnectionRequest sets the same value of 5 again on every attempt.
        reactor.setMessagesCountToPrintToLog(5)
        // A "connect" reply finishes the handshake begun by sendConnectionRequest;
        // onDeviceConnected decides from its token whether the connection is accepted.
        reactor.registerHttpHandler(
            "connect",
            ConnectMessageHandler { data -> onDeviceConnected(data) })
        // Forwards the round-trip time to rttListener only when one has been set.
        reactor.registerHandler(
            "ECHO",
            EchoMessageHandler { rtt -> rttListener?.let { it(rtt) } })
        // Algorithm data is dropped when no checkup manager has been set.
        reactor.registerHandler(
            "ALGO_DATA",
            AlgoDataHandler { checkupStates -> checkupManager?.onAlgoData(checkupStates) })
        reactor.registerHandler(
            "ATTACHMENTS_UPLOAD_STATE",
            AttachmentsUploadStateHandler { attachmentsUploadStates ->
                handleAttachmentsUploadStates(attachmentsUploadStates)
            })
        // The callback passes a status on only while connected; a status that arrives while
        // disconnected counts toward MAX_DEVICE_STATUS_WHEN_DISCONNECTED.
        deviceStatusHandler = DeviceStatusHandler(
            settingsManager,
            dataStore,
            patientManager,
            examRepository
        ) { status ->
            if (isDeviceConnected) {
                //reset on valid device status
                deviceStatusWhenDisconnectedCount = 0
                // Reports the exam first, then the checkup manager sees the same status.
                onExamReceived(status)
                checkupManager?.onDeviceStatus(status)
            } else {
                deviceStatusWhenDisconnectedCount++
                if (deviceStatusWhenDisconnectedCount >= MAX_DEVICE_STATUS_WHEN_DISCONNECTED) {
                    // Reset before logging, so the log line that follows prints 0.
                    deviceStatusWhenDisconnectedCount = 0
                    TytoLogger.e(
                        TytoModuleDeviceConnection,
                        "DeviceManager.kt::setupConferenceHandlers() Device status received when TD disconnected. Call disconnect m_deviceStatusWhenDisconnectedCount=$deviceStatusWhenDisconnectedCount"
                    )
                    // Disconnects without sending a disconnect message; if the state is already
                    // DISCONNECTED this only stops the conference and runs the empty callback.
                    disconnect({}, false)
                    return@DeviceStatusHandler
                }
                TytoLogger.e(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::setupConferenceHandlers() Device status received when TD disconnected. ELSE Call disconnect m_deviceStatusWhenDisconnectedCount=$deviceStatusWhenDisconnectedCount"
                )
            }
        }
        // Registered after the handler is built, because the handler is also kept in
        // deviceStatusHandler for exam id mapping.
        reactor.registerHttpHandler("device/status", deviceStatusHandler)
        // Peer updates matter only under the new WebRTC infra and only during a pairing session
        // whose sender matches the identifier stored from the push.
        RxBus.listen(PeerUpdateEvent::class.java).subscribe {
            if (!settingsManager.getGeneralParams().useNewWebRtcInfra()) {
                TytoLogger.i(TytoModule.NativeWebRtc, "PeerUpdateEvent return, use old infra")
                return@subscribe
            }

            // Reads the lateinit serviceController, so an event arriving before
            // initServiceController throws here.
            val isInPairingSession = serviceController.isInPairingSession()
            val tryConnectingToPairingDevice =
                isInPairingSession && it.from == pushPairedDeviceIdentifiereDataEvent?.pairedDeviceIdentifier
            TytoLogger.i(
                TytoModule.NativeWebRtc,
                "PeerUpdateEvent during pairing tryConnectingToPairingDevice result=$tryConnectingToPairingDevice\n" +
                        "isInPairingSession=$isInPairingSession\n" +
                        "peerUpdateEvent.from=${it.from}\n" +
                        "pairedDeviceIdentifier=${pushPairedDeviceIdentifiereDataEvent?.pairedDeviceIdentifier}"
            )
            if (tryConnectingToPairingDevice) {
                TytoLogger.i(
                    TytoModule.NativeWebRtc,
                    "PeerUpdateEvent during pairing tryConnectingToPairingDevice " +
                            "isInPairingSession=$isInPairingSession\n" +
                            "peerUpdateEvent.from=${it.from}\n" +
                            "pairedDeviceIdentifier=${pushPairedDeviceIdentifiereDataEvent?.pairedDeviceIdentifier}"
                )

                tryConnectingToPairingDevice()
            }
        }

        // Stores the pushed identifier and asks the signaling server to sync with the messaging
        // token; the connect attempt happens only in the sync reply, so the peer list is fresh
        // when the matching device is searched.
        RxBus.listen(PushPairedDeviceIdentifiereDataEvent::class.java).subscribe {
            TytoLogger.i(
                TytoModule.NativeWebRtc,
                "PushPairedDeviceIdentifiereDataEvent-${it.pairedDeviceIdentifier}"
            )
            pushPairedDeviceIdentifiereDataEvent = it
            signalingServiceWebSocketClient.sendMessageInSocket(
                TytoSignalingServerDataMessage.createSyncMessageWithToken(settingsManager.getMessagingToken()),
                SocketMessageListener({
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "PushPairedDeviceIdentifiereDataEvent receive sync $it"
                    )
                    // Checked again inside the reply because the infra flag may have changed while
                    // the sync was in flight.
                    if (settingsManager.getGeneralParams().useNewWebRtcInfra()) {
                        tryConnectingToPairingDevice()
                    }
                }, object : SocketErrorListener {
                    // A failed sync is only logged, and the stored event stays in place for a
                    // later PeerUpdateEvent to use.
                    override fun onError(error: TytoMessageError) {
                        TytoLogger.e(
                            TytoModule.NativeWebRtc,
                            "PushPairedDeviceIdentifiereDataEvent sync error $error"
                        )
                    }
                })
            )
        }

        // Only PushTytoMessage values are handled; other message types are logged and ignored.
        signalingServiceWebSocketClient.messages.subscribe(
            {
                if (it !is PushTytoMessage) {
                    TytoLogger.i(
                        TytoModule.NativeWebRtc,
                        "DeviceManager signalingServiceWebSocketClient messages return wrong type $it"
                    )
                    return@subscribe
                }

                // Only device-update payloads that carry a messaging token are acted on, and the
                // token is saved before handlePairedDevice so the later sync and the isMyId check
                // use the new value.
                if (it.data is PushTytoDeviceUpdateMessageData) {
                    val data = it.data as PushTytoDeviceUpdateMessageData
                    val messagingToken = data.messagingToken
                    if (messagingToken != null) {
                        settingsManager.setMessagingToken(messagingToken)
                        handlePairedDevice(data)
                    }
                }
            },
            {
                TytoLogger.e(
                    TytoModule.NativeWebRtc,
                    "DeviceManager signalingServiceWebSocketClient messages error $it"
                )
            })
    }

    /**
     * Turns a device-update push into a PushPairedDeviceIdentifiereDataEvent, which the RxBus
     * subscriber in init then handles. Payloads that are neither pairing nor devices-updated are
     * ignored.
     */
    private fun handlePairedDevice(pushMessageData: PushTytoDeviceUpdateMessageData) {
        val pairedDeviceIdentifiereData = pushMessageData.pairedDeviceIdentifier
        if (pairedDeviceIdentifiereData == null) {
            TytoLogger.e(TytoModule.NativeWebRtc, "DeviceManager DeviceIdentifiereDataEvent was null")
            return
        }

        // A pairing push publishes at once.
        if (pushMessageData is PushParingTytoMessageData) {
            dataStore.addDeviceObjectIfNeeded(pairedDeviceIdentifiereData)
            RxBus.publishEventObj(PushPairedDeviceIdentifiereDataEvent(pairedDeviceIdentifiereData))
        } else if (pushMessageData is PushDevicesUpdatedMessageData) {
            // A devices-updated push refreshes the device list from the server first. The callback
            // ignores its success flag, so the event is published even when the refresh fails.
            updateUserDevices {
                dataStore.addDeviceObjectIfNeeded(pairedDeviceIdentifiereData)
                RxBus.publishEventObj(PushPairedDeviceIdentifiereDataEvent(pairedDeviceIdentifiereData))
            }
        }
    }

    /**
     * Synchronized because it is reached from the RxBus subscriber, the socket sync reply and the
     * signaling stream; the conferenceStarted flag is set inside the lock, so a second caller
     * returns at the first check.
     */
    @Synchronized
    private fun tryConnectingToPairingDevice() {
        // Gives up when no event is stored or a conference for it has already started.
        val event = pushPairedDeviceIdentifiereDataEvent?.takeIf {
            !it.conferenceStarted
        } ?: run {
            TytoLogger.i(
                TytoModule.NativeWebRtc,
                "tryConnectingToPairingDevice return conferenceStarted=${pushPairedDeviceIdentifiereDataEvent?.conferenceStarted}"
            )
            return
        }

        TytoLogger.i(
            TytoModule.NativeWebRtc,
            "tryConnectingToPairingDevice conferenceStarted=${event.conferenceStarted}"
        )

        val paringQrCode = event.pairedDeviceIdentifier ?: run {
            TytoLogger.i(
                TytoModule.NativeWebRtc,
                "tryConnectingToPairingDevice return conferenceStarted " +
                        "pairedDeviceIdentifier=${pushPairedDeviceIdentifiereDataEvent?.pairedDeviceIdentifier}"
            )
            return
        }

        // Takes a snapshot of the device list so the search is not affected by later replacements
        // of dataStore.devices.
        val userDevices = dataStore.deviceList.toMutableList()
        TytoLogger.i(
            TytoModule.NativeWebRtc,
            "PushPairedDeviceIdentifiereDataEvent userDevices-${userDevices.size}"
        )
        // The chosen device must be available for this pairing identifier and must list this app's
        // messaging token in its allowedUa; the first match wins.
        userDevices.find { device ->
            device.availableForPairing(paringQrCode) && settingsManager.getMessagingToken().isMyId(
                device.allowedUa
            )
        }?.let { device ->

            TytoLogger.i(
                TytoModule.NativeWebRtc,
                "PushPairedDeviceIdentifiereDataEvent in pairing $paringQrCode"
            )
            // Set before startConference so a concurrent trigger cannot start a second conference;
            // the error callback clears it so a later event can try again.
            pushPairedDeviceIdentifiereDataEvent?.conferenceStarted = true
            deviceConference?.startConference(paringQrCode) {
                pushPairedDeviceIdentifiereDataEvent?.conferenceStarted = false
                TytoLogger.e(
                    TytoModule.NativeWebRtc,
                    "PushPairedDeviceIdentifiereDataEvent startConference Error-$it"
                )
            } ?: run {
                // This branch runs when the safe call yields null, for example when no main
                // conference has been set, and clears the flag so a later event can retry.
                pushPairedDeviceIdentifiereDataEvent?.conferenceStarted = false
                TytoLogger.e(TytoModule.NativeWebRtc, "tryConnectingToPairingDevice return device not found")
            }
        } ?: run {
            // Reached when no stored device matches the identifier and token.
            TytoLogger.e(TytoModule.NativeWebRtc, "tryConnectingToPairingDevice return data missing")
        }
    }

    /**
     * Reports finished uploads back to the device and passes every state to the checkup manager.
     */
    private fun handleAttachmentsUploadStates(
        attachmentsUploadStates: List<AttachmentsUploadState>,
    ) {
        TytoLogger.d(TytoModuleDeviceConnection, "DeviceManagerImpl.kt handleAttachmentsUploadStates update RECEIVED")
        val statuses: MutableMap<String, String> = HashMap()
        attachmentsUploadStates.forEach { attachmentsUploadState ->
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManagerImpl.kt handleAttachmentsUploadStates in progress uploadStatus: ${attachmentsUploadState.uploadStatus}; uploaded: ${attachmentsUploadState.uploaded}; totalSize: ${attachmentsUploadState.totalSize};"
            )

            // In-progress states are not reported. A later state for the same record id overwrites
            // an earlier one. For example, A in progress with B and C finished sends params for B
            // and C only.
            if (attachmentsUploadState.uploadStatus != UploadStatus.InProgress) {
                statuses[attachmentsUploadState.recordInfo.id] =
                    uploadStatusToString(attachmentsUploadState.uploadStatus)
            }
        }

        // No message is sent when every state is still in progress.
        if (statuses.isNotEmpty()) {
            val requestBuilder = GeneralRequestBuilder()
                .setMethod("UPLOAD_UA_STATUS")
                .setToken(deviceToken)

            for ((key, value) in statuses) {
                requestBuilder.addParam(key, value)
            }
            val messageToTd = requestBuilder.build()

            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManagerImpl.kt handleAttachmentsUploadStates messageToTd: $messageToTd"
            )
            deviceConference?.sendMessage(messageToTd)
        }
        // The checkup manager gets the full list, including in-progress states, whether or not a
        // message was sent.
        checkupManager?.onAttachmentStatus(attachmentsUploadStates)
    }

    /**
     * The first device flagged as default in a snapshot of the device list, or null when none is
     * flagged.
     */
    override val defaultDeviceId: String?
        get() {
            return dataStore.devices.toMutableList().find { it.isDefault }?.uuid
        }

    override fun initDeviceConference(conference: DeviceConferenceClient) {
        this.deviceConference = conference
    }

    override fun initDeprecatedFmBasedDeviceConference(conference: DeviceConferenceClient?) {
        this.deprecatedFmBasedDeviceConference = conference
    }

    /**
     * Starts at the last allowed retry number, so only one request is sent. For an ordinary device
     * the limit is 3, so retryNumber is 2, and if the retry timer fires, retry 3 reports failure
     * to the connection observers.
     */
    override fun sendConnectRequestToAlredyConnectedDevice(device: Device) {
        TytoLogger.e(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::sendConnectRequestToAlreadyConnectedDevice() uuid=${device.uuid}"
        )
        sendConnectionRequest(getMaxConnectRequestsAttempts(device) - 1, device.uuid)
    }

    /**
     * Checked in order: connected wins; then the locked-to-other-org and incompatible notices,
     * each only while it is needed and not yet dismissed; then the connecting animation; otherwise
     * disconnected.
     */
    override fun currentDeviceConnectionStatus(): String {
        return when {
            isDeviceConnected -> "tyto://connected"
            !stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed) && stateHolder.getState(
                StateKey.NeedToShowTdLockedOtherOrgMessage
            ) -> "tyto://locked_to_other_org"

            !stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed) && stateHolder.getState(
                StateKey.NeedToShowTdIncompatibleMessage
            ) -> "tyto://incompatible"

            shouldShowConnectingAnimation() -> "tyto://connecting"
            else -> "tyto://disconnected"
        }
    }

    /**
     * Forwards only while connected; otherwise the call is dropped and isDeviceHelpBlockStatus
     * keeps its old value.
     */
    override fun setHelpBlockStatus(isBlocked: Boolean) {
        when {
            isDeviceConnected -> {
                setDeviceHelpBlockStatus(isBlocked)
            }

            else -> {
            }
        }
    }

    override val isDeviceConnected: Boolean
        get() {
            // Only CONNECTED counts as connected; any other DeviceState reads as false.
            return currentState == DeviceState.CONNECTED
        }

    override fun initServiceController(controller: ServiceController) {
        this.serviceController = controller
    }

    override fun shouldShowConnectingAnimation(): Boolean {
        // Also true while connected, but currentDeviceConnectionStatus checks the connected case
        // first.
        return isDeviceConnected || deviceScanner.shouldShowConnectingAnimation()
    }

    /**
     * Also sent by incompatibleDeviceConnectedFromPairing before it forces a disconnect.
     */
    override fun confirmDeviceConnection() {
        val messageToFm = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("connection-confirm")
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Caches a copy of the response inside map, so the cache fills only when the caller subscribes
     * and the request succeeds; pairing and generateConnectionDataString read that cache.
     */
    override fun requestConnectionInfo(): Single<PairingCodeResponse> {
        return deviceApi.getDevicePairingCode()
            .applyDefaultNetworkSchedulers()
            .map {
                pairingCodeResponse = it.copy()
                it
            }
    }

    /**
     * Starts a pairing attempt that will fail with a timeout message after expirationPeriod
     * seconds unless a connection first clears it through leavePairing.
     */
    override fun startPairing(
        conferenceId: String,
        expirationPeriod: Int,
        failCallBack: (error: String) -> Unit
    ) {
        TytoLogger.e(
            TytoModulePairing,
            "DeviceManager.kt::startPairing() expirationPeriod sec=$expirationPeriod"
        )
        // Drops any identifier from an earlier pairing so tryConnectingToPairingDevice cannot act
        // on stale data.
        pushPairedDeviceIdentifiereDataEvent = null
        pairingConferenceId = conferenceId
        // Goes through setState; when the state was CONNECTED this runs the full disconnect branch
        // of setStateImpl, including scanning.
        setState(DeviceState.DISCONNECTED)
        if (!settingsManager.getGeneralParams().useNewWebRtcInfra()) {
            // Under the old infra the main conference is used and failures reach failCallBack;
            // under the new infra the deprecated conference is used and failures are only logged,
            // so failCallBack is never called.
            deviceConference?.startConference(conferenceId, failCallBack)
        } else {
            deprecatedFmBasedDeviceConference?.startConference(conferenceId) {
                TytoLogger.e(
                    TytoModulePairing,
                    "DeviceManager.kt startPairing deprecatedFmBasedDeviceConference startConference error:$it"
                )
            }
        }
        // The timer emits once after expirationPeriod seconds and its result is handled on the
        // main thread.
        paringTimeoutTimer = Observable.timer(
            expirationPeriod.toLong(),
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onParingTimeout()
            }
    }

    /**
     * A timeout after the pairing session has ended reports nothing.
     */
    private fun onParingTimeout() {
        if (!serviceController.isInPairingSession()) {
            return
        }
        notifyConnectionFail(getTytoString(R.string.QR_PAIRING_TIME_OUT))
    }

    /**
     * Posts to the handler thread so observers always run there, even when the failure comes from
     * a timer or computation thread.
     */
    private fun notifyConnectionFail(string: String) {
        handler.post {
            for ((_, connectionObserver) in connectionObservers) {
                connectionObserver(string)
            }
        }
    }

    /**
     * Also called by setStateImpl on a successful connect, which keeps a pending pairing timeout
     * from reporting failure after success.
     */
    override fun leavePairing() {
        pairingConferenceId = ""
        pairingCodeResponse = null
        pushPairedDeviceIdentifiereDataEvent = null
        if (paringTimeoutTimer?.isDisposed == false) {
            paringTimeoutTimer?.dispose()
        }
        paringTimeoutTimer = null
    }

    /**
     * Stops the deprecated conference and either rejoins the pairing conference or scans for the
     * user's devices.
     */
    override fun startDeviceActivity() {
        deprecatedFmBasedDeviceConference?.stopConference()
        // Restarts the search start date only when the device is idle, so a search already in
        // progress keeps its original start.
        if (!isDeviceConnected && !shouldShowConnectingAnimation()) {
            deviceScanner.resetSearchingStartedDate()
            deviceScanner.setSearchingStartedDate()
        }
        TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::startDeviceActivity() scanDevices()")

        if (pairingConferenceId.isNotEmpty() && serviceController.isInPairingSession()) {
            // Rejoins the pairing conference with an empty failure callback and skips scanning.
            deviceConference?.startConference(pairingConferenceId) {}
            return
        }
        scanDevices()
    }

    /**
     * Stops the deprecated conference after disconnect has started; the main conference may stop
     * up to 200 ms later when a disconnect message is sent.
     */
    override fun stopDeviceActivity(andSendDisconnectMessage: Boolean) {
        TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::stopDeviceActivity() stopScan()")
        disconnect({}, andSendDisconnectMessage)
        deprecatedFmBasedDeviceConference?.stopConference()
        deviceScanner.stop()
    }

    /**
     * Sends only the patient status and token; the visitId argument is not placed in the message.
     */
    override fun updateVisitStatus(status: String, visitId: Int) {
        val messageToFm =
            VisitStatusChangeRequestBuilder().setPatientStatus(status).setToken(deviceToken)
        deviceConference?.sendMessage(messageToFm.build())
    }

    /**
     * Builds the connection string from the cached pairing code, the base64 server address and
     * SSID, the network values and a timestamp; it returns "" when no pairing code is cached.
     */
    override fun generateConnectionDataString(
        ssid: String,
        password: String,
        ip: String,
        isHotspot: Boolean,
    ): String {
        val pairingCode = pairingCodeResponse?.pairingCode ?: return ""
        // NO_WRAP keeps the base64 text on one line so it cannot break the comma-separated layout;
        // for SSID "ab" the encoded value is "YWI=" and its length field is 4.
        val encodedSSID = Base64.encodeToString(ssid.encodeToByteArray(), Base64.NO_WRAP)
        val encodedPassword = ssid + password
        val entcodedServerAddress: String =
            Base64.encodeToString(
                settingsManager.getServerAddress().encodeToByteArray(),
                Base64.NO_WRAP
            )
        // The mode field is "2" for a hotspot and "0" otherwise. take(10) on a 13-digit
        // millisecond timestamp keeps the whole seconds.
        return "${pairingCode}:V3:${password.length}:${entcodedServerAddress}:${
            if (isHotspot) {
                "2"
            } else {
                "0"
            }
        }," +
                "${ip},4322,${ssid.length},${encodedPassword},${
                    System.currentTimeMillis().toString()
                        .take(10)
                },${encodedSSID.length},${encodedSSID},v1"
    }

    /**
     * orEmpty turns a missing conference into "" rather than null, even though the declared type
     * allows null.
     */
    override val conferenceId: String?
        get() {
            return deviceConference?.getConferenceId().orEmpty()
        }

    /**
     * Passing a null listener removes the key. With notifyCurrentState the new listener is called
     * at once on the caller's thread with the current state.
     */
    override fun addDeviceStateListener(
        key: String,
        listener: ((DeviceState) -> Unit)?,
        notifyCurrentState: Boolean
    ) {
        if (listener == null) {
            stateListeners.remove(key)
            return
        }
        stateListeners[key] = listener
        if (notifyCurrentState) {
            listener(currentState)
        }
    }

    override fun setDeviceRttListener(listener: (Long) -> Unit) {
        this.rttListener = listener
    }

    override fun addCheckupStatusListener(key: String, listener: (CheckupStatus) -> Unit) {
        checkupStatusListeners[key] = listener
    }

    override fun removeCheckupStatusListener(key: String) {
        checkupStatusListeners.remove(key)
    }

    /**
     * Online exams run in SLAVE control mode and, unlike the offline variants, the message is
     * built without setToken.
     */
    override fun startOnlineExam(
        patientExtId: String,
        visitId: Int,
        dataSessionId: String,
        examId: Int,
        patient: Patient?,
    ) {
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::startOnlineExamRequest() Try start online exam on device: $visitId, $examId"
        )
        // Under the patient search privilege the device may not know the patient, so the list is
        // pushed before the exam starts.
        if (settingsManager.getUserPrivileges().usePatientSearch && patient != null) {
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::startOnlineExamRequest() updatePatientsList for Pro mode"
            )
            updatePatientsList(listOf(patient))
        }
        val messageToFm =
            StartExamRequestBuilder()
                .setIsOnline(true)
                .setVisitId(visitId)
                .setExamId(examId)
                .setPatientId(patientExtId)
                .setDataSessionId(dataSessionId)
                .setControlMode("SLAVE")
                .setCurrentTime()
                .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Offline exams run in MASTER control mode and carry the device token; setPatientForProfMode
     * gets the patient search privilege to decide how the patient is embedded.
     */
    override fun startOfflineExam(
        patientExtId: String,
        examId: Int,
        isAcademy: Boolean,
        patient: Patient?,
        checkups: List<DeviceCheckupPayload>?,
        allowedCheckups: List<String>?,
        hideSubmitButton: Boolean,
    ) {
        val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
        val messageToFm = StartExamRequestBuilder()
            .setPatientForProfMode(usePatientSearch, patient)
            .setIsOnline(false)
            .setHideSubmitButton(hideSubmitButton)
            .setIsAcademy(isAcademy)
            .setPatientId(patientExtId)
            .setExamId(examId)
            .setControlMode("MASTER")
            .setCurrentTime()
            .setCheckups(checkups)
            .setAllowedCheckups(allowedCheckups)
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Same as startOfflineExam except the submit button is always hidden, academy is false and
     * keepAlive is set.
     */
    override fun startSmartCheckupOfflineExam(
        patientExtId: String,
        examId: Int,
        patient: Patient?,
        checkups: List<DeviceCheckupPayload>?,
        allowedCheckups: List<String>?,
    ) {
        val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
        val messageToFm = StartExamRequestBuilder()
            .setPatientForProfMode(usePatientSearch, patient)
            .setIsOnline(false)
            .setHideSubmitButton(true)
            .setIsAcademy(false)
            .setPatientId(patientExtId)
            .setExamId(examId)
            .setControlMode("MASTER")
            .setCurrentTime()
            .setCheckups(checkups)
            .setAllowedCheckups(allowedCheckups)
            .setKeepAlive(true)
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Uses the primary patient's internal id, or "-1" when there is no primary patient or it has
     * no internal id.
     */
    override fun startExperienceExam(examId: Int, allowedCheckups: List<String>?) {
        val messageToFm = StartExamRequestBuilder()
            .setPatientId(patientManager.primaryPatient?.internalId?.toString() ?: "-1")
            .setExamId(examId)
            .setControlMode("MASTER")
            .setIsOnline(false)
            .setHideSubmitButton(true)
            .setCurrentTime()
            .setAllowedCheckups(allowedCheckups)
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Sends checkups as null explicitly and leaves the hide-submit flag unset.
     */
    override fun startTrainingOfflineExam(
        patientExtId: String,
        examId: Int,
        isAcademy: Boolean,
        patient: Patient?,
        allowedCheckups: List<String>?,
    ) {
        val usePatientSearch = settingsManager.getUserPrivileges().usePatientSearch
        val messageToFm = StartExamRequestBuilder()
            .setPatientForProfMode(usePatientSearch, patient)
            .setIsOnline(false)
            .setIsAcademy(isAcademy)
            .setPatientId(patientExtId)
            .setExamId(examId)
            .setControlMode("MASTER")
            .setCurrentTime()
            .setCheckups(null)
            .setAllowedCheckups(allowedCheckups)
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Ends the exam with DELETE on "exams/<id>". When shouldMapToDeviceExamId is set, the server
     * id is translated to the device's own id first.
     */
    override fun endExam(examId: Int, shouldMapToDeviceExamId: Boolean) {
        val url = "exams/".plus(
            if (shouldMapToDeviceExamId) {
                deviceStatusHandler.mapServerExamIdToDeviceExamId(examId)
            } else {
                examId.toString()
            }
        )

        val messageToFm =
            GeneralHttpRequestBuilder().setMethod("DELETE").setUrl(url).setToken(deviceToken)
                .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * The same DELETE as endExam with an extra keepAlive parameter set to true.
     */
    override fun endExamAndKeepAlive(examId: Int, shouldMapToDeviceExamId: Boolean) {
        val url = "exams/".plus(
            if (shouldMapToDeviceExamId) {
                deviceStatusHandler.mapServerExamIdToDeviceExamId(examId)
            } else {
                examId.toString()
            }
        )

        val messageToFm =
            GeneralHttpRequestBuilder().setMethod("DELETE").setUrl(url).setToken(deviceToken)
                .addAnyParam("keepAlive", true)
                .build()
        deviceConference?.sendMessage(messageToFm)
    }

    override fun setExamStatus(examId: Int, status: String) {
        // The exam id goes both into the URL path and into the "examId" parameter.
        val messageToFm = GeneralHttpRequestBuilder().setMethod("POST").setUrl("exam/status/$examId")
            .setToken(deviceToken).addParam("status", status).addParam("examId", examId.toString())
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    override fun setCheckup(checkupType: String, step: String) {
        // Produces a URL such as "checkups/<type>/<step>" from the two arguments.
        val messageToFm = GeneralHttpRequestBuilder().setMethod("POST")
            .setUrl("checkups/".plus(checkupType + "/" + step)).setToken(deviceToken).build()
        deviceConference?.sendMessage(messageToFm)
    }

    override fun updatePatientsList(patients: List<Patient>) {
        val messageToFm = UpdatePatientsRequestBuilder().setPatients(patients).setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Sends the raw user parameters from settings as a single "params" value.
     */
    override fun updateDeviceParams() {
        val messageToFm = GeneralHttpRequestBuilder().setMethod("POST").setUrl("params")
            .addAnyParam("params", settingsManager.getRawUserParams()).setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    override fun setDeviceAlive(isAlive: Boolean) {
        isDeviceActive = isAlive
    }

    override val isDeviceAlive: Boolean
        get() {
            return isDeviceActive
        }

    /**
     * The public variant always tries to send a disconnect message first.
     */
    override fun stopConferenceAndDisconnectFromDevice(callBack: () -> Unit) {
        stopConferenceAndDisconnectFromDevice(callBack, true)
    }

    /**
     * Asks the server for this device and reports whether it is available for online use. The
     * callback gets false on error or when the response cannot be converted.
     */
    override fun isUserDeviceAvailableForOnline(device: Device, callBack: (Boolean) -> Unit) {
        deviceApi.getUserDevice(device.id)
            .applyDefaultNetworkSchedulers()
            .doOnSuccess { deviceResponse ->
                val newDevice = deviceResponse.toDevice()
                val availableForOnline = newDevice?.isAvailableForOnline == true
                if (availableForOnline) {
                    // Marks the stored default device as available, whichever device was queried;
                    // a false result leaves the flag unchanged.
                    dataStore.defaultDevice?.isAvailableForOnline = true
                }
                callBack(availableForOnline)
            }.doOnError {
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::isUserDeviceAvailableForOnline() Failed"
                )
                callBack(false)
            }.subscribe({}, {})
    }

    override val defaultDeviceLastSSId: String?
        get() {
            return dataStore.devices.toMutableList().find { it.isDefault }?.lastKnownSSID
        }

    override fun sendClickAction(pageOrPopup: String, type: String, buttonName: String) {
        val messageToFm =
            GeneralHttpRequestBuilder().setMethod("POST").setUrl("click/$pageOrPopup/$type/$buttonName")
                .setToken(deviceToken).build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * With no main conference it returns at once and the callback is never called. Otherwise the
     * timing matches disconnect: send disconnect, stop the conference after 200 ms, then switch
     * state and call back after another 300 ms.
     */
    private fun stopConferenceAndDisconnectFromDevice(
        callBack: () -> Unit,
        sendDisconnectMessageIfPossible: Boolean,
    ) {
        if (deviceConference == null) {
            TytoLogger.e(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::stopConferenceAndDisconnectFromDevice() when device object ios null"
            )
            return
        }
        // A disconnect message is sent only when the state is not already DISCONNECTED and the
        // caller asked for one.
        val needToDisconnectFromTd = currentState != DeviceState.DISCONNECTED
        TytoLogger.e(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::stopConferenceAndDisconnectFromDevice() sendDisconnectMessageIfPossible=$sendDisconnectMessageIfPossible"
        )
        if (needToDisconnectFromTd && sendDisconnectMessageIfPossible) {
            sendDisconnectMessageToTd()
            handler.postDelayed({
                deviceConference?.stopConference()
                handler.postDelayed({
                    setState(DeviceState.DISCONNECTED)
                    callBack()
                }, 300)
            }, 200)
        } else {
            deviceConference?.stopConference()
            setState(DeviceState.DISCONNECTED)
            callBack()
        }
    }

    override fun subscribeConnectionObserver(key: String, connectionObserver: (string: String) -> Unit) {
        connectionObservers[key] = connectionObserver
    }

    override fun unsubscribeConnectionObserver(key: String) {
        connectionObservers.remove(key)
    }

    /**
     * Lets the scanner record the failure, then tells the observers, with the error key placed in
     * the message.
     */
    override fun failedToStartConference(conferenceId: String, pairingErrorId: PairingErrorId) {
        deviceScanner.failedToStartConference(conferenceId, pairingErrorId)
        notifyConnectionFail(
            getTytoString(
                R.string.FAILED_TO_CONNECT_TO_CONFERENCE_WITH_ERROR,
                pairingErrorId.key
            )
        )
    }

    override fun userHasDevices(): Boolean {
        return deviceScanner.userHasDevices()
    }

    override fun updateUserDevices() {
        updateUserDevices(null)
    }

    /**
     * Returns the raw server list without writing it to dataStore, unlike updateUserDevices.
     */
    override fun updateUserDevicesList(): Single<List<DeviceResponse>> {
        return deviceApi.getUserDevices()
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Runs only for statuses received while connected: records the device's exam, marks the
     * oximeter add-on, then notifies checkup listeners.
     */
    private fun onExamReceived(status: CheckupStatus) {
        stateHolder.setIsDeviceInExam(status.examId)
        // The oximeter flag is only ever set to true here, never cleared.
        if (status.hasOximeter) {
            dataStore.userHasBloodOxygenAddon = true
        }
        for ((_, checkupStatusListener) in checkupStatusListeners) {
            checkupStatusListener(status)
        }
    }

    /**
     * Replaces the stored device list with the server's list. Under the new infra it then asks the
     * signaling server to sync, so peer information matches the new list.
     */
    private fun updateUserDevices(callBack: ((Boolean) -> Unit)?) {
        deviceApi.getUserDevices()
            .applyDefaultNetworkSchedulers()
            .subscribe({
                dataStore.devices = it.mapDevices()
                TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::updateUserDevices()")
                if (settingsManager.getGeneralParams().useNewWebRtcInfra()) {
                    TytoLogger.i(
                        TytoModuleDeviceConnection,
                        "DeviceManager.kt::updateUserDevices() - sendSyncMessage after device update"
                    )
                    sendSyncMessage()
                }
                callBack?.invoke(true)
            }) {
                TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::updateUserDevices() Failed")
                callBack?.invoke(false)
            }
    }

    override val lastCheckupStatus: CheckupStatus?
        get() {
            return checkupManager?.getLastCheckupStatus()
        }

    /**
     * An empty id maps to -1 without asking the status handler.
     */
    override fun mapDeviceExamIdToServerExamId(deviceExamId: String): Int {
        if (deviceExamId.isEmpty()) {
            return -1
        }
        return deviceStatusHandler.mapDeviceExamIdToServerExamId(deviceExamId)
    }

    /**
     * The callback ignores the success flag, so the reset and rescan also happen when the refresh
     * fails.
     */
    override fun userDevicesStateChanged(resetIncompatibleState: Boolean) {
        updateUserDevices {
            if (resetIncompatibleState) {
                stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, false)
                // Publishes the recomputed status so subscribers drop the incompatible notice at
                // once.
                RxBus.publish(currentDeviceConnectionStatus())
            }
            if (!isDeviceConnected) {
                startDeviceActivity()
            }
        }
    }

    override fun wasLockedOrIncompatible(): Boolean {
        return deviceScanner.wasLockedOrIncompatible()
    }

    override fun handleData(data: String) {
        reactor.handle(data)
    }

    override fun handleError(data: String) {
        // Errors reported over the data channel are ignored.
    }

    /**
     * Maps peer states onto DeviceState. A CONNECTED peer only starts the connect handshake
     * through setState, and every other state, including unknown ones, counts as disconnected.
     */
    override fun handleState(state: RemotePeerState) {
        TytoLogger.i(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::handleState() handleState-$state"
        )
        when (state) {
            RemotePeerState.CONNECTED -> setState(DeviceState.CONNECTED)
            RemotePeerState.DISCONNECTED -> setState(DeviceState.DISCONNECTED)
            RemotePeerState.FAILED -> setState(DeviceState.DISCONNECTED)
            else -> {
                TytoLogger.i(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::handleState() Skip unsupported state: -$state"
                )
                setState(DeviceState.DISCONNECTED)
            }
        }
    }

    override fun initCheckupManager(checkupManager: CheckupManager) {
        this.checkupManager = checkupManager
    }

    /**
     * Public entry for state changes. A CONNECTED request starts a connect request at retry 0 for
     * the scanner's current device, and the state becomes CONNECTED only when onDeviceConnected or
     * updateUserDevicesFromPairing calls setStateImpl.
     */
    fun setState(state: DeviceState) {
        if (state == DeviceState.CONNECTED) {
            //confirm the connection with a connection request before changing the state
            sendConnectionRequest(0, deviceScanner.getCurrentDeviceUUID())
        } else {
            //actually change state
            setStateImpl(state)
        }
    }

    /**
     * Calls each listener on the caller's thread; setStateImpl skips this when the update alert is
     * shown instead.
     */
    private fun notifyState() {
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::notifyState() isConnected=${isDeviceConnected}"
        )
        for ((_, stateListener) in stateListeners) {
            stateListener(currentState)
        }
    }

    /**
     * Performs the real transition and does nothing when the state is unchanged, so repeated
     * disconnects do not rescan or republish.
     */
    private fun setStateImpl(state: DeviceState) {
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::setStateImpl() Try change device Connection state from $currentState to " + state
        )
        if (currentState == state) {
            return
        }
        deviceStatusWhenDisconnectedCount = 0
        currentState = state
        val isConnected = state == DeviceState.CONNECTED
        stateHolder.setDeviceConnected(isConnected)
        // Clears the pushed identifier on every transition so a later PeerUpdateEvent cannot
        // restart a finished pairing.
        pushPairedDeviceIdentifiereDataEvent = null
        val deviceUUID: String? = deviceScanner.getCurrentDeviceUUID()
        var showUpdateAlert = false
        if (isConnected) {
            // Evaluated before leavePairing and deviceScanner.stop, while the pairing session and
            // the deprecated conference's peers are still as they were at connect time.
            showUpdateAlert = connectingToOldTdWhileInNewWebRtcInfra()
            tytoTelemetry.setProperty(
                "connectedDeviceIdentifier",
                deviceUUID.takeIf { !it.isNullOrBlank() }
            )
            // Records ownership with the pairing flag; the result is ignored apart from
            // subscribing.
            settingsManager.setDeviceOwnership(serviceController.isInPairingSession(), "HAS_DEVICE")
                .subscribe({}, {})

            stateHolder.setState(StateKey.NeedToShowTdLockedOtherOrgMessage, false)
            stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, false)
            RxBus.publish("tyto://connected")
            leavePairing()
            deviceScanner.stop()
            connectTime = System.currentTimeMillis()
            // connectTime is set just before the echo timer starts, so the first echo check
            // measures time from this connect.
            startEchoTimer()

            if (!serviceController.isInPairingSession()) {
                // Outside pairing a connection must name a device. The exception reaches whoever
                // called setStateImpl, such as the reactor handling the connect reply.
                if (deviceUUID.isNullOrEmpty())
                    throw Exception("Auto connection flow. No device found")

                // Makes the connected device the default locally, marks it connected, and then
                // tells the server it is the default; the server result is only logged.
                dataStore.setDefaultDevice(deviceUUID)

                // update connection
                dataStore.updateDevice(deviceUUID) { device ->
                    device.isConnected = true
                }

                val defaultDevice = dataStore.defaultDevice
                defaultDevice?.let {
                    TytoLogger.d(
                        TytoModuleGeneral,
                        logLine = "DeviceManagerImpl.kt deviceApi.setUserDevice()",
                    )

                    deviceApi.setUserDevice(
                        id = it.id,
                        data = mutableMapOf<String, Any>(
                            "isDefault" to 1
                        ),
                    ).applyDefaultNetworkSchedulers()
                        .subscribe({
                            TytoLogger.d(
                                TytoModuleGeneral,
                                logLine = "DeviceManagerImpl.kt deviceApi.setUserDevice(): success",
                            )
                        }, {
                            TytoLogger.e(
                                TytoModuleGeneral,
                                logLine = "DeviceManagerImpl.kt deviceApi.setUserDevice(): failed to set user device",
                            )
                        })
                }
            }
        } else {
            tytoTelemetry.setProperty("connectedDeviceIdentifier", null)
            stateHolder.setState(StateKey.NeedToShowTdLockedOtherOrgMessage, false)
            stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, false)
            // Stops echoes before the token is cleared so no echo goes out for the old connection.
            stopEchoTimer()
            deviceToken = ""
            deviceScanner.resetSearchingStartedDate()
            // The disconnected status is published only when setSearchingStartedDate returns
            // false.
            if (!deviceScanner.setSearchingStartedDate()) {
                RxBus.publish("tyto://disconnected")
            }
            if (settingsManager.isUserLoggedIn()) {
                scanDevices()
            }
            RxBus.publish("tyto://connection_lost")
        }
        // When the update alert is shown, state listeners are not notified and the deprecated
        // conference stays open, because the alert's positive action uses that conference to
        // disconnect.
        if (showUpdateAlert) {
            showUserNeedToUpdateDTAlert()
        } else {
            notifyState()
        }
        // Disconnect the deprecated FM based conference if it exists
        if (!showUpdateAlert) {
            deprecatedFmBasedDeviceConference?.stopConference()
        }
    }

    /**
     * True only under the new infra, during a pairing session, and while the deprecated conference
     * has connected peers.
     */
    private fun connectingToOldTdWhileInNewWebRtcInfra(): Boolean {
        return settingsManager.getGeneralParams().useNewWebRtcInfra() && serviceController.isInPairingSession() &&
                deprecatedFmBasedDeviceConference
                    ?.conference
                    ?.hasConnectedPeers() == true
    }

    /**
     * The positive button sends confirm and disconnect over the deprecated conference and then
     * navigates to a cleared main screen; other actions do nothing here.
     */
    private fun showUserNeedToUpdateDTAlert() {
        TytoLogger.i(TytoModuleDeviceConnection, "DeviceManager.kt::showUserNeedToUpdateDTAlert")
        val alert = DialogUrlBuilder("tyto://general/error") {
            title(R.string.NEW_WEBRTC_PAIRING_WITH_OLD_TD_TITLE)
            message(R.string.NEW_WEBRTC_PAIRING_WITH_OLD_TD_MESSAGE)
            priority("4")
            positiveButton(R.string.NEW_WEBRTC_PAIRING_WITH_OLD_TD_HOME_CTA)
        }
        dialogRegistry.show(alert) {
            if (it == DialogStepAction.POSITIVE) {
                sendDisconnectMessageToFMDTFromPairing("tyto://main_screen_with_clear_state")
            }
        }
    }

    /**
     * Timing: confirm is sent at once, the disconnect message after 100 ms, and the conference
     * stops and the action is dispatched about 100 ms after that. The inner post is queued before
     * the disconnect is sent.
     */
    fun sendDisconnectMessageToFMDTFromPairing(action: String) {
        TytoLogger.i(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::sendDisconnectMessageToFMDTFromPairing"
        )
        val connectionConfirm = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("connection-confirm")
            .setToken(deviceToken)
            .build()
        deprecatedFmBasedDeviceConference?.sendMessage(connectionConfirm)

        handler.postDelayed({
            handler.postDelayed({
                TytoLogger.i(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::deprecatedFmBasedDeviceConference stopConference"
                )
                deprecatedFmBasedDeviceConference?.stopConference()
                dispatcher.dispatchUrl(action)
            }, 100)

            TytoLogger.i(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::deprecatedFmBasedDeviceConference send disconnect"
            )
            val disconnect = GeneralHttpRequestBuilder()
                .setMethod("POST")
                .setUrl("disconnect")
                .setToken(deviceToken)
                .build()
            deprecatedFmBasedDeviceConference?.sendMessage(disconnect)
        }, 100)
    }

    /**
     * Handles the device's reply to a connect request. A non-empty token means the device
     * accepted; an empty token means it refused.
     */
    fun onDeviceConnected(data: Map<String, Any?>) {
        // Missing httpStatus or errorCode values default to 0.
        val httpStatus = data.getInt("httpStatus") ?: 0
        val errorCode = data.getInt("errorCode") ?: 0
        val deviceUUID: String = deviceScanner.getCurrentDeviceUUID() ?: ""
        // Stores the reply codes on the device only outside pairing and when the scanner has a
        // device; during pairing the UUID may be unknown.
        if (!serviceController.isInPairingSession() && deviceUUID.isNotEmpty()) {
            dataStore.updateDevice(deviceUUID) { device ->
                device.lastHttpStatus = httpStatus
                device.errorCode = errorCode
            }
        } else {
            TytoLogger.e(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::onDeviceConnected() No default device on device connect. isPairing=${serviceController.isInPairingSession()}"
            )
        }

        val device = dataStore.getDevice(deviceUUID)
        val token = data.safeExtract("token", "")
        if (token.isNotEmpty()) {
            TytoLogger.i(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::onDeviceConnected() Received device connection response"
            )
            deviceLogManager.connectResponseMessageReceivedFromDevice(deviceUUID)
            // A pairing device not yet in the local list is fetched first;
            // updateUserDevicesFromPairing then decides between connecting and the incompatible
            // flow.
            if (serviceController.isInPairingSession() && device == null) {
                TytoLogger.i(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::onDeviceConnected() isInPairingSession update device list"
                )
                updateUserDevicesFromPairing()
            } else {
                setStateImpl(DeviceState.CONNECTED)
            }
            // The token is stored after the state change, so code that sends messages during
            // setStateImpl still uses the previous token.
            deviceToken = token
        } else {
            TytoLogger.e(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::onDeviceConnected() Connect failed with error $httpStatus"
            )
            connectMessageRejected(deviceUUID, httpStatus, errorCode)
        }
    }

    /**
     * Logs the refusal and stops the main conference only when the device's data marks the user as
     * blocked; other refusals leave the conference running.
     */
    private fun connectMessageRejected(deviceUUID: String, httpStatus: Int, errorCode: Int) {
        deviceLogManager.connectMessageRejectedDevice(deviceUUID)
        val device = dataStore.getDevice(deviceUUID)
        TytoLogger.e(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::connectMessageRejected() Connect message rejected for device $deviceUUID with code $errorCode"
        )
        if (device?.isBlockedUser() == true) {
            deviceConference?.stopConference()
        }
    }

    /**
     * After pairing, the default device from the refreshed list decides the outcome: incompatible
     * goes to the incompatible flow, compatible connects, and a missing device or a failed request
     * disconnects with a disconnect message.
     */
    private fun updateUserDevicesFromPairing() {
        deviceApi.getUserDevices()
            .applyDefaultNetworkSchedulers()
            .subscribe({
                dataStore.devices = it.mapDevices()
                val defaultDevice = dataStore.defaultDevice
                if (defaultDevice != null) {
                    if (!defaultDevice.isCompatible) {
                        incompatibleDeviceConnectedFromPairing()
                    } else {
                        setStateImpl(DeviceState.CONNECTED)
                    }
                } else {
                    TytoLogger.e(
                        TytoModuleDeviceConnection,
                        "DeviceManager.kt::updateUserDevicesFromPairing() Default device is null after pairing"
                    )
                    disconnect({}, true)
                }
            }) {
                TytoLogger.e(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::updateUserDevicesFromPairing() Failed to get User devices" + it.message
                )
                disconnect({}, true)
            }
    }

    /**
     * Ends pairing, confirms the connection so the device receives a reply, and then forces a
     * disconnect message even if the state already reads DISCONNECTED.
     */
    private fun incompatibleDeviceConnectedFromPairing() {
        TytoLogger.i(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::incompatibleDeviceConnectedFromPairing"
        )
        leavePairing()
        confirmDeviceConnection()
        disconnect({}, true, true)

        var url = "tyto://main"
        // During an online session or in the waiting room, OK goes back with a success result
        // instead of opening the main screen.
        if (serviceController.isInOnlineSession() || serviceController.isInWaitingRoom()) {
            url = RouteUrlBuilder("tyto://go_back").parameter("result_code_ok", true).prepare()
        }
        val alert = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.PAIR_WITH_DEPRECATED_DEVICE)
            message(R.string.DEVICE_FACTORY_VERSION_INCOMPATIBLE_MESSAGE)
            positiveButton(R.string.KEY_OK)
            analyticsDialogInfo(AnalyticsScreenNames.PAIR_WITH_DEPRECATED_DEVICE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
        }
        dialogRegistry.show(alert) {
            if (it == DialogStepAction.POSITIVE) {
                dispatcher.dispatchUrl(url)
            }
        }
    }

    /**
     * Passes the current main conference, which may be null before initDeviceConference.
     */
    private fun scanDevices() {
        deviceScanner.start(SCAN_DEVICE_INTERVAL_MS, WAIT_CONNECTION_INTERVAL_MS, deviceConference)
    }

    private fun stopEchoTimer() {
        TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::stopEchoTimer()")
        if (echoTimer?.isDisposed == false) {
            echoTimer?.dispose()
        }
        echoTimer = null
    }

    /**
     * Fast path when not forced and the state is already DISCONNECTED or no message is wanted. For
     * example, disconnect({}, true) while CONNECTED sends the message and finishes about 500 ms
     * later, while the same call while DISCONNECTED finishes at once.
     */
    fun disconnect(
        stopCompleteCallback: () -> Unit,
        sendDisconnectMessageIfPossible: Boolean,
        forceSendDisconnectMessageIfPossible: Boolean = false,
    ) {
        val isDisconnectedFromTd = currentState == DeviceState.DISCONNECTED
        TytoLogger.i(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::disconnect() sendDisconnectMessageIfPossible=$sendDisconnectMessageIfPossible isDisconnectedFromTD-$isDisconnectedFromTd forceSendDisconnectMessageIfPossible-$forceSendDisconnectMessageIfPossible"
        )
        // The fast path stops the conference, switches state and calls back synchronously.
        if (!forceSendDisconnectMessageIfPossible && (isDisconnectedFromTd || !sendDisconnectMessageIfPossible)) {
            deviceConference?.stopConference()
            setState(DeviceState.DISCONNECTED)
            stopCompleteCallback()
            return
        }
        sendDisconnectMessageToTd()
        handler.postDelayed({
            TytoLogger.i(TytoModuleDeviceConnection, "DeviceManager.kt::disconnect() stopConference 2")
            // Only the forced path also closes the deprecated conference, because a forced
            // disconnect comes from pairing, where that conference may be open.
            if (forceSendDisconnectMessageIfPossible) {
                deprecatedFmBasedDeviceConference?.stopConference()
            }
            deviceConference?.stopConference()
            handler.postDelayed({
                TytoLogger.i(TytoModuleDeviceConnection, "DeviceManager.kt::disconnect() stopConference 3")
                setState(DeviceState.DISCONNECTED)
                stopCompleteCallback()
            }, 300)
        }, 200)
    }

    /**
     * Sends the same disconnect request on both conferences; either may be null.
     */
    private fun sendDisconnectMessageToTd() {
        val messageToTd = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("disconnect")
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToTd)
        deprecatedFmBasedDeviceConference?.sendMessage(messageToTd)
    }

    /**
     * Toggled by sendEchoMassage so that outside an online session only every second tick sends an
     * echo.
     */
    private var skipEcho = false

    /**
     * Replaces any running echo interval. The first tick comes after 10000 ms and later ticks
     * every 8000 ms on the computation scheduler, and errors are swallowed by the empty error
     * handler.
     */
    private fun startEchoTimer() {
        TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::startEchoTimer()")
        if (echoTimer?.isDisposed == false) {
            echoTimer?.dispose()
        }
        echoTimer = Observable.interval(
            10000L,
            ECHO_MESSAGE_TIME_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .subscribe({
                sendEchoMassage()
            }) {}
    }

    private fun sendEchoMassage() {
        // An echo needs the minimum time since connect to have passed, a connected state and a
        // verified device status; the status check may schedule a disconnect.
        if (minTimeBeforeStartEchoPassed() && isDeviceConnected && verifyDeviceStatusArrived()) {
            // Outside an online session the skip flag alternates, so echoes go out every 16 s
            // instead of every 8 s; during a session every tick sends.
            if (!serviceController.isInOnlineSession() && !skipEcho) {
                skipEcho = true
                return
            }
            skipEcho = false
            TytoLogger.d(TytoModuleDeviceConnection, "DeviceManager.kt::sendEchoMassage()")
            // Carries the send time in milliseconds and the source "UA"; the ECHO handler computes
            // the round-trip time from the reply.
            val messageToTd = GeneralRequestBuilder().setMethod("ECHO")
                .addParam("sendTime", System.currentTimeMillis().toString()).addParam("source", "UA")
                .build()
            deviceConference?.sendMessage(messageToTd)
        }
    }

    /**
     * Runs on the computation thread, so the disconnect is posted to the handler thread. A missing
     * checkup manager compares null with false and counts as verified.
     */
    private fun verifyDeviceStatusArrived(): Boolean {
        if (!isDeviceConnected) {
            return false
        } else if (checkupManager?.hasValidDeviceStatus() == false) {
            TytoLogger.e(TytoModuleDeviceConnection, "DeviceManager.kt::verifyDeviceStatusArrived() failed. Discocnect from TD")
            handler.post {
                TytoLogger.e(TytoModuleDeviceConnection, "DeviceManager.kt::verifyDeviceStatusArrived()->disconnect on thread")
                disconnect({}, false)
            }
            return false
        }
        return true
    }

    private fun minTimeBeforeStartEchoPassed(): Boolean {
        val timeStartEcho = System.currentTimeMillis() - connectTime
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::hasValidDeviceStatus() Time since minTimeBeforeStartEchoPassed $timeStartEcho"
        )

        return timeStartEcho > MIN_TIME_AFTER_CONNECT_BEFORE_ECHO_MESSAGE
    }

    /**
     * Sends one connect request and schedules at most one retry check. A normal device gets
     * attempts at 0, about 4 and about 8 seconds, and at about 12 seconds retry 3 reports failure;
     * a device awaiting approval gets seven attempts.
     */
    private fun sendConnectionRequest(retryNumber: Int, deviceUUID: String?) {
        val uuid = deviceUUID ?: ""
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::sendConnectionRequest() retry number $retryNumber deviceUUID $uuid"
        )

        val device = dataStore.getDevice(uuid)
        // Outside pairing the request needs a known device; during pairing the device may be null.
        if (device == null && !serviceController.isInPairingSession()) {
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::sendConnectionRequest() Failed to send connection request: no device found"
            )
            return
        }
        val maxConnectRequestsAttempts: Int = getMaxConnectRequestsAttempts(device)
        // Once the attempt limit is reached, observers receive the failure message with the
        // over-data-channel error key and nothing is sent.
        if (retryNumber >= maxConnectRequestsAttempts) {
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::sendConnectionRequest() Failed to send connection request: retry number $retryNumber of $maxConnectRequestsAttempts"
            )
            notifyConnectionFail(
                getTytoString(
                    R.string.FAILED_TO_CONNECT_TO_CONFERENCE_WITH_ERROR,
                    PairingErrorId.WaitingForConnectResponseOverDataChannel.key
                )
            )
            return
        }
        reactor.setMessagesCountToPrintToLog(5)

        // The last argument tells the builder whether the peer is an old device reached under the
        // new infra.
        val builder =
            DeviceConnectionRequestBuilder(
                storageHelper,
                platformInfo,
                settingsManager,
                networkAnalyzer,
                connectingToOldTdWhileInNewWebRtcInfra()
            )
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::sendConnectionRequest() isInPairingSession=${serviceController.isInPairingSession()} device.accessKey=${if (device?.accessKey.isNullOrEmpty()) "" else "***"}"
        )
        // Outside pairing the device's access key is the credential; during pairing it is the
        // cached pairing code, and a missing credential stops the attempt without retrying.
        if (!serviceController.isInPairingSession()) {
            if (device == null || device.accessKey.isEmpty()) {
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::sendConnectionRequest() Failed to send connection request: no device access key"
                )
                return
            }
            builder.setAccessKey(device.accessKey)
        } else {
            val pairingCode = pairingCodeResponse?.pairingCode ?: ""
            if (pairingCode.isEmpty()) {
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::sendConnectionRequest() Failed to send connection request: pairing code is empty"
                )
                return
            }
            builder.setParingCode(pairingCode)
        }
        builder.setSettings()
            .setNetworkData()
            .setClientInfo(dataStore.user?.username ?: "")
        // The local patient list is attached only when the user lacks the patient search
        // privilege.
        if (!settingsManager.getUserPrivileges().usePatientSearch) {
            builder.setPatientsList(dataStore.patients)
        }
        TytoLogger.d(
            TytoModuleDeviceConnection,
            "DeviceManager.kt::sendConnectionRequest() sendConnectionRequest: sendMessage $retryNumber deviceUUID $deviceUUID"
        )
        val messageToFm: String = builder.build()
        deviceConference?.sendMessage(messageToFm)

        // During pairing under the new infra, the same request goes to an old device on the
        // deprecated conference when it has peers.
        if (settingsManager.getGeneralParams().useNewWebRtcInfra() && serviceController.isInPairingSession()) {
            val deprecatedConference = deprecatedFmBasedDeviceConference?.conference
            if (deprecatedConference?.hasConnectedPeers() == true) {
                deprecatedFmBasedDeviceConference?.sendMessage(messageToFm)
            }
        }

        if (waitingConnectionVerification) {
            //already waiting for check
            return
        }
        waitingConnectionVerification = true
        // Captured now so the retry targets the same device and can tell whether the conference
        // changed meanwhile; both are "" when the device is null during pairing.
        val sentDeviceUUID = device?.uuid ?: ""
        val deviceConferenceId = device?.webSyncId ?: ""
        handler.postDelayed({
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::sendConnectionRequest() Connection retry timer"
            )
            // Connected means the handshake succeeded, so no retry is needed.
            if (currentState == DeviceState.CONNECTED) {
                //connection retry success
                waitingConnectionVerification = false
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::sendConnectionRequest() Connection retry failed: alredy connected"
                )
                return@postDelayed
            }
            // A null conference compares null with false, fails this check, and falls through to
            // the retry.
            if (deviceConference?.hasConnectedPeers() == false) {
                //if there no peers - no reason to retry
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::sendConnectionRequest() Connection retry failed: no connected peers"
                )
                waitingConnectionVerification = false
                return@postDelayed
            }
            //if conference will be change because of some error we will stoll try to send old message
            if (deviceConferenceId.isNotEmpty() && deviceConferenceId != deviceConference?.getConferenceId()) {
                TytoLogger.d(
                    TytoModuleDeviceConnection,
                    "DeviceManager.kt::sendConnectionRequest() Connection retry failed: conference is was changed deviceConferenceId=$deviceConferenceId new Confid=${deviceConference?.getConferenceId()}"
                )
                waitingConnectionVerification = false
                return@postDelayed
            }
            TytoLogger.d(
                TytoModuleDeviceConnection,
                "DeviceManager.kt::sendConnectionRequest() Retry send connection message: ${retryNumber + 1}"
            )
            // The flag is cleared before the retry so the next call can schedule its own check.
            waitingConnectionVerification = false
            // Posted so the next attempt runs as a new handler message instead of nesting inside
            // this callback.
            handler.post {
                sendConnectionRequest(retryNumber + 1, sentDeviceUUID)
            }
        }, CONNECTION_RETRY_INTERVAL_MS)
    }

    private fun getMaxConnectRequestsAttempts(device: Device?): Int {
        return if (device != null && device.isWaitingForApproval()) MAX_CONNECT_RETRY_DEVICE_APPROVE else MAX_CONNECT_RETRY
    }

    /**
     * Tells the device whether instructions are playing, as "1" or "0".
     */
    override fun setPlayingInstructionState(isPlaying: Boolean) {
        val messageToFm = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("clients/status")
            .addParam("playingInstructions", if (isPlaying) "1" else "0")
            .setToken(deviceToken)
            .build()
        deviceConference?.sendMessage(messageToFm)
    }

    /**
     * Stores the flag even when no conference exists to carry the message. When blocked, a fixed
     * help title, message and "academy" messageId are added.
     */
    override fun setDeviceHelpBlockStatus(isBlocked: Boolean) {
        isDeviceHelpBlockStatus = isBlocked
        val builder: GeneralRequestBuilder = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("clients/status")
            .addParam("playingInstructions", if (isBlocked) "1" else "0")
            .setToken(deviceToken)
        if (isBlocked) {
            builder.addParam("title", "Need help?")
                .addParam("message", "Help options are displayed\non your device")
                .addParam("messageId", "academy")
        }

        deviceConference?.sendMessage(builder.build())
    }


    /**
     * Same endpoint as setDeviceHelpBlockStatus with caller-supplied text, and it leaves
     * isDeviceHelpBlockStatus unchanged.
     */
    override fun setDeviceBlockStatus(isBlocked: Boolean, title: String, message: String) {
        val builder: GeneralRequestBuilder = GeneralHttpRequestBuilder()
            .setMethod("POST")
            .setUrl("clients/status")
            .addParam("playingInstructions", if (isBlocked) "1" else "0")
            .setToken(deviceToken)
        if (isBlocked) {
            builder.addParam("title", title)
                .addParam("message", message)
                .addParam("messageId", "academy")
        }

        deviceConference?.sendMessage(builder.build())
    }

    /**
     * Unlike the sync in init, this one carries no messaging token; replies and errors are only
     * logged.
     */
    private fun sendSyncMessage() {
        signalingServiceWebSocketClient.sendMessageInSocket(
            TytoSignalingServerDataMessage.createSyncMessage(false),
            SocketMessageListener({
                TytoLogger.i(TytoModule.NativeWebRtc, "DeviceManagerImpl sendSyncMessage received")
            }, object : SocketErrorListener {
                override fun onError(error: TytoMessageError) {
                    TytoLogger.e(TytoModule.NativeWebRtc, "DeviceManagerImpl sendSyncMessage error $error")
                }
            })
        )
    }

    /**
     * Sends the sleep and shutdown permissions as boolean parameters to "device/power".
     */
    override fun setDevicePowerMode(canSleep: Boolean, canShutdown: Boolean) {
        val changeDevicePowerMessage =
            GeneralHttpRequestBuilder().setUrl("device/power").setMethod("POST")
                .addAnyParam("SLEEP", canSleep).addAnyParam("SHUTDOWN", canShutdown)
                .setToken(deviceToken).build()
        deviceConference?.sendMessage(changeDevicePowerMessage)
    }

}
