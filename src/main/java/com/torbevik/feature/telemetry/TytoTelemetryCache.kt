/*
 * Storage contract for telemetry batches: append and get size and overflow state, read all stored
 * batches, or clear them.
 */
package com.torbevik.feature.telemetry

import java.io.FileNotFoundException
import org.json.JSONException

internal interface TytoTelemetryCache {
    @Throws(JSONException::class)
    fun appendBatch(batch: TytoTelemetryCacheBatch): TytoTelemetryCacheState

    @Throws(FileNotFoundException::class)
    fun readAllBatches(): List<TytoTelemetryCacheBatch>

    fun clear()
}
