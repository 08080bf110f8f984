package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription

interface MedMManagerListener {
    fun onConnect(device: IDeviceDescription)
    /**
     * Unlike onConnect, the device given here may be null.
     */
    fun onDisconnect(device: IDeviceDescription?)
}
