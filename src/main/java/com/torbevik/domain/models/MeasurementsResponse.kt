/*
 * Converts into Measurements by mapping each entry through toMeasurement, keeping device and
 * turning a null list into an empty one.
 */
package com.torbevik.domain.models

data class MeasurementsResponse(
    var device: DeviceInfo? = null,
    var measurements: List<MeasurementResponse>? = null
)
{
    fun  toMeasurements(): Measurements {
        return Measurements(device, measurements?.map { measurementResponse: MeasurementResponse -> measurementResponse.toMeasurement() } ?: listOf())
    }
}
