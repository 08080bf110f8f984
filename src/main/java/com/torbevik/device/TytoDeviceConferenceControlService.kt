/*
 * Keeps one shared instance that wires the device conference into DeviceManager. onCreate injects
 * its dependencies, then builds a DeviceConferenceClient around the injected device conference and
 * registers it. It rebuilds only when no client exists yet or the useNewWebRtcInfra setting has
 * changed since the last build. When that setting is on, it also registers a second client around
 * the FM-based conference, passing true; otherwise it registers null there. setCsConference and
 * getConferenceClient act on whichever client the latest onCreate built.
 */
package com.torbevik.device

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.xplatform.DeviceConferenceClient
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.web_rtc.FMBasedTytoConference
import com.torbevik.web_rtc.TytoConference
import com.torbevik.web_rtc.TytoDeviceConference

import javax.inject.Inject
import javax.inject.Named

class TytoDeviceConferenceControlService private constructor() {

    /**
     * Records the setting value the current client was built with, so onCreate can tell whether
     * the setting has changed.
     */
    var useNewWebRtcInfraUsed = false

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    @field:Named("device")
    lateinit var conference: TytoDeviceConference

    @Inject
    @field:Named("fmDevice")
    lateinit var fmBasedTytoConferenceDontUseMe: FMBasedTytoConference

    private var conferenceClient: DeviceConferenceClient? = null

    fun onCreate(applicationContext: TorbeVikApplication) {

        TytoLogger.d(
            TytoModule.TytoModuleDeviceConnection,
            "TytoDeviceConferenceControlService.kt:onCreate() onCreate"
        )

        // Injection runs on every call, before settingsManager is read, so the lateinit fields are
        // set even when the early return below is taken.
        TorbeVikApplication.appComponent.servicePlus().extend(TorbeVikApplication.instance.webRtcModule()).inject(this)

        // For example, a second call with the setting unchanged returns here and keeps the
        // existing client, while a call after the setting flips builds and registers a new one.
        if (conferenceClient != null && useNewWebRtcInfraUsed == settingsManager.getGeneralParams().useNewWebRtcInfra()) {
            return
        }

        useNewWebRtcInfraUsed = settingsManager.getGeneralParams().useNewWebRtcInfra()

        conferenceClient = DeviceConferenceClient(
            conference,
            deviceManager,
            settingsManager,
        )

        deviceManager.initDeviceConference(conferenceClient!!)

        if (useNewWebRtcInfraUsed) {
            deviceManager.initDeprecatedFmBasedDeviceConference(
                DeviceConferenceClient(
                    fmBasedTytoConferenceDontUseMe,
                    deviceManager,
                    settingsManager,
                    true,
                )
            )
        } else deviceManager.initDeprecatedFmBasedDeviceConference(null)
    }

    fun setCsConference(csConference: TytoConference?) {
        // Does nothing until onCreate has created a client.
        this.conferenceClient?.csConference = csConference
    }

    fun getConferenceClient(): DeviceConferenceClient? = conferenceClient

    companion object {
        /**
         * The lazy holder creates the single instance on first access, and the private constructor
         * keeps other code from making more.
         */
        val instance: TytoDeviceConferenceControlService by lazy { Holder.INSTANCE }
    }

    private object Holder {
        val INSTANCE = TytoDeviceConferenceControlService()
    }

}
