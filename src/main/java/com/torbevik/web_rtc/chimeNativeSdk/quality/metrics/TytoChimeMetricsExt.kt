/*
 * Maps the Chime observable metrics map onto a batch of telemetry gauges. Each of fourteen known
 * audio, video and content-share metrics becomes one gauge, named by the prefix followed by a
 * fixed dotted suffix. A metric that is missing from the map or cannot be read as a number adds
 * nothing. The prefix is joined without a separator, so a prefix of "chime." yields
 * "chime.audio.send.packet_loss_percent".
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.metrics

import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import com.torbevik.feature.telemetry.TytoTelemetryMetric
import com.torbevik.feature.telemetry.TytoTelemetryMetricsBatchBuilder
import com.torbevik.feature.telemetry.tytoTelemetryMetricsBatch

/**
 * Converts this Chime [ObservableMetric] map to Tyto gauges whose names start with [prefix].
 */
fun Map<ObservableMetric, Any>.toTytoMetrics(prefix: String): List<TytoTelemetryMetric<*>> {
    // Gauges are added in the order listed, so a map holding every metric gives fourteen entries
    // and an empty map adds no gauges.
    return tytoTelemetryMetricsBatch {
        addChimeGauge(
            "${prefix}audio.send.packet_loss_percent",
            metricValue(ObservableMetric.audioSendPacketLossPercent)
        )
        addChimeGauge(
            "${prefix}audio.receive.packet_loss_percent",
            metricValue(ObservableMetric.audioReceivePacketLossPercent)
        )
        addChimeGauge(
            "${prefix}video.send.packet_loss_percent",
            metricValue(ObservableMetric.videoSendPacketLossPercent)
        )
        addChimeGauge(
            "${prefix}video.send.round_trip_time",
            metricValue(ObservableMetric.videoSendRttMs)
        )
        addChimeGauge(
            "${prefix}video.send.bitrate",
            metricValue(ObservableMetric.videoSendBitrate)
        )
        addChimeGauge(
            "${prefix}video.send.available_bandwidth",
            metricValue(ObservableMetric.videoAvailableSendBandwidth)
        )
        addChimeGauge(
            "${prefix}video.send.frames_per_second",
            metricValue(ObservableMetric.videoSendFps)
        )
        addChimeGauge(
            "${prefix}video.receive.packet_loss_percent",
            metricValue(ObservableMetric.videoReceivePacketLossPercent)
        )
        addChimeGauge(
            "${prefix}video.receive.bitrate",
            metricValue(ObservableMetric.videoReceiveBitrate)
        )
        addChimeGauge(
            "${prefix}video.receive.available_bandwidth",
            metricValue(ObservableMetric.videoAvailableReceiveBandwidth)
        )
        addChimeGauge(
            "${prefix}content_share.video.send.bitrate",
            metricValue(ObservableMetric.contentShareVideoSendBitrate)
        )
        addChimeGauge(
            "${prefix}content_share.video.send.packet_loss_percent",
            metricValue(ObservableMetric.contentShareVideoSendPacketLossPercent)
        )
        addChimeGauge(
            "${prefix}content_share.video.send.frames_per_second",
            metricValue(ObservableMetric.contentShareVideoSendFps)
        )
        addChimeGauge(
            "${prefix}content_share.video.send.round_trip_time",
            metricValue(ObservableMetric.contentShareVideoSendRttMs)
        )
    }
}

/**
 * Returns null when the metric is absent from the map, which addChimeGauge treats as nothing to
 * add.
 */
private fun Map<ObservableMetric, Any>.metricValue(metric: ObservableMetric): Any? = get(metric)

private fun TytoTelemetryMetricsBatchBuilder.addChimeGauge(name: String, value: Any?) {
    if (value == null) return
    // Numbers of any type are widened to Double, and other values go through their string form. So
    // an Int 5 becomes 5.0, the string "12.5" becomes 12.5, and "n/a" ends the call without a
    // gauge.
    val number = when (value) {
        is Number -> value.toDouble()
        else -> value.toString().toDoubleOrNull() ?: return
    }
    addGauge(name, number)
}
