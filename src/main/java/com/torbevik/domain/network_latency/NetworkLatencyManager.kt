/*
 * Declares the contract for turning device round-trip times into a network mode and pushing that
 * mode to keyed listeners once a device manager is attached.
 */
package com.torbevik.domain.network_latency

import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.models.TdNetworkMode

interface NetworkLatencyManager {

    fun setDeviceManager(deviceManager: DeviceManager)
    fun onDeviceRttReceived(rttMili: Long)
    fun addTdConnectivityStatusListener(key: String, listener: ((TdNetworkMode) -> Unit)?)
    val currentTdNetworkMode: TdNetworkMode
}
