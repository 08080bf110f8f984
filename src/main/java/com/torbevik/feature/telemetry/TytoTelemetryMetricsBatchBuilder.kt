/*
 * Collects gauge and counter metrics in call order for one batch report. build returns the
 * internal list itself, not a copy, so metrics added after build also appear in the earlier
 * result.
 */
package com.torbevik.feature.telemetry

class TytoTelemetryMetricsBatchBuilder {
    private val metrics = mutableListOf<TytoTelemetryMetric<*>>()

    fun addGauge(
        name: String,
        value: Double,
    ) {
        metrics +=
            TytoTelemetryMetric.Gauge.Double(
                name = name,
                value = value,
            )
    }

    fun addGauge(
        name: String,
        value: Long,
    ) {
        metrics +=
            TytoTelemetryMetric.Gauge.Long(
                name = name,
                value = value,
            )
    }

    fun addCounter(
        name: String,
        value: Long,
    ) {
        metrics +=
            TytoTelemetryMetric.Counter.Long(
                name = name,
                value = value,
            )
    }

    fun build(): List<TytoTelemetryMetric<*>> = metrics
}
