/*
 * Rejects metrics whose name starts with any configured prefix; with no usable prefix, every
 * metric passes.
 */
package com.torbevik.feature.telemetry

class TytoTelemetryDefaultMetricsFilter(
    prefixes: Collection<String>? = null,
) : TytoTelemetryMetricsFilter {
    /**
     * Prefixes are trimmed and blanks dropped, so a null or all-blank collection disables
     * exclusion.
     */
    private val prefixes: Array<String> = (prefixes ?: emptyList())
        .asSequence()
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .toList()
        .toTypedArray()

    override fun isAllowed(metric: TytoTelemetryMetric<*>): Boolean {
        val isExcluded = isExcluded(metricName = metric.name)
        return !isExcluded
    }

    override fun filter(metrics: List<TytoTelemetryMetric<*>>): List<TytoTelemetryMetric<*>> {
        // Returns the same list instance unchanged instead of a filtered copy.
        if (prefixes.isEmpty()) return metrics
        return metrics.filter { isAllowed(metric = it) }
    }

    /**
     * Plain prefix match: "net" excludes both "net.rx" and "network".
     */
    private fun isExcluded(metricName: String): Boolean = prefixes.any(metricName::startsWith)
}
