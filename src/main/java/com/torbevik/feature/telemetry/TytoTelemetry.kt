/*
 * Public contract for telemetry: start and stop, export switch, key/value properties, metric
 * reporting and flushing.
 */
package com.torbevik.feature.telemetry

interface TytoTelemetry {
    fun start()
    fun stop()
    fun setExportEnabled(enabled: Boolean)
    fun setProperty(key: String, value: String?)
    fun report(metric: TytoTelemetryMetric<*>)
    fun reportBatch(metrics: List<TytoTelemetryMetric<*>>)
    fun flush()
    fun isEnabled(): Boolean
}
