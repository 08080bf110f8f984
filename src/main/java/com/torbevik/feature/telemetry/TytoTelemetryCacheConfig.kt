/*
 * Cache settings; millisecond and byte limits are Int, so each stays below about 2.1 billion.
 */
package com.torbevik.feature.telemetry

internal data class TytoTelemetryCacheConfig(
    val dirName: String,
    val fileRotationMillis: Int,
    val maxFileSizeBytes: Int,
    val maxTotalCacheSizeBytes: Int,
    val metricTtlMillis: Int,
    val fileNamePrefix: String,
    val fileNameSuffix: String,
)
