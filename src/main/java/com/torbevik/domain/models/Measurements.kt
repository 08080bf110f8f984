/*
 * Pairs optional device info with a list of measurements.
 */
package com.torbevik.domain.models

data class Measurements(
    var device: DeviceInfo? = null,
    var measurements: List<Measurement> = listOf()
)
