/*
 * Lists external measuring devices, each with a lower-case string type, and maps them to Bluetooth
 * device types; the oximeter maps to the heart rate type rather than to a type of its own.
 */
package com.torbevik.domain.external_device

import com.torbevik.domain.online.bluetooth.BluetoothDeviceType

enum class ExternalDeviceType(val type: String) {
    BLOOD_PRESSURE("blood_pressure"),
    WEIGHT_SCALE("weight_scale"),
    OXIMETER("pulse_oximeter"),
    SPIROMETER("spirometer");

    fun toBluetoothDeviceType(): BluetoothDeviceType {
        return when (this) {
            BLOOD_PRESSURE -> BluetoothDeviceType.BLOOD_PRESSURE
            WEIGHT_SCALE -> BluetoothDeviceType.WEIGHT_SCALE
            OXIMETER -> BluetoothDeviceType.HEART_RATE
            SPIROMETER -> BluetoothDeviceType.SPIROMETER
            else -> BluetoothDeviceType.UNKNOWN
        }
    }
}
