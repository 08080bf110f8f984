/*
 * Builds a DeviceInfo from a string map; missing keys become empty strings, but batteryLevel stays
 * null.
 */
package com.torbevik.domain.models

fun Map<String, String>.toDeviceInfo() = DeviceInfo(
    this.get("deviceName") ?: "",
    this.get("deviceModel") ?: "",
    this.get("deviceFirmware") ?: "",
    this.get("deviceAddress") ?: "",
    this.get("deviceSource") ?: "",
    this.get("batteryLevel"),
)
