/*
 * Polls WebRTC stats on a fixed timer and sends the derived metrics to telemetry as one batch per
 * tick. In `start`, each interval tick requests a report through `getStats` only while telemetry
 * is enabled. Each present report is then turned into metrics together with the report kept from
 * the prior tick. `stop` disposes the subscription and clears that kept report, and `start` calls
 * `stop` first. Any error is logged and ends the stream until `start` runs again.
 */
package com.torbevik.web_rtc.google_webrtc.metrics

import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.getScheduler
import com.torbevik.core.extensions.safeDispose
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.feature.telemetry.TytoTelemetryMetric
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import org.webrtc.RTCStatsReport

class TytoDefaultNativeWebRtcMetricsController(private val metricsPrefix: String,
                                               private val tytoTelemetry: TytoTelemetry,
                                               private val getStats: () -> Single<Optional<RTCStatsReport>>): TytoNativeWebRtcMetricsController {

    /**
     * Written from the caller's thread and from computation threads, so both fields are volatile.
     */
    @Volatile private var collectMetricsDisposable: Disposable? = null
    @Volatile private var previousStatsReport: RTCStatsReport? = null

    override fun start() {
        stop()
        // The first tick fires immediately, then every 10 s. `switchMapSingle` drops a stats
        // request still pending when the next tick arrives.
        collectMetricsDisposable = Observable.interval(
                0L,
                COLLECT_INTERVAL_MS,
                TimeUnit.MILLISECONDS
        )
            .switchMapSingle {
                if (tytoTelemetry.isEnabled()) {
                    getStats()
                } else {
                    // No metrics are produced for this tick, and `previousStatsReport` keeps its
                    // old value.
                    createEmptySingle(Optional.empty<RTCStatsReport>())
                }
            }
            .subscribeOn(getScheduler(Schedulers.computation()))
            .observeOn(getScheduler(Schedulers.computation()))
            .subscribe ({ optionalReport ->
                optionalReport.ifPresent { statsReport ->
                    val metrics = createTytoMetricsReport(statsReport)
                    if(metrics.isNotEmpty()) {
                        tytoTelemetry.reportBatch(
                            metrics
                        )
                    }
                    // Saved even when no metrics resulted, so the next tick is paired with this
                    // snapshot.
                    previousStatsReport = statsReport
                }
            }, { e ->
                TytoLogger.e(
                    TytoModule.NativeWebRtc,
                    "TytoDefaultNativeWebRtcMetricsController collection failed ${e.message}"
                )
            })
    }

    override fun stop() {
        collectMetricsDisposable?.safeDispose()
        collectMetricsDisposable = null
        // Cleared so a later `start` has no report from an earlier session.
        previousStatsReport = null
    }

    /**
     * `previousStatsReport` is null on the first report after `start`.
     */
    private fun createTytoMetricsReport(currentStatsReport: RTCStatsReport): List<TytoTelemetryMetric<*>> {
        return createTytoWebRtcMetricsReport(
            metricsPrefix,
            currentStatsReport,
            previousStatsReport
        )
    }

    companion object {
        private const val COLLECT_INTERVAL_MS = 10000L
    }
}
