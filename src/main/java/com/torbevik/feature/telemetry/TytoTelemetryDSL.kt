/*
 * Runs the block on a fresh builder, then returns its built metric list.
 */
package com.torbevik.feature.telemetry

fun tytoTelemetryMetricsBatch(
    block: TytoTelemetryMetricsBatchBuilder.() -> Unit,
): List<TytoTelemetryMetric<*>> = TytoTelemetryMetricsBatchBuilder().apply(block).build()
