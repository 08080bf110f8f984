/*
 * Receives connect and disconnect events, each with the affected device's description.
 */
package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription

interface MedMManagerListener {
    fun onConnect(device: IDeviceDescription)
    fun onDisconnect(device: IDeviceDescription)
}
