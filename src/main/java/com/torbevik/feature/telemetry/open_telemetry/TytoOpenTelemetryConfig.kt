/*
 * Settings for TytoOpenTelemetry; a non-positive exportIntervalMillis turns off the periodic flush
 * timer.
 */
package com.torbevik.feature.telemetry.open_telemetry

import com.torbevik.feature.telemetry.TytoTelemetryCacheConfig

internal data class TytoOpenTelemetryConfig(
    val cacheConfig: TytoTelemetryCacheConfig,
    val exportIntervalMillis: Int,
    val otlpExporterConfig: TytoOpenTelemetryExporterConfig,
)
