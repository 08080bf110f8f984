package com.torbevik.domain.device

import android.os.Handler
import android.util.Base64

import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.data.TytoDeviceUpdatedEvent
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.log.DeviceLogManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.isBlockedUser
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.xplatform.DeviceConferenceClient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.NativeWebRtc
import com.torbevik.logs.TytoModule.TytoModuleDeviceConnection
import com.torbevik.ui.helper.isMyId
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.core.TytoMessageError
import com.torbevik.web_rtc.google_webrtc.SocketErrorListener
import com.torbevik.web_rtc.google_webrtc.SocketMessageListener
import com.torbevik.web_rtc.google_webrtc.messages.TytoConnectToTdDataMessage

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The handler runs the delayed follow-up of each connection attempt, so those follow-ups run on
 * the thread of its Looper, not on the timer's thread.
 */
class NativeDeviceScannerImpl(val networkAnalyzer: NetworkAnalyzer, val platformInfo: PlatformInfo,
                              val stateHolder: StateHolder,
                              val deviceLogManager: DeviceLogManager,
                              val settingsManager: SettingsManager,
                              val dataStore: DataStore,
                              var analyticsReporter: AnalyticsEventsManager,
                              val tytoBus: TytoBus,
                              val signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
                                val handler: Handler
) : DeviceScanner {
    /**
     * Set by initServiceControllerAndDeviceManager(). tryConnectToDevice() and
     * checkConnectingExpiration() read it, so a scan started before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceManager: DeviceManager

    private lateinit var serviceController: ServiceController
    /**
     * Non-null and not disposed exactly while scanning. isRunning() is derived from it, so nulling
     * it in stop() makes every pending check see the scan as stopped.
     */
    private var scanTimer: Disposable? = null

    /**
     * True from the start of a cycle until the cycle passes the last device, is halted, or stop()
     * is called. It is read from the timer thread, the handler and RxBus callbacks.
     */
    @Volatile private var isConnecting = false

    /**
     * Advanced by stop(), so attempts queued by an earlier scan can tell they are stale.
     */
    @Volatile private var scanGeneration = 0

    private var reconnectionInterval = 0L
    /**
     * animationStartedDate is the base for getConnectionTime(). startAnimation tells the next
     * setSearchingStartedDate() to reset that base and try to publish the connecting state.
     */
    private var animationStartedDate = System.currentTimeMillis()
    private var startAnimation = true
    /**
     * Messaging identifier of the device the current attempt asked to connect to, and empty
     * between attempts. A PeerApproveConnectionEvent starts a conference only if it matches this
     * value.
     */
    private var tryingToConnectToMessagingIdentifier=""
    /**
     * Set when a PeerUpdateEvent arrives mid-cycle. Reaching the end of the list then restarts
     * once from index 0 instead of ending the cycle.
     */
    private var shouldRunOneMoreCycle = false

    /**
     * Millisecond values are written as seconds times 1000; for example, 40 * 1000L is 40 000 ms.
     */
    companion object {
        val SKIP_AUTO_CONECTION_CYCLE_COUNT = 2
        val WAIT_FOR_PEER_CONNECTION_TIME_ONE_DEVICE = 40 * 1000L
        val ADDITIONAL_CONNECTION_WAIT_INTERVAL_MS=30*1000L
    }

    /**
     * Must run before start(). It sets the lateinit fields read in every attempt and registers the
     * RxBus listeners that feed approvals and peer updates into the scan.
     */
    override fun initServiceControllerAndDeviceManager(
        controller: ServiceController,
        deviceManager: DeviceManager
    ) {

        this.serviceController = controller
        this.deviceManager = deviceManager
        // Rejections and socket connections are only logged and do not change the scan state.
        var searchDevice = RxBus.listen(PeerRejectedConnectionEvent::class.java)
            .subscribe {
                TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::PeerRejectedConnectionEvent()")
            }
        var socketConnectedEvent = RxBus.listen(SocketConnectedEvent::class.java)
            .subscribe {
                TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::SocketConnectedEvent()")
            }

        // An approval starts a conference only while a cycle is connecting and the approving peer
        // is the one the current attempt targeted. Approvals for other identifiers, or arriving
        // after the target was cleared, are only logged.
        searchDevice= RxBus.listen(PeerApproveConnectionEvent::class.java)
            .subscribe {
                if (!isRunning()) {
                    TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::PeerApproveConnectionEvent() not runing")
                    return@subscribe
                }

                if (isConnecting && tryingToConnectToMessagingIdentifier == it.messagingIdentifier) {
                    TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::PeerApproveConnectionEvent() connect to "+it.messagingIdentifier)
                    deviceConference?.startConference(it.messagingIdentifier)
                } else {
                    TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::PeerApproveConnectionEvent() searchConference")
                }
            }

        // A peer update either starts a cycle now or asks the running cycle for one more pass; see
        // startScanFromEvent().
        searchDevice=RxBus.listen(PeerUpdateEvent::class.java)
            .subscribe {
                startScanFromEvent()
            }

        // Device updates reach the manager only for a logged-in user on the new WebRTC
        // infrastructure.
        searchDevice=RxBus.listen(TytoDeviceUpdatedEvent::class.java)
            .subscribe {
                TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt TytoDeviceUpdatedEvent received")

                if (!settingsManager.isUserLoggedIn() || !settingsManager.getGeneralParams().useNewWebRtcInfra())
                    return@subscribe

                TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt TytoDeviceUpdatedEvent processed")

                deviceManager.userDevicesStateChanged(true)
            }
    }

    /**
     * Replaced on each start() that gets past the guards. When it is null, approvals start nothing
     * and the follow-up skips its second wait.
     */
    var deviceConference:DeviceConferenceClient?=null
    /**
     * Does nothing when no user is logged in or a scan is already running. Otherwise it resets the
     * per-scan state and starts a timer with an initial delay of 0, so the first tick is
     * immediate. With scanIntervalMili 15000, ticks fall at 0, 15 s, 30 s and so on, and each one
     * calls searchConference() on a new thread.
     */
    override fun start(
        scanIntervalMili: Int,
        waitConnectionInterval: Int,
        deviceConference: DeviceConferenceClient?
    ) {

        if (!settingsManager.isUserLoggedIn() || isRunning()) {
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::start() Didnt Start device scanning, already scanning or user not logged in")
            return
        }
        if(scanTimer!=null && scanTimer?.isDisposed?.not() == true){
            TytoLogger.d(TytoModuleDeviceConnection,"DeviceScanner.kt::start() Device scanning already started")
            return
        }

        this.deviceConference = deviceConference

        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::start()")

        // Clearing the target and isConnecting lets the first tick begin a fresh cycle, even if
        // the previous scan was stopped mid-attempt.
        deviceLogManager.reset()
        tryingToConnectToMessagingIdentifier = ""
        isConnecting=false

        // Makes the next setSearchingStartedDate() restart the animation clock and try to publish
        // connecting.
        resetSearchingStartedDate()
        reconnectionInterval = waitConnectionInterval * 1L

        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::start() 1")

        // timeInterval() pairs each tick with its elapsed time, but only the tick itself is used.
        scanTimer = Observable.interval(0, scanIntervalMili*1L, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.newThread())
            .timeInterval()
            .subscribe {
                searchConference()
            }
    }

    // Starts a connection cycle from the first device unless one is already in progress
    @Synchronized
    private fun searchConference() {

        if (isConnecting) {
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::searchConference() Return because already connecting")
            return
        }

        // The flag is set inside the synchronized method, so a timer tick and an RxBus event
        // arriving together cannot both pass the check above.
        isConnecting=true
        setSearchingStartedDate()
        tryConnectToDevice(0)
    }

    /**
     * Handles index i of the freshly sorted list. An ineligible device recurses straight to i + 1,
     * while an eligible one gets a connect request and the next index is scheduled on the handler.
     * For example, with three devices where device 1 is blocked, 0 is requested, then after 25 s
     * device 1 is skipped at once and device 2 is requested.
     */
    private fun tryConnectToDevice(i: Int) {
        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() device "+i)

        // Cleared first so that an approval arriving while this index is checked or skipped is not
        // matched to the previous device.
        tryingToConnectToMessagingIdentifier=""
        // When auto-connection is not allowed, the cycle ends and the UI is told the animation
        // stopped and the device is disconnected.
        if (!canAutoConnectToTytoDevice(i)) {
            isConnecting=false
            stateHolder.setState(StateKey.ShowingConnectionAnimation, false)
            publishToTytoBus("tyto://disconnected")
            return
        }

        // A closed socket ends the cycle without publishing anything, and the next timer tick
        // retries from index 0.
        if(!signalingServiceWebSocketClient.isOpen){
            TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() return socket closed")
            isConnecting=false
            return
        }

        // The list is rebuilt on every step, so i indexes the current sort. If stored devices
        // change between steps, i can name a different device than before.
        val devices = getDeviceListForAutoConnection()

        if (i < devices.size && devices.isNotEmpty()) {
            // Passing false hides an overlong animation without sending disconnected when no
            // animation is showing, because the cycle continues.
            checkConnectingExpiration(false)

            val device = devices[i]
            deviceLogManager.tryingToConnectToDevice(device.uuid)

            if (device.isBlockedUser()) {
                TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} isBlockedUser")

                tryConnectToDevice(i + 1)
                return
            }

            // Locked devices are reported to analytics on every attempt, but the message is
            // requested only until the user has dismissed it once.
            if (device.isLockedToOtherOrganization) {
                TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} is not compatible")

                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.AUTO_CONNECTION,
                    AnalyticsActionNames.ATTEMPT_CONNECTION_TO_DEVICE_LOCKED,
                    null
                )

                if (!stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed)) {
                    stateHolder.setState(StateKey.NeedToShowTdLockedOtherOrgMessage, true)
                    publishToTytoBus("tyto://locked_to_other_org")
                }

                tryConnectToDevice(i + 1)
                return
            }

            if (!device.isCompatible) {
                TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} is not compatible")

                if (!stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed)) {
                    stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, true)
                    publishToTytoBus("tyto://incompatible")
                }

                deviceLogManager.connectionToDeviceNotSupported(device.uuid)
                tryConnectToDevice(i + 1)
                return
            }

            // Skips devices not reachable on the socket, and devices whose non-empty allowedUa
            // does not match this user's messaging token. An empty allowedUa places no
            // restriction.
            if (!device.isAvailableOnSocket || (device.allowedUa.isNotEmpty() &&  !settingsManager.getMessagingToken().isMyId(device.allowedUa) )) {
                TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} isAvailableOnSocket=false allowedUa=${device.allowedUa}")

                deviceLogManager.connectionToDeviceSkippedNotInSsid(device.uuid)

                tryConnectToDevice(i + 1)
                return
            }

            // Recorded before sending so that the PeerApproveConnectionEvent handler can match the
            // reply.
            tryingToConnectToMessagingIdentifier=device.messagingIdentifier

            val username = (dataStore.user?.username ?: "")
            // The response and any error are only logged. The scan moves on through the timed
            // follow-up below whatever the socket answers.
            signalingServiceWebSocketClient.sendMessageInSocket(TytoConnectToTdDataMessage(device.messagingIdentifier,username),SocketMessageListener({
                TytoLogger.i(NativeWebRtc,"NativeDeviceScannerImpl response"+it)
            }, object : SocketErrorListener {
                override fun onError(error: TytoMessageError) {
                    TytoLogger.e(NativeWebRtc,"TytoConnectToTdDataMessage Error-"+error)
                }
            }
            ),19000L)


            // A stop() during the wait bumps scanGeneration. A stop() followed by start() leaves
            // it changed as well, so waits from the old scan never drive the new one.
            val generation = scanGeneration
            // After 25 s the follow-up returns if a device connected or the scan stopped. In the
            // connected case isConnecting stays true, so later ticks return early until stop()
            // clears it.
            handler.postDelayed({
                TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} sleep 1")

                if (deviceManager.isDeviceConnected || !isRunning() || generation != scanGeneration) {
                    TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} after sleep return - connected")
                    return@postDelayed
                }

                // When the conference already has connected peers, another 10 s is allowed, 35 s
                // in total, before moving on. Otherwise the next index is tried at once.
                if (deviceConference?.hasConnectedPeers() == true){
                    TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} sleep 2")
                    handler.postDelayed({
                        if (deviceManager.isDeviceConnected || !isRunning() || generation != scanGeneration) {
                            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} after sleep 2 return - connected")
                            return@postDelayed
                        }

                        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device ${i} after sleep 2 continue")
                        // Clears the target so a late approval from the previous device no longer
                        // starts a conference.
                        tryingToConnectToMessagingIdentifier=""
                        tryConnectToDevice(i + 1)

                    }, 10000L)
                }else{
                    tryConnectToDevice(i + 1)
                }

            }, 25000L)

            return
        }

        // At the end of the list, a peer update that arrived mid-cycle buys one full pass from
        // index 0 and clears the flag.
        if(shouldRunOneMoreCycle){
            shouldRunOneMoreCycle=false
            tryConnectToDevice(0)
            return
        }
        // The cycle is over, and the next tick starts again from index 0. Passing true may publish
        // disconnected.
        isConnecting=false
        checkConnectingExpiration(true)
        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::tryConnectToDevice() Device index out of bounds")
    }

    private fun publishToTytoBus(currentDeviceState: String) {
        tytoBus.publish(currentDeviceState)
    }

    /**
     * Any false return ends the current cycle in tryConnectToDevice(). That happens when the scan
     * has stopped, the app is in the background, or a pairing session or QR pairing is active.
     */
    private fun canAutoConnectToTytoDevice(i: Int): Boolean {
        if (!isRunning()) {
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::canAutoConnectToTytoDevice() Stop auto connect - disabled")
            return false
        }

        if(serviceController.isInBackground()){
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::canAutoConnectToTytoDevice() Stop auto connect - app isInBackground")
            return false
        }

        if (!isRunning()) {
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::canAutoConnectToTytoDevice() Stop auto connect - Device is already connected or in pairing")
            return false
        }

        if (serviceController.isInPairingSession() || stateHolder.getState(StateKey.InQRPairing)) {
            TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::canAutoConnectToTytoDevice() Stop auto connect - InPairingSession")
            return false
        }

        return true
    }

    /**
     * Delayed attempts already posted to the handler stay queued. They see isRunning() false or a
     * newer scan generation and exit.
     */
    override fun stop() {
        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::stop()")

        // The dispose call is wrapped so that if it throws, the fields below are still reset.
        try {
            scanTimer?.safeDispose()
        }catch (e:Exception){
            TytoLogger.d(TytoModuleDeviceConnection,"DeviceScanner.kt::stop() scanTimer - safeDispose Exception"+e.message)
        }
        scanTimer = null
        // Clearing isConnecting lets the next start() begin a cycle on its first tick, while the
        // bumped generation makes queued follow-ups exit.
        isConnecting = false
        scanGeneration++
        deviceLogManager.reset()
    }

    /**
     * False before the first start(), after stop(), and whenever the timer has been disposed.
     */
    override fun isRunning(): Boolean {
        return scanTimer?.isDisposed?.not() ?: false
    }

    /**
     * Sorts a copy of the stored list with DeviceComparator, keyed on the current Wi-Fi SSID in
     * Base64 without line wrapping. It then reverses the copy, so whatever the comparator orders
     * last is tried first.
     */
    override fun getDeviceListForAutoConnection(): List<Device> {
        val I_RemoveEventuallyLaterDeviceCountLimit = settingsManager.getNumberOfTdDevicesToTryToConnectTo()
        val wifiInfo = Base64.encodeToString(networkAnalyzer.getWifiSSID().toByteArray(), Base64.NO_WRAP)

        val deviceList = dataStore.deviceList.toMutableList()

        deviceList.size.coerceAtMost(I_RemoveEventuallyLaterDeviceCountLimit)
        deviceList.sortWith(DeviceComparator(wifiInfo))
        deviceList.reverse()

        return deviceList
    }

    /**
     * Returns null when there is no conference, no device matches, or the matching identifier is
     * empty.
     */
    override fun getCurrentDeviceUUID() = dataStore.deviceList.find {
         it.messagingIdentifier.isNotEmpty() && (it.messagingIdentifier == deviceConference?.getConferenceId())
    }?.uuid

    /**
     * Only logs, and the scan continues unaffected.
     */
    override fun failedToStartConference(conferenceId: String,
                                         pairingErrorId: PairingErrorId) {
        TytoLogger.d(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::failedToStartConference() pairingErrorId-${pairingErrorId}")
    }

    override fun userHasDevices() = dataStore.deviceList.isNotEmpty()

    /**
     * True when at least one stored device is available for connection. A null list counts as
     * having none.
     */
    override fun userHasAvailableDevices(): Boolean = !(dataStore.deviceList?.none { it.isAvailableForConnection } ?: true)

    /**
     * Hidden whenever a locked or incompatible message is pending or was dismissed. Otherwise it
     * shows before the first search of a scan, or while the state flag is set.
     */
    override fun shouldShowConnectingAnimation(): Boolean {
        if (dataStore.deviceList.isEmpty() || wasLockedOrIncompatible()) return false

        return startAnimation || stateHolder.getState(StateKey.ShowingConnectionAnimation)
    }

    /**
     * Milliseconds since setSearchingStartedDate() last restarted the clock, or since construction
     * if it never has.
     */
    override fun getConnectionTime(): Long {
        return (System.currentTimeMillis() - animationStartedDate)
    }

    override fun resetSearchingStartedDate() {
        startAnimation = true
    }

    /**
     * Restarts the clock once per start() and returns whether connecting was published then. Later
     * calls return true without doing anything.
     */
    override fun setSearchingStartedDate(): Boolean {
        if (startAnimation) {
            animationStartedDate = System.currentTimeMillis()

            startAnimation = false
            return publishSearchingEvent()
        }

        return true
    }

    /**
     * Publishes connecting and raises the flag only when devices exist and the animation is not
     * already showing. It also requires that no listed device is locked or incompatible and no
     * such message is pending or dismissed.
     */
    private fun publishSearchingEvent(): Boolean {
        if (dataStore.deviceList.isEmpty() || stateHolder.getState(StateKey.ShowingConnectionAnimation)) return false

        if (wasLockedOrIncompatible()
            || userHasIncompatibleDevicesForAutoconnection()
            || userHasLockedDevicesForAutoconnection()
        ) {
            return false
        }

        publishToTytoBus("tyto://connecting")
        stateHolder.setState(StateKey.ShowingConnectionAnimation, true)
        return true
    }

    /**
     * Each of these two checks rebuilds and sorts the whole list.
     */
    private fun userHasLockedDevicesForAutoconnection() = !getDeviceListForAutoConnection().none { it.isLockedToOtherOrganization }

    private fun userHasIncompatibleDevicesForAutoconnection() =
        !getDeviceListForAutoConnection().none { !it.isCompatible }

    /**
     * A dismissed message still counts, so after one dismissal the connecting animation stays
     * suppressed.
     */
    override fun wasLockedOrIncompatible(): Boolean {
        return needToShowLockedOrIncompatible()
                || stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed)
                || stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed)
    }
    override fun needToShowLockedOrIncompatible(): Boolean {
        return stateHolder.getState(StateKey.NeedToShowTdIncompatibleMessage)
                || stateHolder.getState(StateKey.NeedToShowTdLockedOtherOrgMessage)
    }

    override fun scanningForDeviceTimeout() {
        checkConnectingExpiration(true)
    }

    /**
     * With the animation showing, it is turned off once the elapsed seconds exceed
     * connectionAnimationTime, and disconnected is sent if nothing is connected. Integer division
     * matters here: with a limit of 60, 61 000 ms gives 61 and ends it, while 60 999 ms gives 60
     * and keeps it. Without the animation, disconnected is sent only when requested, nothing is
     * connected and no locked or incompatible message is pending.
     */
    private fun checkConnectingExpiration(sendDisconnect: Boolean) {
        val connected = deviceManager.isDeviceConnected

        if  (stateHolder.getState(StateKey.ShowingConnectionAnimation)) {
            if (getConnectionTime() / 1000 > settingsManager.getGeneralParams().connectionAnimationTime) {
                stateHolder.setState(StateKey.ShowingConnectionAnimation, false)
                if (!connected) {
                    publishToTytoBus("tyto://disconnected")
                }
            }
        } else if (sendDisconnect && !needToShowLockedOrIncompatible() && !connected) {
            publishToTytoBus("tyto://disconnected")
        }
    }

    /**
     * Ignored when not scanning. If idle, a cycle starts at once; if busy, the running cycle makes
     * one more pass from index 0 when it reaches the end.
     */
    private fun startScanFromEvent() {
        if (!isRunning()) {
            TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::startScanFromEvent() not running")

            return
        }
        if (!isConnecting) {
            TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::startScanFromEvent() searchConference")

            searchConference()
        }else{
            TytoLogger.i(TytoModuleDeviceConnection,"NativeDeviceScannerImpl.kt::startScanFromEvent() shouldRunOneMoreCycle")

            shouldRunOneMoreCycle=true
        }
    }
}
