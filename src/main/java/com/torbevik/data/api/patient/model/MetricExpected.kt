/*
 * Holds a checkup's metric entries and answers queries over them: whether any entry has a
 * non-empty error, and a named entry's value or units.
 */
package com.torbevik.data.api.patient.model

data class MetricExpected(
    val checkupType: String?,
    val metrics: List<MetricEntry>? = null,
    val userError: String?,
) {
    fun hasError(): Boolean {
        return metrics?.any { it.error.isNullOrEmpty().not() } ?: false
    }

    fun errorsList(): List<String>? {
        return metrics?.mapNotNull { it.error }?.filter { it.isNotEmpty() }?.distinct()
    }

    /**
     * If several entries share the name, only the first counts; null when metrics is null or
     * nothing matches.
     */
    fun getParamNameValue(attributeName: String): String? {
        return metrics?.filter { it.name == attributeName }?.firstOrNull()?.value
    }

    fun getParamNameUnits(attributeName: String): String? {
        return metrics?.filter { it.name == attributeName }?.firstOrNull()?.units
    }
}
