/*
 * One measurement with Int major part, Double minor part, metric flag.
 */
package com.torbevik.domain.models

data class UserVital(
    val isMetric: Boolean,
    val major: Int,
    val minor: Double
)
