/*
 * Decides which metrics may pass, one at a time or as a list.
 */
package com.torbevik.feature.telemetry

interface TytoTelemetryMetricsFilter {
    fun isAllowed(metric: TytoTelemetryMetric<*>): Boolean

    fun filter(metrics: List<TytoTelemetryMetric<*>>): List<TytoTelemetryMetric<*>>
}
