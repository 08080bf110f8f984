/*
 * Queues metric batches, property changes and flushes onto one serialized action stream, which a
 * single scheduler processes strictly one at a time in arrival order. Each reported metric batch
 * is filtered, turned into cache entries and appended to the cache with a copy of the current
 * properties. A periodic timer and explicit flush calls queue flushes: every cached batch is read
 * and passed to the exporter on an IO thread, and the cache is cleared only when the exporter
 * reports success. start must come first, because reporting, property updates and enqueueing drop
 * work while not started. stop blocks for a forced final flush and exporter shutdown, and if that
 * fails or times out it discards the cache instead.
 */
package com.torbevik.feature.telemetry.open_telemetry

import com.torbevik.core.extensions.getScheduler
import com.torbevik.core.extensions.subscribeOnIo
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.feature.telemetry.TytoTelemetryCache
import com.torbevik.feature.telemetry.TytoTelemetryCacheBatch
import com.torbevik.feature.telemetry.TytoTelemetryCacheConfig
import com.torbevik.feature.telemetry.TytoTelemetryCacheEntry
import com.torbevik.feature.telemetry.TytoTelemetryMetric
import com.torbevik.feature.telemetry.TytoTelemetryMetricsFilter
import com.torbevik.feature.telemetry.dataType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.BackpressureOverflowStrategy
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * RxJava-driven telemetry pipeline backed by `TytoTelemetryCache` and an OTLP exporter.
 */
internal class TytoOpenTelemetry(
    private val config: TytoOpenTelemetryConfig,
    private val exporter: TytoOpenTelemetryExporter,
    private val cacheFactory: (TytoTelemetryCacheConfig) -> TytoTelemetryCache,
    private val metricsFilter: TytoTelemetryMetricsFilter? = null,
) : TytoTelemetry {

    /**
     * Each variant is one unit of work for the pipeline, and concatMapCompletable runs them
     * sequentially, so a flush finishes before the next append or property update starts.
     */
    private sealed class TelemetryAction {
        data class AppendBatch(val metrics: List<TytoTelemetryMetric<*>>) : TelemetryAction()
        data class Flush(val force: Boolean) : TelemetryAction()
        data class SetProperty(val key: String, val value: String?) : TelemetryAction()
    }

    /**
     * toSerialized lets report, setProperty and the interval timer call onNext from different
     * threads without breaking the subject's one-at-a-time contract.
     */
    private val actions = PublishSubject.create<TelemetryAction>().toSerialized()
    /**
     * Makes start and stop act once per transition, and makes enqueue drop actions while stopped.
     */
    private val isStarted = AtomicBoolean(false)
    private val disposables = CompositeDisposable()
    /**
     * Created lazily by cacheOrCreate on the first append or flush, so abortStop has nothing to
     * clear before then.
     */
    private var cache: TytoTelemetryCache? = null
    private val scheduler = getScheduler(Schedulers.single())
    /**
     * Plain map: bootstrap values are written in start, then SetProperty actions update it on the
     * pipeline. AppendBatch copies it with toMap, so each batch keeps the properties set before it
     * in the queue.
     */
    private val properties = mutableMapOf<String, String>()

    /**
     * Volatile because setExportEnabled may run on any thread while prepareFlushBatches reads it
     * on the pipeline scheduler.
     */
    @Volatile
    private var exportEnabled: Boolean = true

    override fun start() {
        start(emptyMap())
    }

    /**
     * Bootstrap properties are applied before the pipeline subscribes, so the very first batch
     * already carries them.
     */
    fun start(bootstrapProperties: Map<String, String?>) {
        if (!isStarted.compareAndSet(false, true)) return
        bootstrapProperties.forEach { (key, value) ->
            applyPropertyUpdate(key, value)
        }
        // Keeps at most 256 pending actions; when a 257th arrives, the oldest unprocessed one is
        // dropped and logged, even if it is a flush or property update. Each action's error is
        // logged and swallowed by onErrorComplete, so one failed append or export does not end the
        // stream.
        disposables.add(
            actions
                .toFlowable(BackpressureStrategy.BUFFER)
                .onBackpressureBuffer(
                    ACTION_BUFFER_SIZE.toLong(),
                    {
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry action buffer overflow, dropping oldest action")
                    },
                    BackpressureOverflowStrategy.DROP_OLDEST,
                )
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapCompletable { action ->
                    when (action) {
                        is TelemetryAction.AppendBatch -> Completable.fromAction {
                            // reportedAtMs is the time the action is processed, not the time
                            // report was called.
                            cacheOrCreate().appendBatch(
                                TytoTelemetryCacheBatch(
                                    reportedAtMs = System.currentTimeMillis(),
                                    properties = properties.toMap(),
                                    metrics = action.metrics.map { metric -> metric.toCacheEntry() },
                                ),
                            )
                        }

                        is TelemetryAction.SetProperty -> Completable.fromAction {
                            applyPropertyUpdate(action.key, action.value)
                        }

                        is TelemetryAction.Flush -> flush(force = action.force)
                    }
                        .doOnError { error ->
                            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry action failed ${error.message}")
                        }
                        .onErrorComplete()
                }
                .subscribe(
                    {},
                    { error ->
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry action failed ${error.message}")
                    },
                ),
        )

        // A zero or negative interval disables the timer, leaving only explicit flush() and stop
        // to export. Timer ticks queue non-forced flushes, which skip work while export is
        // disabled.
        if (config.exportIntervalMillis > 0) {
            disposables.add(
                Observable.interval(
                    config.exportIntervalMillis.toLong(),
                    TimeUnit.MILLISECONDS,
                    scheduler,
                ).subscribe { enqueue(TelemetryAction.Flush(force = false)) },
            )
        }
    }

    override fun stop() {
        if (!isStarted.compareAndSet(true, false)) return
        // clear (not dispose) stops the pipeline and timer but keeps the composite reusable for a
        // later start; actions still queued are discarded.
        disposables.clear()
        try {
            // The forced flush ignores exportEnabled, and the whole sequence blocks the caller for
            // at most five seconds.
            flush(force = true)
                .andThen(
                    Completable.fromAction {
                        exporter.shutdown(waitForCompletion = true)
                    },
                )
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .timeout(STOP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .blockingAwait()
        } catch (error: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry stop failed ${error.message}")
            // Any error, including the timeout, drops all cached batches and shuts the exporter
            // down without waiting.
            abortStop()
        }
    }

    override fun setExportEnabled(enabled: Boolean) {
        exportEnabled = enabled
    }

    /**
     * Always forced, so it exports even after setExportEnabled(false).
     */
    override fun flush() {
        enqueue(TelemetryAction.Flush(force = true))
    }

    override fun report(metric: TytoTelemetryMetric<*>) {
        reportBatch(listOf(metric))
    }

    override fun reportBatch(metrics: List<TytoTelemetryMetric<*>>) {
        if (!isStarted.get()) return
        val filteredMetrics = metricsFilter?.filter(metrics) ?: metrics
        // The filter may remove every metric, in which case nothing is queued.
        if (filteredMetrics.isEmpty()) return
        enqueue(TelemetryAction.AppendBatch(filteredMetrics))
    }

    override fun setProperty(key: String, value: String?) {
        // Blank keys are ignored; a null value is queued and later removes the key.
        if (key.isBlank() || !isStarted.get()) return
        enqueue(TelemetryAction.SetProperty(key, value))
    }

    override fun isEnabled(): Boolean = true

    private fun applyPropertyUpdate(key: String, value: String?) {
        // Null or blank values remove the key, so a property can never hold an empty string.
        if (value.isNullOrBlank()) {
            properties.remove(key)
        } else {
            properties[key] = value
        }
    }

    /**
     * Each step runs in its own runCatching so a failing cache clear does not skip the exporter
     * shutdown.
     */
    private fun abortStop() {
        runCatching { cache?.clear() }.onFailure { error ->
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry cache clear failed ${error.message}")
        }
        runCatching { exporter.shutdown(waitForCompletion = false) }.onFailure { error ->
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoOpenTelemetry export shutdown failed ${error.message}")
        }
    }

    private fun enqueue(action: TelemetryAction) {
        if (!isStarted.get()) return
        actions.onNext(action)
    }

    /**
     * defer reads the cache when the flush actually runs rather than when the Completable is
     * built. On failure the cache is kept, so the next flush resends these batches plus newer
     * ones. Because the pipeline waits for this Completable, no append can land between the read
     * and the clear.
     */
    private fun flush(force: Boolean): Completable = Completable.defer {
        val batches = prepareFlushBatches(force) ?: return@defer Completable.complete()

        Single.fromCallable { exporter.export(batches) }
            .subscribeOnIo()
            .observeOn(scheduler)
            .flatMapCompletable { success ->
                if (success) {
                    Completable.fromAction { cache?.clear() }
                } else {
                    // For example, two batches holding 3 and 5 metrics log 8.
                    val cachedCount = batches.sumOf { batch -> batch.metrics.size }
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "TytoOpenTelemetry flush failed, keeping $cachedCount cached metrics",
                    )
                    Completable.complete()
                }
            }
    }

    @Throws(FileNotFoundException::class)
    private fun prepareFlushBatches(force: Boolean): List<TytoTelemetryCacheBatch>? {
        // Returning null means there is nothing to export. A non-forced flush with export disabled
        // stops before touching the cache; the check is repeated after the read because
        // exportEnabled may change in between.
        if (!force && !exportEnabled) return null
        val batches = cacheOrCreate().readAllBatches()
        if (batches.isEmpty() || (!exportEnabled && !force)) return null
        return batches
    }

    /**
     * The first cache created is reused for the object's lifetime; stop does not reset it, so a
     * restart keeps appending to it.
     */
    private fun cacheOrCreate(): TytoTelemetryCache = cache
        ?: cacheFactory(config.cacheConfig).also { createdCache ->
            cache = createdCache
        }

    /**
     * Long gauges and counters both fill longValue and differ only in dataType; double gauges fill
     * doubleValue.
     */
    private fun TytoTelemetryMetric<*>.toCacheEntry(): TytoTelemetryCacheEntry = when (this) {
        is TytoTelemetryMetric.Gauge.Long -> TytoTelemetryCacheEntry(
            metricName = name,
            dataType = dataType,
            longValue = value)

        is TytoTelemetryMetric.Gauge.Double -> TytoTelemetryCacheEntry(
            metricName = name,
            dataType = dataType,
            doubleValue = value)

        is TytoTelemetryMetric.Counter.Long -> TytoTelemetryCacheEntry(
            metricName = name,
            dataType = dataType,
            longValue = value)
    }

    companion object {
        /**
         * Caps pending actions in the backpressure buffer.
         */
        private const val ACTION_BUFFER_SIZE = 256
        /**
         * Caps how long stop blocks for the final flush and shutdown.
         */
        private const val STOP_TIMEOUT_SECONDS = 5L
    }
}
