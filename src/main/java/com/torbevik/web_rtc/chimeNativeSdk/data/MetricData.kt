/*
 * Pairs a metric name with its value, both non-null strings.
 */
package com.torbevik.web_rtc.chimeNativeSdk.data

data class MetricData(
    val metricName: String,
    val metricValue: String
)
