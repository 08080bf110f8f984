/*
 * Response pairing a patient id with expected metrics; both default to null.
 */
package com.torbevik.data.api.patient.model

data class ExpectedMetricsResponse(
    val patientId: Int? = null,
    val metricExpected: List<MetricExpected>? = null,
)
