/*
 * Device connection callbacks; isUpdated is false for the status read on attach and true for
 * pushed updates.
 */
package com.torbevik.ui.base

interface DeviceStateView {

    fun onDeviceOnline(isUpdated: Boolean)
    fun onDeviceOffline(isUpdated: Boolean)
    fun onDeviceError(isUpdated: Boolean)
    fun onDeviceConnecting(isUpdated: Boolean)
    fun onDeviceConnectionLost(isUpdated: Boolean)
}
