/*
 * Declares the contract for a device scanner. It is wired to a service controller and device
 * manager, then started with scan and wait intervals and an optional conference client. It answers
 * queries about the user's devices, lock or incompatibility state, and search timing.
 */
package com.torbevik.domain.device

import com.torbevik.domain.models.Device
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.xplatform.DeviceConferenceClient

interface DeviceScanner {
    fun initServiceControllerAndDeviceManager(
        controller: ServiceController,
        deviceManager: DeviceManager
    )

    fun start(
        scanIntervalMili: Int,
        waitConnectionInterval: Int,
        deviceConference: DeviceConferenceClient?
    )

    fun stop()

    fun isRunning(): Boolean

    fun failedToStartConference(
        conferenceId: String,
        pairingErrorId: PairingErrorId
    )

    fun userHasDevices(): Boolean

    fun userHasAvailableDevices(): Boolean

    fun getDeviceListForAutoConnection(): List<Device>

    fun wasLockedOrIncompatible(): Boolean

    fun needToShowLockedOrIncompatible(): Boolean

    /**
     * Nullable, so callers must handle the case where there is no current device.
     */
    fun getCurrentDeviceUUID(): String?

    fun setSearchingStartedDate(): Boolean

    fun resetSearchingStartedDate()

    fun getConnectionTime(): Long

    fun shouldShowConnectingAnimation(): Boolean

    fun scanningForDeviceTimeout()
}
