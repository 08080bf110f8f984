/*
 * Stores telemetry batches on disk as one JSON line per batch, in files under a subdirectory of
 * the app cache directory. Files are grouped into time buckets of fileRotationMillis, and a bucket
 * is split into numbered parts when a line would push a file past maxFileSizeBytes. One
 * ReentrantLock guards the active file, its open stream and the running total size. appendBatch
 * prunes expired files, then the oldest files if space is short, rotates the file if needed, and
 * writes and flushes the line. readAllBatches flushes the stream and parses every file in name
 * order, and the constructor rebuilds state from the directory.
 */
package com.torbevik.feature.telemetry

import android.content.Context
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class TytoDefaultTelemetryCache(
    context: Context,
    private val config: TytoTelemetryCacheConfig
) : TytoTelemetryCache {

    /**
     * The directory is created in init; cache files sit directly in it and are recognized only by
     * config.fileNamePrefix.
     */
    private val cacheDir = File(context.cacheDir, config.dirName)
    private val lock = ReentrantLock()

    /**
     * The file receiving appends, or null when none is open; it is nulled by a failed open, by
     * deleting the active file and by clear.
     */
    private var currentFile: File? = null
    /**
     * The bucket start of the active file, a multiple of config.fileRotationMillis, or 0 when
     * there is none.
     */
    private var currentBucketStartMs: Long = 0L
    /**
     * The part number within the bucket: 0 for a new bucket, incremented each time a file of the
     * same bucket fills.
     */
    private var currentPartIndex: Int = 0
    /**
     * Bytes written to the active file, separators included; compared against maxFileSizeBytes
     * before each write.
     */
    private var currentFileSizeBytes: Long = 0L
    private var currentOutputStream: BufferedOutputStream? = null
    /**
     * The sum of all cache file lengths, seeded from disk in restoreStateLocked and adjusted on
     * append and delete; it drives size pruning.
     */
    private var totalCacheSizeBytes: Long = 0L

    /**
     * mkdirs runs before listing so a first run sees an empty directory; restoring comes before
     * pruning so deletions subtract from the restored total and can close the reopened file.
     */
    init {
        cacheDir.mkdirs()
        lock.withLock {
            restoreStateLocked()
            pruneFilesLocked()
        }
    }

    @Throws(JSONException::class)
    override fun appendBatch(batch: TytoTelemetryCacheBatch): TytoTelemetryCacheState {
        if (batch.metrics.isEmpty()) return currentState(overflowed = false)

        return lock.withLock {
            val nowMs = System.currentTimeMillis()
            // Serialized first because its byte length drives both the overflow checks and
            // rotation.
            val serialized = serializeBatch(batch)
            // Files dropped for age count as overflow, so the returned state shows that cached
            // data was lost.
            var overflowed = pruneStaleFilesLocked(nowMs)
            // Read before rotation: true when the active file, still in the current bucket, cannot
            // take the line, so a new part will start. Example: max 1000, file at 950, line of 80
            // bytes gives true.
            val currentFileWouldOverflow = currentFile != null &&
                currentBucketStartMs == currentBucketStartMs(nowMs) &&
                currentFileSizeBytes + serialized.size > config.maxFileSizeBytes

            // pruneOldestFilesLocked then deletes whole files in name order while the existing
            // total is above the limit.
            if (totalCacheSizeBytes + serialized.size > config.maxTotalCacheSizeBytes) {
                overflowed = pruneOldestFilesLocked() || overflowed
            }

            // Rotation can leave no open stream if opening the new file fails; appendLineLocked
            // then returns false.
            rotateFileIfNeededLocked(serialized.size, nowMs)
            val wrote = appendLineLocked(serialized)
            if (!wrote) {
                // A failed write reports overflow and leaves the total unchanged.
                return currentState(overflowed = true)
            }

            totalCacheSizeBytes += serialized.size

            // Also reports overflow once the total reaches the limit. Example: limit 10_000 and
            // total 10_000 after the write gives true.
            currentState(
                overflowed = overflowed || currentFileWouldOverflow || totalCacheSizeBytes >= config.maxTotalCacheSizeBytes
            )
        }
    }

    @Throws(FileNotFoundException::class)
    override fun readAllBatches(): List<TytoTelemetryCacheBatch> = lock.withLock {
        // Flushes buffered bytes so the reads below see every appended line; the file stays open
        // for later appends.
        currentOutputStream?.flush()
        // Expired files are deleted first so their batches are not returned.
        pruneStaleFilesLocked()

        val batches = mutableListOf<TytoTelemetryCacheBatch>()
        listCacheFilesLocked()
            .sortedBy(File::getName)
            .forEach { file ->
                file.useLines { lines ->
                    lines.forEach { line ->
                        if (line.isBlank()) return@forEach
                        // Lines with malformed JSON, missing required fields or an unknown
                        // dataType are skipped and do not fail the whole read.
                        runCatching { parseBatch(line) }.getOrNull()?.let(batches::add)
                    }
                }
            }
        // Reading leaves the files in place; only clear or pruning removes them.
        batches
    }

    override fun clear() {
        lock.withLock {
            // The stream is closed before its file is deleted.
            closeCurrentFileLocked()
            listCacheFilesLocked().forEach(File::delete)
            resetActiveFileLocked()
            // Set directly because these deletes bypass deleteCacheFileLocked.
            totalCacheSizeBytes = 0L
        }
    }

    private fun restoreStateLocked() {
        val files = listCacheFilesLocked()
        totalCacheSizeBytes = files.sumOf(File::length)

        val nowBucketStartMs = currentBucketStartMs()
        // Only a file in the current bucket with room left is reused, the last one by name.
        // Example: rotation 60_000 and now 125_000 give bucket 120_000; if part 0 is full and part
        // 1 is not, part 1 is reopened.
        val targetFile = files
            .filter { parseBucketStartMs(it.name) == nowBucketStartMs }
            .sortedBy(File::getName)
            .lastOrNull { it.length() < config.maxFileSizeBytes }

        if (targetFile == null) {
            resetActiveFileLocked()
            return
        }

        currentFile = targetFile
        currentBucketStartMs = parseBucketStartMs(targetFile.name) ?: nowBucketStartMs
        currentPartIndex = parsePartIndex(targetFile.name)
        currentFileSizeBytes = targetFile.length()
        // Opened in append mode, so existing lines are kept.
        currentOutputStream = BufferedOutputStream(FileOutputStream(targetFile, true))
    }

    private fun rotateFileIfNeededLocked(
        incomingLineBytes: Int,
        nowMs: Long
    ) {
        val bucketStartMs = currentBucketStartMs(nowMs)
        val currentActiveBucketStartMs = currentFile?.let { parseBucketStartMs(it.name) }
        // Rotation happens when nothing is open, the active name has no parsable bucket, the
        // bucket has changed, or the line would overflow the file.
        val shouldRotate = currentFile == null ||
            currentActiveBucketStartMs == null ||
            currentActiveBucketStartMs != bucketStartMs ||
            currentFileSizeBytes + incomingLineBytes > config.maxFileSizeBytes

        if (!shouldRotate) return

        closeCurrentFileLocked()

        // A new bucket restarts parts at 0; a full file in the same bucket moves on to the next
        // part, for example from part 1 to part 2.
        if (currentActiveBucketStartMs == null || currentActiveBucketStartMs != bucketStartMs) {
            currentBucketStartMs = bucketStartMs
            currentPartIndex = 0
        } else {
            currentPartIndex += 1
        }

        val nextFile = File(cacheDir, fileName(currentBucketStartMs, currentPartIndex))
        currentFile = nextFile
        currentFileSizeBytes = 0L
        // On failure currentFile is nulled, so the next append tries rotation again.
        currentOutputStream = try {
            BufferedOutputStream(FileOutputStream(nextFile, true))
        } catch (throwable: Throwable) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoDefaultTelemetryCache failed to open cache file ${nextFile.path}: ${throwable.message}"
            )
            currentFile = null
            null
        }
    }

    /**
     * Writes the line plus a newline and flushes each time; currentFileSizeBytes grows only after
     * the write succeeds. Returns false when no stream is open or writing throws.
     */
    private fun appendLineLocked(lineBytes: ByteArray): Boolean {
        val outputStream = currentOutputStream
        if (outputStream == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoDefaultTelemetryCache dropped batch line: no active cache file"
            )
            return false
        }

        return try {
            outputStream.write(lineBytes)
            outputStream.write(LINE_SEPARATOR)
            outputStream.flush()
            currentFileSizeBytes += lineBytes.size + LINE_SEPARATOR.size
            true
        } catch (throwable: Throwable) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoDefaultTelemetryCache append failed: ${throwable.message}"
            )
            false
        }
    }

    private fun closeCurrentFileLocked() {
        currentOutputStream?.flush()
        currentOutputStream?.close()
        currentOutputStream = null
    }

    /**
     * Runs only from init: age pruning first, then size pruning against the restored total.
     */
    private fun pruneFilesLocked(nowMs: Long = System.currentTimeMillis()) {
        pruneStaleFilesLocked(nowMs)
        pruneOldestFilesLocked()
    }

    private fun pruneStaleFilesLocked(nowMs: Long = System.currentTimeMillis()): Boolean {
        // A TTL of zero or less turns age pruning off.
        if (config.metricTtlMillis <= 0) return false

        // The extra fileRotationMillis keeps a bucket until its latest possible entry has expired.
        // Example: ttl 3_600_000, rotation 60_000 and now 10_000_000 give a cutoff of 6_340_000,
        // so bucket 6_300_000 is deleted.
        val cutoffMs = nowMs - config.metricTtlMillis - config.fileRotationMillis
        var overflowed = false
        listCacheFilesLocked().forEach { file ->
            val bucketStartMs = parseBucketStartMs(file.name)
            // Files whose names do not yield a bucket are deleted as well.
            if (bucketStartMs != null && bucketStartMs >= cutoffMs) {
                return@forEach
            }

            deleteCacheFileLocked(file)
            overflowed = true
        }
        return overflowed
    }

    private fun pruneOldestFilesLocked(): Boolean {
        var overflowed = false
        val orderedFiles = listCacheFilesLocked().sortedBy(File::getName).toMutableList()
        while (totalCacheSizeBytes > config.maxTotalCacheSizeBytes && orderedFiles.isNotEmpty()) {
            val oldestFile = orderedFiles.removeAt(0)
            deleteCacheFileLocked(oldestFile)
            overflowed = true
        }
        return overflowed
    }

    /**
     * Deleting the active file closes and resets it, so the next append rotates. The length is
     * read before deleting to keep the total in step.
     */
    private fun deleteCacheFileLocked(file: File) {
        if (file == currentFile) {
            closeCurrentFileLocked()
            resetActiveFileLocked()
        }
        if (file.exists()) {
            totalCacheSizeBytes -= file.length()
            file.delete()
        }
    }

    /**
     * Leaves the stream alone; the callers here close it first.
     */
    private fun resetActiveFileLocked() {
        currentFile = null
        currentBucketStartMs = 0L
        currentPartIndex = 0
        currentFileSizeBytes = 0L
    }

    /**
     * fileCount lists the directory on every call.
     */
    private fun currentState(overflowed: Boolean): TytoTelemetryCacheState =
        TytoTelemetryCacheState(
            totalSizeBytes = totalCacheSizeBytes,
            fileCount = listCacheFilesLocked().size,
            overflowed = overflowed
        )

    /**
     * A null result from listFiles becomes an empty list; only the prefix is checked, not the
     * suffix.
     */
    private fun listCacheFilesLocked(): List<File> =
        cacheDir.listFiles()
            ?.filter { file ->
                file.isFile && file.name.startsWith(config.fileNamePrefix)
            }
            .orEmpty()

    /**
     * Floors the time to the bucket start. Example: rotation 60_000 and now 125_500 give 120_000.
     */
    private fun currentBucketStartMs(nowMs: Long = System.currentTimeMillis()): Long =
        (nowMs / config.fileRotationMillis) * config.fileRotationMillis

    private fun fileNamePrefix(bucketStartMs: Long): String =
        "${config.fileNamePrefix}${bucketStartMs}_"

    /**
     * Builds names such as <prefix>120000_3<suffix>, which the two parsers below read back.
     */
    private fun fileName(bucketStartMs: Long, partIndex: Int): String =
        "${fileNamePrefix(bucketStartMs)}$partIndex${config.fileNameSuffix}"

    private fun parseBucketStartMs(fileName: String): Long? {
        if (!fileName.startsWith(config.fileNamePrefix) || !fileName.endsWith(config.fileNameSuffix)) {
            return null
        }
        // Takes the digits between the prefix and the first underscore; returns null if the prefix
        // or suffix does not match or the text is not a number.
        return fileName
            .removePrefix(config.fileNamePrefix)
            .removeSuffix(config.fileNameSuffix)
            .substringBefore('_')
            .toLongOrNull()
    }

    /**
     * Takes the text after the last underscore, or 0 if it is not an integer.
     */
    private fun parsePartIndex(fileName: String): Int =
        fileName
            .removeSuffix(config.fileNameSuffix)
            .substringAfterLast('_')
            .toIntOrNull()
            ?: 0

    /**
     * JSONObject.toString emits compact JSON with newlines escaped, so each batch stays on one
     * line; null long or double values are left out.
     */
    private fun serializeBatch(batch: TytoTelemetryCacheBatch): ByteArray {
        val metricsJson = JSONArray()
        batch.metrics.forEach { metric ->
            metricsJson.put(
                JSONObject()
                    .put(METRIC_NAME_FIELD, metric.metricName)
                    .put(DATA_TYPE_FIELD, metric.dataType.name)
                    .apply {
                        metric.longValue?.let { put(LONG_VALUE_FIELD, it) }
                        metric.doubleValue?.let { put(DOUBLE_VALUE_FIELD, it) }
                    }
            )
        }

        val propertiesJson = JSONObject()
        batch.properties.forEach { (key, value) -> propertiesJson.put(key, value) }

        return JSONObject()
            .put(REPORTED_AT_MS_FIELD, batch.reportedAtMs)
            .put(PROPERTIES_FIELD, propertiesJson)
            .put(METRICS_FIELD, metricsJson)
            .toString()
            .toByteArray(Charsets.UTF_8)
    }

    /**
     * The inverse of serializeBatch. Any JSON error throws, and readAllBatches catches it.
     */
    private fun parseBatch(line: String): TytoTelemetryCacheBatch {
        val batchJson = JSONObject(line)
        val propertiesJson = batchJson.getJSONObject(PROPERTIES_FIELD)
        val properties = buildMap {
            propertiesJson.keys().forEach { key ->
                put(key, propertiesJson.getString(key))
            }
        }

        val metricsJson = batchJson.getJSONArray(METRICS_FIELD)
        val metrics = buildList(metricsJson.length()) {
            for (index in 0 until metricsJson.length()) {
                val metricJson = metricsJson.getJSONObject(index)
                add(
                    TytoTelemetryCacheEntry(
                        metricName = metricJson.getString(METRIC_NAME_FIELD),
                        dataType = metricJson.optString(DATA_TYPE_FIELD)
                            .takeIf { it.isNotBlank() }
                            ?.let(TytoTelemetryDataType::valueOf)
                            ?: TytoTelemetryDataType.GAUGE,
                        longValue = if (metricJson.has(LONG_VALUE_FIELD)) metricJson.optLong(LONG_VALUE_FIELD) else null,
                        doubleValue = if (metricJson.has(DOUBLE_VALUE_FIELD)) metricJson.optDouble(DOUBLE_VALUE_FIELD) else null
                    )
                )
            }
        }

        return TytoTelemetryCacheBatch(
            reportedAtMs = batchJson.getLong(REPORTED_AT_MS_FIELD),
            properties = properties,
            metrics = metrics
        )
    }

    companion object {
        private const val REPORTED_AT_MS_FIELD = "reportedAtMs"
        private const val PROPERTIES_FIELD = "properties"
        private const val METRICS_FIELD = "metrics"
        private const val METRIC_NAME_FIELD = "metricName"
        private const val DATA_TYPE_FIELD = "dataType"
        private const val LONG_VALUE_FIELD = "longValue"
        private const val DOUBLE_VALUE_FIELD = "doubleValue"
        /**
         * The newline that ends every stored line; readAllBatches splits on it.
         */
        private val LINE_SEPARATOR: ByteArray = "\n".toByteArray(Charsets.UTF_8)
    }
}
