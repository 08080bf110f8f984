/*
 * One cached metric value; either numeric field may be null.
 */
package com.torbevik.feature.telemetry

internal data class TytoTelemetryCacheEntry(
    val metricName: String,
    val dataType: TytoTelemetryDataType,
    val longValue: Long? = null,
    val doubleValue: Double? = null,
)
