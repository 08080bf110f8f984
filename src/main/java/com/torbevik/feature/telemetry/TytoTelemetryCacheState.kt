/*
 * Snapshot of total cache bytes, file count and an overflow flag.
 */
package com.torbevik.feature.telemetry

internal data class TytoTelemetryCacheState(
    val totalSizeBytes: Long,
    val fileCount: Int,
    val overflowed: Boolean,
)
