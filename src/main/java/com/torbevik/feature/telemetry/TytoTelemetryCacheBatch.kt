/*
 * Groups cached metric entries with shared string properties and a report time.
 */
package com.torbevik.feature.telemetry

internal data class TytoTelemetryCacheBatch(
    val reportedAtMs: Long,
    val properties: Map<String, String>,
    val metrics: List<TytoTelemetryCacheEntry>,
)
