package com.torbevik.feature.telemetry.open_telemetry

/**
 * Both durations are in milliseconds. Being a data class, two configs with the same values compare
 * equal, and headers keeps the map that was passed in.
 */
data class TytoOpenTelemetryExporterConfig(
    val url: String,
    val headers: Map<String, String>,
    val timeoutMillis: Int,
    val metricTtlMillis: Int,

    /**
     * The Instrumentation Scope is an identifier for the library, package, or module that's being instrumented.
     *
     * Thanks to Instrumentation Scope, telemetry backends have additional data to distinguish that
     * certain telemetry spans or metrics originate from a specific library or component of the application.
     */
    val instrumentationScope: String,
)
