/*
 * Builds a base reading record from a key-value map and a device description. Extension functions
 * here classify devices by measurement type and carry device details through an ArrayMap and a
 * Bundle. Subclasses add type-specific fields from the same map. Missing map keys become empty
 * strings. addDeviceInfo writes the keys that toDeviceInfo later reads back from a Bundle.
 */
package com.torbevik.medm

import android.os.Bundle
import android.util.ArrayMap
import com.belsavex.devicekit.IDeviceDescription
import com.belsavex.devicekit.MeasurementType
import com.torbevik.domain.models.DeviceInfo

open class MedMMeasurement(data: HashMap<String, Any>, source: IDeviceDescription)  {
    var measuredAt:String = ""
    var measuredAtLocal:String = ""
    var batteryPercentage:String = ""

    var measuredAtUtcOffset:String = ""
    var clientReceivedAt:String = ""
    var clientReceivedAtLocal:String = ""
    var clientReceivedAtUtcOffset:String = ""

    var deviceModel :String = ""
    var deviceFirmware :String = ""
    var deviceName :String = ""
    var deviceAddress:String = ""
    /**
     * Not set from the map; every instance keeps this source label unless it is changed
     * afterwards.
     */
    var deviceSource:String = "MedM"

    init {
        // Each value is stringified with toString, and an absent or null key gives an empty
        // string, so these fields are never null.
        this.measuredAt = data["measured-at"]?.toString() ?: ""
        this.measuredAtLocal = data["measured-at-local"]?.toString() ?: ""
        this.batteryPercentage = data["battery-percentage"]?.toString() ?: ""

        this.measuredAtUtcOffset = data["measured-at-utc-Offset"]?.toString() ?: ""
        this.clientReceivedAt = data["client-received-at"]?.toString() ?: ""
        this.clientReceivedAtLocal = data["client-received-at-local"]?.toString() ?: ""
        this.clientReceivedAtUtcOffset = data["client-received-at-utc-Offset"]?.toString() ?: ""

        this.deviceModel = source.modelName
        // Firmware is the only description value null-checked here, and it falls back to an empty
        // string.
        this.deviceFirmware = source.firmware ?: ""
        this.deviceName = source.name
        this.deviceAddress = source.address
    }
}

fun IDeviceDescription.isSpirometer(): Boolean {
    return measurementTypes.contains(MeasurementType.Spirometry)
}
fun IDeviceDescription.isPulseOximeter(): Boolean {
    return measurementTypes.contains( MeasurementType.Oxygen)
}
fun ArrayMap<String, String>.addDeviceInfo(measurement: MedMMeasurement) {
    this["deviceModel"] = measurement.deviceModel
    this["deviceFirmware"] = measurement.deviceFirmware
    this["deviceName"] = measurement.deviceName
    this["deviceAddress"] = measurement.deviceAddress
    this["deviceSource"] = measurement.deviceSource
    // batteryLevel is left out when empty, so toDeviceInfo then reads null for it rather than an
    // empty string.
    if (measurement.batteryPercentage.isNotEmpty()) this["batteryLevel"] = measurement.batteryPercentage
}
fun Bundle.toDeviceInfo(): DeviceInfo {
    return DeviceInfo(
            getString("deviceName").orEmpty(),
            getString("deviceModel").orEmpty(),
            getString("deviceFirmware").orEmpty(),
            getString("deviceAddress").orEmpty(),
            getString("deviceSource").orEmpty(),
            getString("batteryLevel")
    )
}
