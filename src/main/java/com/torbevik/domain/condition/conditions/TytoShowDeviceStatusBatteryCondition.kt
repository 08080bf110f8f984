/*
 * Decides whether to show a low-battery status for a device, using the battery percentage
 * threshold from user params. When a device is connected, the level comes from its last checkup
 * status. Otherwise it comes from the stored default device's remaining battery.
 */
package com.torbevik.domain.condition.conditions

import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.settings.SettingsManager

class TytoShowDeviceStatusBatteryCondition(
    private val dataStore: DataStore,
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
) : TytoCondition {

    override fun invoke(payload: Map<String, String>): Boolean {
        val deviceStatusBatteryThresholdPercentage = settingsManager.getUserParams().deviceStatusBatteryThresholdPercentage ?: 0
        // A missing threshold or one at or below zero turns the check off, so no battery level can
        // make it true.
        if (deviceStatusBatteryThresholdPercentage <= 0) {
            return false
        }
        return if (deviceManager.isDeviceConnected) {
            val lastCheckupStatus = deviceManager.lastCheckupStatus
            // A connected device with no checkup status yet gives false. The comparison includes
            // the threshold itself, so threshold 20 with level 20 gives true.
            lastCheckupStatus != null &&
                lastCheckupStatus.batteryLevel <=
                deviceStatusBatteryThresholdPercentage
        } else {
            val batteryPctRemaining = dataStore.defaultDevice?.batteryPctRemaining
            batteryPctRemaining != null &&
                batteryPctRemaining <=
                deviceStatusBatteryThresholdPercentage
        }
    }
}
