/*
 * Repeatedly walks the user's stored devices and tries to join each one's conference in turn,
 * reporting connection state as strings to the bus and to registered listeners. start arms an Rx
 * interval whose ticks call searchConference, which begins a pass at index 0 of
 * tryConnectToDevice. That method recurses to the next index after each skipped device or each
 * attempt that gets no answer in time. isConnecting keeps ticks from starting a second pass, and
 * scanGeneration, bumped by stop, lets a sleeping pass see that it is stale.
 * initServiceControllerAndDeviceManager must run before start, since scanning reads both lateinit
 * fields.
 */
package com.torbevik.domain.device

import android.util.Base64
import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.log.DeviceLogManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.isBlockedUser
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.xplatform.DeviceConferenceClient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeviceScannerImpl(
    val networkAnalyzer: NetworkAnalyzer,
    val stateHolder: StateHolder,
    val deviceLogManager: DeviceLogManager,
    val settingsManager: SettingsManager,
    val dataStore: DataStore,
    var analyticsReporter: AnalyticsEventsManager,
    val tytoBus: TytoBus
) : DeviceScanner {
    /**
     * Non-null and not disposed means scanning is running; isRunning and the guards in start rely
     * on this.
     */
    private var scanTimer: Disposable? = null
    /**
     * Wait after starting a conference when the list has more than one device, in milliseconds
     * because it is passed to Thread.sleep; set from waitConnectionInterval in start.
     */
    private var reconnectionInterval: Long = 0
    /**
     * Set by failedToStartConference, this stops the same-conference skip in tryConnectToDevice so
     * the failed conference is started again; it is cleared whenever a conference is started.
     */
    var forceConnectionRestart = false
    var deviceConference: DeviceConferenceClient? = null
    /**
     * True while a pass over the device list is in progress. Ticks that arrive meanwhile return
     * early, and clearing it makes a sleeping pass abandon its next step.
     */
    private var isConnecting = false
    /**
     * tryConnectToDevice captures this before sleeping and gives up if it changed, so a pass begun
     * before stop, even when start follows at once, does not carry on. Volatile so the scan thread
     * sees the increment made by stop.
     */
    @Volatile
    private var scanGeneration = 0
    /**
     * 0 after start, so the first pass never skips. Starting a conference sets it to 1. With
     * SKIP_AUTO_CONECTION_CYCLE_COUNT = 2, the next pass that finds the same conference skips it
     * and raises this to 2, and the pass after that starts the conference again, so that
     * conference is restarted every other pass.
     */
    private var autoConnectionToSameDeviceSkipIndex = 0
    private var animationStartedDate = System.currentTimeMillis()
    /**
     * When true, the next search records a new animationStartedDate and may publish the connecting
     * event.
     */
    private var startAnimation = true
    /**
     * Counts passes that ran out of devices while all devices were usable;
     * updateUserDevicesIfNeeded pulls from the server on the third.
     */
    private var userDevicesPullServerIndex = 0
    private lateinit var deviceManager: DeviceManager
    private lateinit var serviceController: ServiceController

    /**
     * Keyed callbacks that get the same state strings as the bus; adding under an existing key
     * replaces the old callback.
     */
    private val deviceStateChangedListener = hashMapOf<String, (String) -> Unit>()

    /**
     * Both values are read while scanning, so this must be called before start or the lateinit
     * fields throw on access.
     */
    override fun initServiceControllerAndDeviceManager(
        controller: ServiceController,
        deviceManager: DeviceManager
    ) {
        this.serviceController = controller
        this.deviceManager = deviceManager
    }

    /**
     * Does nothing unless the user is logged in and scanning is stopped; otherwise resets the
     * per-scan counters and the device log, then starts the timer.
     */
    override fun start(
        scanIntervalMili: Int,
        waitConnectionInterval: Int,
        deviceConference: DeviceConferenceClient?
    ) {
        if (!settingsManager.isUserLoggedIn() || isRunning()
        ) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::start() Didnt Start device scanning, already scanning or user not logged in"
            )
            return
        }
        this.deviceConference = deviceConference
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "DeviceScanner.kt::start()")
        if (scanTimer?.isDisposed != null && !scanTimer!!.isDisposed) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::start() Device scanning already started"
            )
            return
        }
        autoConnectionToSameDeviceSkipIndex = 0
        userDevicesPullServerIndex = 0
        deviceLogManager.reset()
        isConnecting = false
        resetSearchingStartedDate()
        reconnectionInterval = waitConnectionInterval.toLong()
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "DeviceScanner.kt::start() 1")
        // Initial delay 0 makes the first pass begin at once. observeOn hands ticks to a single
        // new-thread worker, so passes run one after another there, and the sleeps inside a pass
        // hold back later ticks.
        scanTimer = Observable.interval(0, scanIntervalMili.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.newThread())
            .timeInterval()
            .subscribe {
                searchConference()
            }
    }

    /**
     * Marks the search start, which may publish the connecting event, before trying devices from
     * index 0.
     */
    private fun searchConference() {
        if (isConnecting) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::searchConference() Return because already connecting"
            )
            return
        }
        isConnecting = true
        setSearchingStartedDate()
        tryConnectToDevice(0)
    }

    /**
     * Each call either skips to deviceIndex + 1 or starts a conference, sleeps and then moves on.
     * Example with three devices where index 1 is locked: index 0 is started and times out, index
     * 1 is skipped, index 2 is started and times out, and index 3 ends the pass through the bounds
     * check.
     */
    private fun tryConnectToDevice(deviceIndex: Int) {
        val generation = scanGeneration
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "DeviceScanner.kt::tryConnectToDevice() device $deviceIndex"
        )

        // While an online session is active only index 0 passes this gate, so later devices are
        // never tried and the pass ends as disconnected.
        if (!canAutoConnectToTytoDevice(deviceIndex)) {
            isConnecting = false
            stateHolder.setState(StateKey.ShowingConnectionAnimation, false)
            publishToTytoBus("tyto://disconnected")
            return
        }

        // The list is fetched again at every step, so a changed data store can shift which device
        // an index refers to.
        val deviceList = getDeviceListForAutoConnection() ?: arrayListOf()
        if (deviceIndex >= deviceList.size || deviceList.isEmpty()) {
            isConnecting = false
            // A disconnect event here publishes disconnected unless the connecting animation is
            // still within its allowed time or a locked or incompatible message is pending.
            checkConnectingExpiration(true)
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Device index out of bounds"
            )
            updateUserDevicesIfNeeded()
            return
        }

        // Not a disconnect event, so this only ends the animation once it has run too long.
        checkConnectingExpiration(false)

        val device = deviceList[deviceIndex]
        deviceLogManager.tryingToConnectToDevice(device.uuid)

        if (device.isBlockedUser()) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Device $deviceIndex isBlockedUser"
            )
            tryConnectToDevice(deviceIndex + 1)
            return
        }

        if (device.isLockedToOtherOrganization) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Device $deviceIndex is not compatible"
            )
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.AUTO_CONNECTION,
                AnalyticsActionNames.ATTEMPT_CONNECTION_TO_DEVICE_LOCKED,
                null
            )
            // The message flag is set and announced only if the user has not dismissed this
            // message before; the device is skipped either way.
            if (!stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed)) {
                stateHolder.setState(StateKey.NeedToShowTdLockedOtherOrgMessage, true)
                publishToTytoBus("tyto://locked_to_other_org")
            }
            tryConnectToDevice(deviceIndex + 1)
            return
        }

        if (!device.isCompatible) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Device $deviceIndex is not compatible"
            )
            if (!stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed)) {
                stateHolder.setState(StateKey.NeedToShowTdIncompatibleMessage, true)
                publishToTytoBus("tyto://incompatible")
            }
            deviceLogManager.connectionToDeviceNotSupported(device.uuid)
            tryConnectToDevice(deviceIndex + 1)
            return
        }

        if (device.webSyncId.isEmpty()) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Device $deviceIndex conference ID is empty"
            )
            deviceLogManager.connectionToDeviceSkippedNotInSsid(device.uuid)
            tryConnectToDevice(deviceIndex + 1)
            return
        }

        // Handles the device whose conference is already current. Skipping needs a cycle count of
        // exactly 1 with SKIP = 2, no forced restart, and either a single device or an online
        // session. A skip ends the whole pass without trying other devices.
        if (deviceConference?.getConferenceId() == device.webSyncId) {
            if (autoConnectionToSameDeviceSkipIndex < SKIP_AUTO_CONECTION_CYCLE_COUNT
                && autoConnectionToSameDeviceSkipIndex > 0
                && !forceConnectionRestart
                && (deviceList.count() == 1 || serviceController.isInOnlineSession())
            ) {
                autoConnectionToSameDeviceSkipIndex++
                TytoLogger.d(
                    TytoModule.TytoModuleDeviceConnection,
                    "DeviceScanner.kt::tryConnectToDevice() Skipping, already connected $autoConnectionToSameDeviceSkipIndex - ${deviceConference?.getConferenceId()}"
                )
                // When peers are connected, the device gets a new connect request instead of a
                // restarted conference.
                if (deviceConference?.hasConnectedPeers() == true) {
                    deviceManager.sendConnectRequestToAlredyConnectedDevice(device)
                }
                isConnecting = false
                return
            }
        }

        forceConnectionRestart = false
        autoConnectionToSameDeviceSkipIndex = 1
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "DeviceScanner.kt::tryConnectToDevice() Try start conference ${device.webSyncId} for device $deviceIndex - ${device.uuid}"
        )
        deviceConference?.startConference(device.webSyncId)
        // A lone device gets the fixed 40 000 ms wait; with several devices the interval given to
        // start is used.
        val sleepTime = if (deviceList.count() == 1) {
            WAIT_FOR_PEER_CONNECTION_TIME_ONE_DEVICE
        } else {
            reconnectionInterval
        }

        try {
            // Blocks the scan thread; an interruption is only logged and the checks below still
            // run.
            Thread.sleep(sleepTime)
        } catch (e: Exception) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Thread.sleep 1 Exception${e.message}"
            )
        }
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "DeviceScanner.kt::tryConnectToDevice() Checking connection state after $sleepTime seconds"
        )
        // Stops here if stop was called, a new scan generation began, or the pass was otherwise
        // ended while sleeping.
        if (!isConnecting || !isRunning() || generation != scanGeneration) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Reconnection triggered return"
            )
            return
        }
        // Connected peers earn an extra 30 000 ms wait, after which the same staleness checks
        // apply and the device still counts as timed out.
        if (deviceConference?.hasConnectedPeers() == true) {
            //we have connected peers, wait a little longer before moving on
            try {
                Thread.sleep(ADDITIONAL_CONNECTION_WAIT_INTERVAL_MS)
            } catch (e: Exception) {
                TytoLogger.d(
                    TytoModule.TytoModuleDeviceConnection,
                    "DeviceScanner.kt::tryConnectToDevice() Thread.sleep 2 Exception${e.message}"
                )
            }
            if (!isConnecting || !isRunning() || generation != scanGeneration) {
                TytoLogger.d(
                    TytoModule.TytoModuleDeviceConnection,
                    "DeviceScanner.kt::tryConnectToDevice() Reconnection triggered 2 return"
                )
                return
            }
            deviceLogManager.connectionToDeviceTimedOut(device.uuid)
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::tryConnectToDevice() Timeout waiting 2 for response for conference:  ${device.webSyncId}"
            )
            tryConnectToDevice(deviceIndex + 1)
            return
        }
        deviceLogManager.connectionToDeviceTimedOut(device.uuid)
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "DeviceScanner.kt::tryConnectToDevice() Timeout waiting for response for conference: ${device.webSyncId}"
        )
        tryConnectToDevice(deviceIndex + 1)
    }

    /**
     * The map is copied before iterating, so a listener can add or remove listeners during the
     * callback without a ConcurrentModificationException.
     */
    private fun publishToTytoBus(currentDeviceState: String) {
        tytoBus.publish(currentDeviceState)
        deviceStateChangedListener.toMutableMap().values.forEach {
            it(currentDeviceState)
        }
    }

    /**
     * Ordered checks: scanning stopped, app in background, pairing in progress, or an online
     * session past the first device all block auto-connection.
     */
    private fun canAutoConnectToTytoDevice(deviceIndex: Int): Boolean {
        if (!isRunning()) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::canAutoConnectToTytoDevice() Stop auto connect - disabled"
            )
            return false
        }
        if (serviceController.isInBackground()) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::canAutoConnectToTytoDevice() Stop auto connect - app isInBackground"
            )
            return false
        }
        if (!isRunning()) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::canAutoConnectToTytoDevice() Stop auto connect - Device is already connected or in pairing"
            )
            return false
        }
        if (serviceController.isInPairingSession() || stateHolder.getState(StateKey.InQRPairing)) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::canAutoConnectToTytoDevice() Stop auto connect - InPairingSession"
            )
            return false
        }
        if (serviceController.isInOnlineSession() && deviceIndex > 0) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::canAutoConnectToTytoDevice() Stop auto connect - InOnlineSession"
            )
            return false
        }
        return true
    }

    /**
     * Disposing the timer stops new ticks. The generation bump and the cleared isConnecting make a
     * pass that is still sleeping give up at its next check.
     */
    override fun stop() {
        TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "DeviceScanner.kt::stop()")
        try {
            scanTimer?.safeDispose()
        } catch (e: Exception) {
            TytoLogger.d(
                TytoModule.TytoModuleDeviceConnection,
                "DeviceScanner.kt::stop() scanTimer - safeDispose Exception${e.message}"
            )
        }
        scanTimer = null
        scanGeneration++
        isConnecting = false
        deviceLogManager.reset()
    }

    override fun isRunning(): Boolean {
        return scanTimer != null && !scanTimer!!.isDisposed
    }

    /**
     * Sorts a copy of the stored devices with a comparator built from the Base64 (NO_WRAP) form of
     * the current Wi-Fi SSID, reverses it and keeps the first min(size, limit). Example: 5 devices
     * and a limit of 3 gives the 3 that sort last. A limit of 0 gives an empty list, so every pass
     * ends at the bounds check.
     */
    override fun getDeviceListForAutoConnection(): List<Device> {
        val numberOfTdDevicesToTryToConnectTo =
            settingsManager.getNumberOfTdDevicesToTryToConnectTo()
        val currentSSIDEncoded: String =
            Base64.encodeToString(networkAnalyzer.getWifiSSID().toByteArray(), Base64.NO_WRAP)
        val deviceListCopy = dataStore.deviceList.toMutableList()
        val deviceCount = deviceListCopy.size.coerceAtMost(numberOfTdDevicesToTryToConnectTo)
        val devices = deviceListCopy.also {
            it.sortWith(DeviceComparator(currentSSIDEncoded))
        }.reversed()

        return devices.take(deviceCount)
    }

    /**
     * Empty webSyncIds are left out so they never match; the result is null when no stored device
     * matches or there is no conference client.
     */
    override fun getCurrentDeviceUUID(): String? {
        return dataStore.deviceList.find { device ->
            device.webSyncId.isNotEmpty() && device.webSyncId == deviceConference?.getConferenceId()
        }?.uuid
    }

    override fun failedToStartConference(conferenceId: String, pairingErrorId: PairingErrorId) {
        //force a restart when the failed conference is the current one
        forceConnectionRestart = (deviceConference?.getConferenceId() == conferenceId)
        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "DeviceScanner.kt::failedToStartConference() -forceConnectionRestart=${forceConnectionRestart}"
        )
    }

    override fun userHasDevices(): Boolean {
        return dataStore.deviceList.isNotEmpty()
    }

    override fun userHasAvailableDevices(): Boolean {
        return dataStore.deviceList.firstOrNull { it.isAvailableForConnection } != null
    }

    /**
     * False while nothing is stored or a locked or incompatible message is pending or was
     * dismissed; otherwise true until the first search of a scan, then it follows the state holder
     * flag.
     */
    override fun shouldShowConnectingAnimation(): Boolean {
        return if (dataStore.deviceList.isNotEmpty() &&
            !wasLockedOrIncompatible()
        ) {
            startAnimation || stateHolder.getState(StateKey.ShowingConnectionAnimation)
        } else {
            false
        }
    }

    /**
     * Milliseconds since the latest search start recorded by setSearchingStartedDate.
     */
    override fun getConnectionTime(): Long {
        return System.currentTimeMillis() - animationStartedDate
    }

    override fun resetSearchingStartedDate() {
        startAnimation = true
    }

    /**
     * Returns true on every search after the first; on the first it returns whether the connecting
     * event was published.
     */
    override fun setSearchingStartedDate(): Boolean {
        return if (startAnimation) {
            animationStartedDate = System.currentTimeMillis()
            startAnimation = false
            return publishSearchingEvent()
        } else {
            true
        }
    }

    /**
     * Publishes connecting only if devices exist, the animation is not already showing, and no
     * locked or incompatible device or message is involved; setting the flag stops a second
     * publish.
     */
    private fun publishSearchingEvent(): Boolean {
        if (dataStore.deviceList.isNotEmpty() &&
            !stateHolder.getState(StateKey.ShowingConnectionAnimation) &&
            !wasLockedOrIncompatible() &&
            !userHasIncompatibleDevicesForAutoconnection() &&
            !userHasLockedDevicesForAutoconnection()
        ) {
            publishToTytoBus("tyto://connecting")
            stateHolder.setState(StateKey.ShowingConnectionAnimation, true)
            return true
        }
        return false
    }

    /**
     * Rebuilds and sorts the auto-connection list on every call.
     */
    private fun userHasLockedDevicesForAutoconnection(): Boolean {
        return getDeviceListForAutoConnection().firstOrNull { it.isLockedToOtherOrganization } != null
    }

    private fun userHasIncompatibleDevicesForAutoconnection(): Boolean {
        return getDeviceListForAutoConnection().firstOrNull { !it.isCompatible } != null
    }

    override fun wasLockedOrIncompatible(): Boolean {
        return needToShowLockedOrIncompatible() ||
                stateHolder.getState(StateKey.WasTdIncompatibleMessageDismissed) ||
                stateHolder.getState(StateKey.WasTdLockedToOtherOrgMessageDismissed)
    }

    override fun needToShowLockedOrIncompatible(): Boolean {
        return stateHolder.getState(StateKey.NeedToShowTdIncompatibleMessage) ||
                stateHolder.getState(StateKey.NeedToShowTdLockedOtherOrgMessage)
    }

    fun addDeviceStateChangedListener(key: String, listener: (String) -> Unit) {
        deviceStateChangedListener[key] = listener
    }

    fun removeDeviceStateChangedListener(key: String) {
        deviceStateChangedListener.remove(key)
    }

    override fun scanningForDeviceTimeout() {
        checkConnectingExpiration(true)
    }

    /**
     * Elapsed time is cut to whole seconds. Example with connectionAnimationTime 60: 61 500 ms
     * gives 61, which ends the animation, while 60 999 ms gives 60 and does not.
     */
    private fun checkConnectingExpiration(disconnectEvent: Boolean) {
        if (stateHolder.getState(StateKey.ShowingConnectionAnimation)) {
            if (getConnectionTime() / 1000 > settingsManager.getGeneralParams().connectionAnimationTime.toLong()) {
                stateHolder.setState(StateKey.ShowingConnectionAnimation, false)
                publishToTytoBus("tyto://disconnected")
            }
        } else {
            if (disconnectEvent && !needToShowLockedOrIncompatible()) {
                publishToTytoBus("tyto://disconnected")
            }
        }
    }

    /**
     * Returns early if auto-connection is blocked. Otherwise the counter goes 0, 1, 2, and the
     * third exhausted pass pulls devices and resets it. Any incompatible or locked device makes
     * every exhausted pass pull.
     */
    private fun updateUserDevicesIfNeeded() {
        if (!canAutoConnectToTytoDevice(0)) {
            return
        }

        val hasUnusableDevice =
            dataStore.deviceList
                .firstOrNull { !it.isCompatible || !it.isLockedToOtherOrganization.not() } != null

        // with only usable devices, pull from the server every third time
        if (!hasUnusableDevice && userDevicesPullServerIndex < 2) {
            userDevicesPullServerIndex++
            return
        }

        userDevicesPullServerIndex = 0
        deviceManager.updateUserDevices()
    }

    /**
     * Both waits are in milliseconds because they are passed to Thread.sleep.
     */
    companion object {
        val SKIP_AUTO_CONECTION_CYCLE_COUNT = 2
        val WAIT_FOR_PEER_CONNECTION_TIME_ONE_DEVICE =
            40_000L // wait this time to try connect with 1 device
        val ADDITIONAL_CONNECTION_WAIT_INTERVAL_MS = 30_000L
    }
}
