/*
 * Turns cached telemetry batches into OpenTelemetry metric data and passes it to a wrapped
 * MetricExporter, then blocks up to the configured timeout for the result. export returns early on
 * empty input and builds the metrics through buildMetricData. It then joins the result code and
 * logs any failure. buildMetricData drops batches older than the metric TTL and groups gauge
 * entries as double points and counter entries as long points, keyed by metric name. It emits one
 * gauge or cumulative monotonic sum per name. shutdown forwards to the wrapped exporter and can
 * wait using the same timeout.
 */
package com.torbevik.feature.telemetry.open_telemetry

import com.torbevik.feature.telemetry.TytoTelemetryCacheBatch
import com.torbevik.feature.telemetry.TytoTelemetryDataType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.opentelemetry.api.common.AttributeKey
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.common.InstrumentationScopeInfo
import io.opentelemetry.sdk.metrics.data.AggregationTemporality
import io.opentelemetry.sdk.metrics.data.DoublePointData
import io.opentelemetry.sdk.metrics.data.LongPointData
import io.opentelemetry.sdk.metrics.data.MetricData
import io.opentelemetry.sdk.metrics.export.MetricExporter
import io.opentelemetry.sdk.metrics.internal.data.ImmutableDoublePointData
import io.opentelemetry.sdk.metrics.internal.data.ImmutableGaugeData
import io.opentelemetry.sdk.metrics.internal.data.ImmutableLongPointData
import io.opentelemetry.sdk.metrics.internal.data.ImmutableMetricData
import io.opentelemetry.sdk.metrics.internal.data.ImmutableSumData
import io.opentelemetry.sdk.resources.Resource

import java.util.concurrent.TimeUnit

internal class TytoDefaultOpenTelemetryExporter(
    private val config: TytoOpenTelemetryExporterConfig,
    private val metricExporter: MetricExporter
) : TytoOpenTelemetryExporter {
    /**
     * Created once from the configured scope name and shared by every metric this instance builds.
     */
    private val instrumentationScopeInfo: InstrumentationScopeInfo =
        InstrumentationScopeInfo.create(config.instrumentationScope)

    override fun export(batches: List<TytoTelemetryCacheBatch>): Boolean {
        // An empty list counts as success, and the wrapped exporter is never called.
        if (batches.isEmpty()) {
            return true
        }

        val metricData = buildMetricData(batches)
        // If every batch is stale or no entry has a usable value, this also reports success
        // without calling the exporter.
        if (metricData.isEmpty()) {
            return true
        }

        val exportResult: CompletableResultCode = metricExporter.export(metricData)
        // join returns once the export completes or the timeout passes, whichever comes first.
        exportResult.join(config.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)

        // Counts every entry across all batches, including those skipped as stale or valueless; it
        // is used only in the log message.
        val metricsCount = batches.sumOf { it.metrics.size }
        // isSuccess is false both for a failed export and for one that has not finished when the
        // timeout ends.
        val success = exportResult.isSuccess
        if (!success) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoDefaultOpenTelemetryExporter export failed for $metricsCount metrics in ${batches.size} batches"
            )
        }

        return success
    }

    override fun shutdown(waitForCompletion: Boolean) {
        // Shutdown always starts; waitForCompletion only decides whether this call blocks for it.
        val shutdownResult: CompletableResultCode = metricExporter.shutdown()
        if (waitForCompletion) {
            shutdownResult.join(config.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    private fun buildMetricData(batches: List<TytoTelemetryCacheBatch>): Collection<MetricData> {
        // Linked maps keep metric names in first-seen order, so the output follows input order.
        val gaugePointsByMetric = linkedMapOf<String, MutableList<DoublePointData>>()
        val countersPointsByMetric =
            linkedMapOf<String, MutableList<LongPointData>>()
        // For example, with now = 100000 and a TTL of 60000, the cutoff is 40000. A batch reported
        // at 39999 is skipped, and one at 40000 is kept.
        val minTimestamp = System.currentTimeMillis() - config.metricTtlMillis
        batches.forEach { batch ->
            // Skip batches older than the metric TTL
            if (batch.reportedAtMs < minTimestamp) {
                return@forEach
            }
            batch.metrics.forEach { entry ->
                val attributes = batch.properties.toAttributes()
                when (entry.dataType) {
                    TytoTelemetryDataType.GAUGE -> {
                        // A double value is preferred, and a long value is converted as a
                        // fallback. An entry with neither is skipped, because return@forEach
                        // leaves only the inner lambda.
                        val value = entry.doubleValue ?: entry.longValue?.toDouble() ?: return@forEach
                        gaugePointsByMetric.getOrPut(entry.metricName) { mutableListOf() }
                            .add(batch.reportedAtMs.toDoublePoint(value, attributes))
                    }
                    TytoTelemetryDataType.COUNTER -> {
                        // Counters need a long value, so a counter entry carrying only a double is
                        // dropped.
                        val value = entry.longValue ?: return@forEach
                        countersPointsByMetric.getOrPut(entry.metricName) { mutableListOf() }
                            .add(batch.reportedAtMs.toLongPoint(value, attributes))
                    }
                }
            }
        }

        // Points for the same name from different batches share one gauge; description and unit
        // are left empty.
        val gaugeMetrics = gaugePointsByMetric.map { (metricName, points) ->
            ImmutableMetricData.createDoubleGauge(
                Resource.getDefault(),
                instrumentationScopeInfo,
                metricName,
                "",
                "",
                ImmutableGaugeData.create(points)

            )
        }

        // Each sum is marked monotonic and cumulative.
        val counterMetrics = countersPointsByMetric.map { (metricName, points) ->
            ImmutableMetricData.createLongSum(
                Resource.getDefault(),
                instrumentationScopeInfo,
                metricName,
                "",
                "",
                ImmutableSumData.create(true, AggregationTemporality.CUMULATIVE, points)
            )
        }

        // All gauges come before all counters in the result.
        return gaugeMetrics + counterMetrics
    }

    private fun Long.toDoublePoint(value: Double, attributes: io.opentelemetry.api.common.Attributes): DoublePointData {
        // The start and end times are both the batch time, so 1500 ms becomes 1,500,000,000 ns for
        // each.
        val timestampNanos = TimeUnit.MILLISECONDS.toNanos(this)
        return ImmutableDoublePointData.create(timestampNanos, timestampNanos, attributes, value)
    }

    private fun Long.toLongPoint(value: Long, attributes: io.opentelemetry.api.common.Attributes): LongPointData {
        val timestampNanos = TimeUnit.MILLISECONDS.toNanos(this)
        return ImmutableLongPointData.create(timestampNanos, timestampNanos, attributes, value)
    }

    /**
     * Each property becomes a string attribute under its own key.
     */
    private fun Map<String, String>.toAttributes() = Attributes.builder().apply {
        forEach { (key, value) -> put(AttributeKey.stringKey(key), value) }
    }.build()
}
