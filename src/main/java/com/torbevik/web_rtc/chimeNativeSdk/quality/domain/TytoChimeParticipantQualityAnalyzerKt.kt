/*
 * Helpers that classify SDK signal strength and read loosely typed metric values by parsing their
 * toString. Each returns null when a metric is absent or unparsable.
 */
@file:JvmName("TytoChimeParticipantQualityAnalyzerKt")

package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import kotlin.math.roundToInt

internal fun SignalStrength.isAudioSignalBad(): Boolean =
    this == SignalStrength.None || this == SignalStrength.Low

internal fun Map<ObservableMetric, Any>.metricFloat(metric: ObservableMetric): Float? =
    this[metric]?.toString()?.toFloatOrNull()

internal fun Map<ObservableMetric, Any>.metricMs(metric: ObservableMetric): Int? =
    this[metric]?.toString()?.toFloatOrNull()?.roundToInt()

/**
 * Divides by 1000 and rounds, so 1499600 becomes 1499.6 and then 1500.
 */
internal fun Map<ObservableMetric, Any>.metricBitrateKbps(metric: ObservableMetric): Int? =
    this[metric]?.toString()?.toDoubleOrNull()?.let { bits -> (bits / 1000.0).roundToInt() }
