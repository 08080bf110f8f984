/*
 * Forwards every DeviceScanner call to an inner scanner picked from the useNewWebRtcInfra general
 * setting: NativeDeviceScannerImpl when it is on, DeviceScannerImpl when it is off.
 * initServiceControllerAndDeviceManager must run before start, because building the inner scanner
 * force-unwraps the stored controller and device manager. The inner scanner is built lazily on
 * start and rebuilt on a later start only if the setting has flipped since it was built. Until the
 * first start, queries fall back to false, 0L or an empty list, and commands do nothing.
 */
package com.torbevik.domain.device

import android.os.Handler
import android.os.Looper

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.log.DeviceLogManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.Device
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.xplatform.DeviceConferenceClient
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient

class DeviceScannerProxy(val networkAnalyzer: NetworkAnalyzer, val stateHolder: StateHolder,
                         val deviceLogManager: DeviceLogManager, val settingsManager: SettingsManager,
                         val dataStore: DataStore, var analyticsReporter: AnalyticsEventsManager,
                         val tytoBus: TytoBus,
                         val signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
                         val platformInfo: PlatformInfo) : DeviceScanner {

    /**
     * Null until the first start, then replaced only when the infra setting changes.
     */
    var innerDeviceScanner: DeviceScanner? = null
    /**
     * Held here until the next inner scanner is built; a null at that point makes the force-unwrap
     * in setInnerDeviceScanner throw.
     */
    var controller: ServiceController? = null
    var deviceManager: DeviceManager? = null
    /**
     * The setting value the current inner scanner was built with, compared on each start to detect
     * a change.
     */
    var useNewWebRtcInfraUsed = false


    // Creates the inner scanner, or recreates it when the WebRTC infra setting has changed
    fun setInnerDeviceScanner() {
        // Returning early keeps the same instance, and its state, across repeated start calls; on
        // the first call the null check forces a build.
        if (innerDeviceScanner != null && useNewWebRtcInfraUsed == settingsManager.getGeneralParams().useNewWebRtcInfra()) return
        useNewWebRtcInfraUsed = settingsManager.getGeneralParams().useNewWebRtcInfra()
        // The old scanner is stopped if it is running, so the replaced instance does not keep
        // scanning after the proxy drops its reference.
        if (innerDeviceScanner?.isRunning() == true) innerDeviceScanner?.stop()
        // Only the native variant also receives the platform info, the signaling client and a
        // Handler bound to the main looper.
        innerDeviceScanner = if (settingsManager.getGeneralParams().useNewWebRtcInfra()) NativeDeviceScannerImpl(
            networkAnalyzer,
            platformInfo,
            stateHolder,
            deviceLogManager,
            settingsManager,
            dataStore,
            analyticsReporter,
            tytoBus,
            signalingServiceWebSocketClient,
            Handler(Looper.getMainLooper())
        )
        else
            DeviceScannerImpl(
                networkAnalyzer,
                stateHolder,
                deviceLogManager,
                settingsManager,
                dataStore,
                analyticsReporter,
                tytoBus
            )
        // Each newly built scanner gets the stored pair here, so a rebuild after a setting change
        // keeps the same controller and device manager.
        innerDeviceScanner!!.initServiceControllerAndDeviceManager(controller!!, deviceManager!!)
    }

    override fun failedToStartConference(conferenceId: String, pairingErrorId: PairingErrorId) {
        innerDeviceScanner?.failedToStartConference(conferenceId, pairingErrorId)
    }

    override fun getCurrentDeviceUUID(): String? {
        return innerDeviceScanner?.getCurrentDeviceUUID()
    }

    /**
     * Only stores the pair; an inner scanner that already exists keeps the pair it was given until
     * setInnerDeviceScanner builds a new one.
     */
    override fun initServiceControllerAndDeviceManager(controller: ServiceController, deviceManager: DeviceManager) {
        this.controller = controller
        this.deviceManager = deviceManager
    }

    override fun start(scanIntervalMili: Int, waitConnectionInterval: Int, deviceConference: DeviceConferenceClient?) {
        setInnerDeviceScanner()
        innerDeviceScanner?.start(scanIntervalMili, waitConnectionInterval, deviceConference)
    }

    override fun userHasDevices(): Boolean {
        return innerDeviceScanner?.userHasDevices() ?: false
    }

    override fun setSearchingStartedDate(): Boolean {
        return innerDeviceScanner?.setSearchingStartedDate() ?: false
    }

    /**
     * Stop leaves the inner scanner in place, so the next start reuses it unless the setting has
     * changed.
     */
    override fun stop() {
        innerDeviceScanner?.stop()
    }

    override fun isRunning(): Boolean {
        return innerDeviceScanner?.isRunning() ?: false
    }

    override fun userHasAvailableDevices(): Boolean {
        return innerDeviceScanner?.userHasAvailableDevices() ?: false
    }

    override fun shouldShowConnectingAnimation(): Boolean {
        return innerDeviceScanner?.shouldShowConnectingAnimation() ?: false
    }

    override fun getConnectionTime(): Long {
        return innerDeviceScanner?.getConnectionTime() ?: 0L
    }

    override fun getDeviceListForAutoConnection(): List<Device> {
        return innerDeviceScanner?.getDeviceListForAutoConnection() ?: emptyList()
    }

    override fun resetSearchingStartedDate() {
        innerDeviceScanner?.resetSearchingStartedDate()
    }

    override fun wasLockedOrIncompatible(): Boolean {
        return innerDeviceScanner?.wasLockedOrIncompatible() ?: false
    }

    override fun needToShowLockedOrIncompatible(): Boolean {
        return innerDeviceScanner?.needToShowLockedOrIncompatible() ?: false
    }

    override fun scanningForDeviceTimeout() {
        innerDeviceScanner?.scanningForDeviceTimeout()
    }


}
