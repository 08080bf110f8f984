/*
 * String constants whose values match their own names, held in a singleton object.
 */
package com.torbevik.domain.models

object DeviceConsts {
    const val deviceName = "deviceName"
    const val deviceModel = "deviceModel"
    const val deviceFirmware = "deviceFirmware"
    const val deviceAddress = "deviceAddress"
    const val deviceSource = "deviceSource"
    const val batteryLevel = "batteryLevel"
}
