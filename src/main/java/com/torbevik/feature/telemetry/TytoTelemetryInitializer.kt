/*
 * Turns login state into a running or stopped metrics pipeline. perform subscribes once to the
 * bus. On each change of the stored user id, onLoggedIn checks the user feature flag and the JSON
 * endpoint setting, parses that setting with createConfig, builds an OTLP HTTP exporter with the
 * parsed headers, and passes the started instance to the shared wrapper. Every failed check goes
 * to onLoggedOut, which releases the wrapper, so the wrapper holds at most one live instance at a
 * time.
 */
package com.torbevik.feature.telemetry

import android.content.Context
import com.google.gson.Gson
import com.torbevik.TorbeVikApplication
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.buildDeviceInfo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.telemetry.data.TytoTelemetryOtlpExportEndpointData
import com.torbevik.feature.telemetry.open_telemetry.TytoDefaultOpenTelemetryExporter
import com.torbevik.feature.telemetry.open_telemetry.TytoOpenTelemetry
import com.torbevik.feature.telemetry.open_telemetry.TytoOpenTelemetryConfig
import com.torbevik.feature.telemetry.open_telemetry.TytoOpenTelemetryExporterConfig
import com.torbevik.initializer.Initializer
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.isValidTytoServerId
import io.opentelemetry.exporter.otlp.http.metrics.OtlpHttpMetricExporter

class TytoTelemetryInitializer(
    private val context: Context,
    private val tytoTelemetry: TytoTelemetryWrapper,
    private val tytoBus: TytoBus,
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore,
    private val platformInfo: PlatformInfo,
    private val gson: Gson,
) : Initializer {

    override fun perform() {

        // startWith pushes the current id so the state is applied at subscribe time without
        // waiting for an event. distinctUntilChanged runs before the validity map, so a switch
        // from one valid id to another still emits true and rebuilds the instance for the new
        // user.
        tytoBus.listen(LoggedInStateChanged::class.java)
            .map { settingsManager.getUserIdInt() }
            .startWith(settingsManager.getUserIdInt())
            .distinctUntilChanged()
            .map { userId -> userId.isValidTytoServerId() }
            .subscribe(
                { loggedIn ->
                    if (loggedIn) {
                        onLoggedIn()
                    } else {
                        onLoggedOut()
                    }
                },
                { error -> TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoTelemetryInitializer login state subscription failed ${error.message}") },
            )

    }

    private fun onLoggedIn() {

        // if userParams contain features flag enableUaMetrics = false return
        if (settingsManager.getUserParams().enableUaMetrics != true) {
            return onLoggedOut()
        }

        // if config is missing or unknown fallback Metrics to NoOp
        val endpoint = settingsManager.getUserParams().telemetryMetricsEndpoint
        if (endpoint.isNullOrBlank()) {
            return onLoggedOut()
        }

        // A null config means the JSON was unreadable, had no url, or had a bad header, and
        // telemetry is then turned off rather than started half-configured.
        val config = createConfig(endpoint) ?: return onLoggedOut()

        // clear previous if any registered
        tytoTelemetry.release()

        // The cache factory captures the application context, not the injected one, since caches
        // live as long as the telemetry instance.
        val applicationContext = context.applicationContext

        // create opentelemetry exporter
        val otlpExporterConfig = (config.otlpExporterConfig)
        val otlpMetricExporterBuilder =
            OtlpHttpMetricExporter.builder().setEndpoint(config.otlpExporterConfig.url)
        // Headers arrive from createConfig with non-blank names and values and one entry per name.
        otlpExporterConfig.headers.forEach { (key, value) -> otlpMetricExporterBuilder.addHeader(key, value) }
        val otlpMetricExporter = otlpMetricExporterBuilder.build()

        // create metrics filter
        val metricsFilter = settingsManager.getUserParams().uaMetricsFilter
            ?.let { filter -> TytoTelemetryDefaultMetricsFilter(filter.split(",")) }

        // create opentelemetry and set to wrapper
        val tytoOpenTelemetry = TytoOpenTelemetry(
            config = config,
            exporter = TytoDefaultOpenTelemetryExporter(
                config = config.otlpExporterConfig,
                metricExporter = otlpMetricExporter),
            cacheFactory = { cacheConfig -> TytoDefaultTelemetryCache(applicationContext, cacheConfig) },
            metricsFilter = metricsFilter
        ).apply {
            // Global properties are evaluated here once, so later changes to the user or server
            // settings reach telemetry only after the next rebuild.
            start(
                bootstrapProperties = globalProperties()
            )
        }

        // The wrapper drops any report made before this line.
        tytoTelemetry.set(tytoOpenTelemetry)
    }

    /**
     * organizationId is null when no user is stored, and env is null when the server address is
     * blank.
     */
    private fun globalProperties() = mapOf(
        "application" to "Android-UA",
        "env" to envString(),
        "organizationId" to dataStore.user?.organizationId?.toString(),
        "bootUuid" to TorbeVikApplication.getBootUuid(),
        "userId" to settingsManager.getUserId(),
        "version" to "8.4.0.12354",
        "uaInfo" to platformInfo.buildDeviceInfo()
    )

    private fun envString(): String? = settingsManager.getServerAddress().takeIf { it.isNotBlank() }

    private fun onLoggedOut() {
        tytoTelemetry.release()
    }

    /**
     * Any parse exception, or a missing or blank url, yields null. For example, {"url":"u"} with
     * no headers gives url u and an empty header map.
     */
    private fun createConfig(endpoint: String): TytoOpenTelemetryConfig? {
        val data = runCatching { gson.fromJson(endpoint, TytoTelemetryOtlpExportEndpointData::class.java) }
            .getOrNull() ?: return null

        val url = data.url
            ?.takeIf(String::isNotBlank)
            ?: return null

        val headers = data.headers
            ?.mapNotNull { header ->
                val name = header.name?.takeIf(String::isNotBlank)
                val value = header.value?.takeIf(String::isNotBlank)

                if (name == null || value == null) null else name to value
            }
            ?.toMap()
            .orEmpty()

        // Rejects the whole config when a header was dropped for a blank name or value. It also
        // rejects two headers with the same name, because toMap keeps one entry per name: two
        // entries named a give a map of size 1 against a list of 2, so the result is null.
        if (data.headers != null && data.headers?.size != headers.size) {
            return null
        }

        return TytoOpenTelemetryConfig(
            cacheConfig = TytoTelemetryCacheConfig(
                dirName = CACHE_DIR_NAME,
                fileRotationMillis = FILE_ROTATION_MILLIS,
                maxFileSizeBytes = MAX_FILE_SIZE_BYTES,
                maxTotalCacheSizeBytes = MAX_TOTAL_CACHE_SIZE_BYTES,
                metricTtlMillis = METRIC_TTL_MILLIS,
                fileNamePrefix = FILE_NAME_PREFIX,
                fileNameSuffix = FILE_NAME_SUFFIX),
            exportIntervalMillis = EXPORT_INTERVAL_MILLIS,
            otlpExporterConfig = TytoOpenTelemetryExporterConfig(
                url = url,
                headers = headers,
                timeoutMillis = EXPORT_TIMEOUT_MILLIS,
                metricTtlMillis = METRIC_TTL_MILLIS,
                instrumentationScope = INSTRUMENTATION_SCOPE,
            ),
        )
    }

    companion object {
        private const val CACHE_DIR_NAME = "tyto_telemetry_metrics"
        private const val INSTRUMENTATION_SCOPE = "com.torbevik.telemetry.android"
        /**
         * All durations are in milliseconds: 60,000 between exports, 300,000 per file rotation,
         * 1,200,000 for metric lifetime and 10,000 for the export timeout.
         */
        private const val EXPORT_INTERVAL_MILLIS = 1 * 60 * 1000
        private const val FILE_ROTATION_MILLIS = 5 * 60 * 1000
        private const val METRIC_TTL_MILLIS = 20 * 60 * 1000
        private const val EXPORT_TIMEOUT_MILLIS = 10 * 1000
        /**
         * Sizes are in bytes: 524,288 per file and 5,242,880 for the whole cache.
         */
        private const val MAX_FILE_SIZE_BYTES = 512 * 1024
        private const val MAX_TOTAL_CACHE_SIZE_BYTES = 5 * 1024 * 1024
        private const val FILE_NAME_PREFIX = "tyto_metrics_"
        private const val FILE_NAME_SUFFIX = ".jsonl"
    }
}
