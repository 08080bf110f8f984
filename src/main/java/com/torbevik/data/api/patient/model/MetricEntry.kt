/*
 * Holds one metric's name, value, units and error; all nullable.
 */
package com.torbevik.data.api.patient.model

data class MetricEntry(
    val name: String?,
    val value: String?,
    val units: String?,
    val error: String?
)
