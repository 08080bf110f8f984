/*
 * Callbacks for a night light search: a connected device, or a timeout.
 */
package com.torbevik.feature.night_light.managers

import com.clj.fastble.data.BleDevice

interface INightLightConnectionCallback {
    fun onDeviceConnected(device: BleDevice)
    fun connectionTimeout()
}
