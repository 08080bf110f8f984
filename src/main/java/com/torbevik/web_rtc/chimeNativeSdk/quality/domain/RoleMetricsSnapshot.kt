package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

/**
 * The figures of one role's stats section. Video figures are printed only when
 * includeVideoMetrics is true; a null figure prints as "n/a".
 */
internal data class RoleMetricsSnapshot(
    val includeVideoMetrics: Boolean,
    val packetLoss: Float?,
    val bitrateKbps: Int?,
    val rttMs: Int?,
    val audioBad: Boolean,
)
