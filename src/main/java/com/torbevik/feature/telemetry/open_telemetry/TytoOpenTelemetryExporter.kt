package com.torbevik.feature.telemetry.open_telemetry

import com.torbevik.feature.telemetry.TytoTelemetryCacheBatch

/**
 * export runs off the caller's thread. Returning false keeps the cached batches for retry.
 */
internal interface TytoOpenTelemetryExporter {

    /**
     * Exports the given batches and returns whether the export succeeded.
     */
    fun export(batches: List<TytoTelemetryCacheBatch>): Boolean

    /**
     * Shuts down any internal exporter resources.
     */
    fun shutdown(waitForCompletion: Boolean = true)
}
