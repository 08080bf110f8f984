/*
 * Two kinds of metric value, used by cached entries.
 */
package com.torbevik.feature.telemetry

enum class TytoTelemetryDataType {
    GAUGE,
    COUNTER,
}
