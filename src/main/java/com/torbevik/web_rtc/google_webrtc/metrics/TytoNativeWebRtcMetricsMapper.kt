/*
 * Turns a WebRTC stats report into a list of telemetry metrics for the received video stream and
 * the transport under it. It follows links from the transport stat to the selected candidate pair
 * and that pair's local and remote candidates. It picks the inbound video RTP stream with the most
 * bytes and then finds the remote-outbound stat that points back at it. Cumulative counters are
 * reported as read, while rates, loss percentages and averages come from comparing each stat with
 * the entry of the same id in the previous report. The caller therefore has to keep each report
 * and pass it back on the next call.
 */
package com.torbevik.web_rtc.google_webrtc.metrics

import com.torbevik.feature.telemetry.TytoTelemetryMetric
import com.torbevik.feature.telemetry.TytoTelemetryMetricsBatchBuilder
import com.torbevik.feature.telemetry.tytoTelemetryMetricsBatch
import org.webrtc.RTCStats
import org.webrtc.RTCStatsReport

/**
 * Compared against the kind member of both inbound-rtp and remote-outbound-rtp stats, so only
 * video streams are picked.
 */
private const val VIDEO_KIND = "video"
/**
 * Used by deltaAverage to turn seconds per sample into milliseconds, so 0.004 s per frame is
 * reported as 4.0.
 */
private const val SECONDS_TO_MS_MULTIPLIER = 1_000.0
/**
 * RTCStats timestamps are in microseconds, so deltaRate multiplies by this value to turn a
 * per-microsecond change into a per-second rate.
 */
private const val MICROSECONDS_PER_SECOND = 1_000_000.0
/**
 * Turns a byte delta into bits, so the bitrate metrics are in bits per second.
 */
private const val BYTES_TO_BITS_MULTIPLIER = 8.0
private const val PERCENT_MULTIPLIER = 100.0

/**
 * Values of RTCStats.type that are used to recognise each kind of stat.
 */
private const val TRANSPORT = "transport"
private const val CANDIDATE_PAIR = "candidate-pair"
private const val LOCAL_CANDIDATE = "local-candidate"
private const val REMOTE_CANDIDATE = "remote-candidate"
private const val INBOUND_RTP = "inbound-rtp"
private const val REMOTE_OUTBOUND_RTP = "remote-outbound-rtp"

/**
 * Keys looked up in RTCStats.members, and values may arrive as numbers or as strings.
 */
private const val SELECTED_CANDIDATE_PAIR_ID = "selectedCandidatePairId"
private const val LOCAL_CANDIDATE_ID = "localCandidateId"
private const val REMOTE_CANDIDATE_ID = "remoteCandidateId"
private const val KIND = "kind"
private const val LOCAL_ID = "localId"
private const val CANDIDATE_TYPE = "candidateType"
private const val ICE_STATE = "iceState"
private const val DTLS_STATE = "dtlsState"
private const val CURRENT_ROUND_TRIP_TIME = "currentRoundTripTime"
private const val AVAILABLE_OUTGOING_BITRATE = "availableOutgoingBitrate"
private const val BYTES_RECEIVED = "bytesReceived"
private const val BYTES_SENT = "bytesSent"
private const val PACKETS_LOST = "packetsLost"
private const val PACKETS_RECEIVED = "packetsReceived"
private const val JITTER = "jitter"
private const val ROUND_TRIP_TIME = "roundTripTime"
private const val FRAMES_DECODED = "framesDecoded"
private const val TOTAL_DECODE_TIME = "totalDecodeTime"
private const val FRAMES_DROPPED = "framesDropped"
private const val FREEZE_COUNT = "freezeCount"
private const val TOTAL_FREEZES_DURATION = "totalFreezesDuration"
private const val NACK_COUNT = "nackCount"
private const val RETRANSMITTED_BYTES_RECEIVED = "retransmittedBytesReceived"
private const val JITTER_BUFFER_DELAY = "jitterBufferDelay"
private const val JITTER_BUFFER_EMITTED_COUNT = "jitterBufferEmittedCount"

/**
 * Metric name suffixes, each added after metricsPrefix to build the final metric name.
 */
private const val VIDEO_LOCAL_CANDIDATE = "video.local_candidate"
private const val VIDEO_REMOTE_CANDIDATE = "video.remote_candidate"
private const val VIDEO_CANDIDATE_ROUND_TRIP_TIME = "video.candidate.round_trip_time"
private const val VIDEO_CANDIDATE_AVAILABLE_OUTGOING_BITRATE = "video.candidate.available_outgoing_bitrate"
private const val VIDEO_CANDIDATE_BYTES_RECEIVED = "video.candidate.bytes_received"
private const val VIDEO_CANDIDATE_BYTES_RECEIVED_BITRATE = "video.candidate.bytes_received_bitrate"
private const val VIDEO_BYTES_RECEIVED = "video.bytes_received"
private const val VIDEO_BYTES_RECEIVED_BITRATE = "video.bytes_received_bitrate"
private const val VIDEO_PACKETS_LOST = "video.packets_lost"
private const val VIDEO_PACKETS_LOST_PERCENT = "video.packets_lost_percent"
private const val VIDEO_JITTER = "video.jitter"
private const val VIDEO_FRAMES_DECODED_PER_SEC = "video.frames_decoded_per_sec"
private const val VIDEO_DECODE_TIME = "video.decode_time"
private const val VIDEO_FRAMES_DROPPED = "video.frames_dropped"
private const val VIDEO_FREEZE_COUNT = "video.freeze_count"
private const val VIDEO_TOTAL_FREEZES_DURATION = "video.total_freezes_duration"
private const val VIDEO_NACK = "video.nack"
private const val VIDEO_RETRANSMITTED_BYTES_RECEIVED = "video.retransmitted_bytes_received"
private const val VIDEO_JITTER_BUFFER_DELAY = "video.jitter_buffer_delay"
private const val TRANSPORT_ICE_STATE = "transport.ice_state"
private const val TRANSPORT_DTLS_STATE = "transport.dtls_state"
private const val VIDEO_REMOTE_OUTBOUND_BYTES_SENT = "video.remote_outbound.bytes_sent"
private const val VIDEO_REMOTE_OUTBOUND_ROUND_TRIP_TIME = "video.remote_outbound.round_trip_time"

/**
 * If previousStatsReport is null, for example on the first sample, every delta-based metric is
 * left out and only the values read directly are emitted.
 */
fun createTytoWebRtcMetricsReport(
    metricsPrefix: String,
    statsReport: RTCStatsReport,
    previousStatsReport: RTCStatsReport?,
): List<TytoTelemetryMetric<*>> {
    val stats = statsReport.statsMap.values
    val previousStatsById = previousStatsReport?.statsMap ?: emptyMap()
    // Only the first transport stat is used, and any later ones are ignored.
    val transportStats = stats.firstOrNull { it.type == TRANSPORT }
    // Each hop looks up an id in the current report and checks the type of what it finds, so a
    // missing id, a dangling id or a stat of the wrong type gives null, and every metric that
    // depends on it is skipped.
    val candidatePairStats = transportStats
        ?.members
        ?.getString(SELECTED_CANDIDATE_PAIR_ID)
        ?.let(statsReport.statsMap::get)
        ?.takeIf { it.type == CANDIDATE_PAIR }
    val localCandidateStats = candidatePairStats
        ?.members
        ?.getString(LOCAL_CANDIDATE_ID)
        ?.let(statsReport.statsMap::get)
        ?.takeIf { it.type == LOCAL_CANDIDATE }
    val remoteCandidateStats = candidatePairStats
        ?.members
        ?.getString(REMOTE_CANDIDATE_ID)
        ?.let(statsReport.statsMap::get)
        ?.takeIf { it.type == REMOTE_CANDIDATE }
    // The inbound video stream that received the most bytes
    val inboundVideoStats = stats
        .filter { it.type == INBOUND_RTP && it.members.getString(KIND) == VIDEO_KIND }
        .maxByOrNull { it.members.getLong(BYTES_RECEIVED) ?: 0L }
    // Previous entries are matched by stat id, so a stream that shows up under a new id has no
    // previous entry and gives no deltas for that sample.
    val previousInboundVideoStats = inboundVideoStats?.id?.let(previousStatsById::get)
    val previousCandidatePairStats = candidatePairStats?.id?.let(previousStatsById::get)
    // The remote sender's report is linked through its localId, which must equal the id of the
    // chosen inbound stream.
    val remoteOutboundVideoStats = inboundVideoStats
        ?.id
        ?.let { inboundId ->
            stats.firstOrNull {
                it.type == REMOTE_OUTBOUND_RTP &&
                    it.members.getString(KIND) == VIDEO_KIND &&
                    it.members.getString(LOCAL_ID) == inboundId
            }
        }

    // Every add helper drops null values, so the batch holds only metrics that could be read or
    // derived.
    return tytoTelemetryMetricsBatch {
        // Candidate types not listed in candidateTypeToEnum become -1 and are still emitted.
        addEnumGauge(
            "$metricsPrefix$VIDEO_LOCAL_CANDIDATE",
            localCandidateStats?.members?.getString(CANDIDATE_TYPE)?.candidateTypeToEnum(),
        )
        addEnumGauge(
            "$metricsPrefix$VIDEO_REMOTE_CANDIDATE",
            remoteCandidateStats?.members?.getString(CANDIDATE_TYPE)?.candidateTypeToEnum(),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_CANDIDATE_ROUND_TRIP_TIME",
            candidatePairStats?.members?.getDouble(CURRENT_ROUND_TRIP_TIME),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_CANDIDATE_AVAILABLE_OUTGOING_BITRATE",
            candidatePairStats?.members?.getDouble(AVAILABLE_OUTGOING_BITRATE),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_CANDIDATE_BYTES_RECEIVED",
            candidatePairStats?.members?.getLong(BYTES_RECEIVED),
        )
        // The byte delta on the selected pair becomes a bitrate that covers all traffic on that
        // pair, while the metric below covers only the chosen video stream.
        addDoubleGauge(
            "$metricsPrefix$VIDEO_CANDIDATE_BYTES_RECEIVED_BITRATE",
            deltaRate(
                currentStats = candidatePairStats,
                previousStats = previousCandidatePairStats,
                valueName = BYTES_RECEIVED,
                multiplier = BYTES_TO_BITS_MULTIPLIER,
            ),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_BYTES_RECEIVED",
            inboundVideoStats?.members?.getLong(BYTES_RECEIVED),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_BYTES_RECEIVED_BITRATE",
            deltaRate(
                currentStats = inboundVideoStats,
                previousStats = previousInboundVideoStats,
                valueName = BYTES_RECEIVED,
                multiplier = BYTES_TO_BITS_MULTIPLIER,
            ),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_PACKETS_LOST",
            inboundVideoStats?.members?.getLong(PACKETS_LOST),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_PACKETS_LOST_PERCENT",
            deltaPacketsLostPercent(
                currentStats = inboundVideoStats,
                previousStats = previousInboundVideoStats,
            ),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_JITTER",
            inboundVideoStats?.members?.getDouble(JITTER),
        )
        // A multiplier of 1.0 gives plain frames per second, with no unit change.
        addDoubleGauge(
            "$metricsPrefix$VIDEO_FRAMES_DECODED_PER_SEC",
            deltaRate(
                currentStats = inboundVideoStats,
                previousStats = previousInboundVideoStats,
                valueName = FRAMES_DECODED,
                multiplier = 1.0,
            ),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_DECODE_TIME",
            deltaAverage(
                currentStats = inboundVideoStats,
                previousStats = previousInboundVideoStats,
                valueName = TOTAL_DECODE_TIME,
                sampleCountName = FRAMES_DECODED,
                multiplier = SECONDS_TO_MS_MULTIPLIER,
            ),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_FRAMES_DROPPED",
            inboundVideoStats?.members?.getLong(FRAMES_DROPPED),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_FREEZE_COUNT",
            inboundVideoStats?.members?.getLong(FREEZE_COUNT),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_TOTAL_FREEZES_DURATION",
            inboundVideoStats?.members?.getDouble(TOTAL_FREEZES_DURATION),
        )
        // nackCount is sent as a counter rather than a gauge, and only when the member exists.
        addCounterIfPresent(
            "$metricsPrefix$VIDEO_NACK",
            inboundVideoStats?.members?.getLong(NACK_COUNT),
        )
        addEnumGauge(
            "$metricsPrefix$TRANSPORT_ICE_STATE",
            transportStats?.members?.getString(ICE_STATE)?.iceStateToEnum(),
        )
        addEnumGauge(
            "$metricsPrefix$TRANSPORT_DTLS_STATE",
            transportStats?.members?.getString(DTLS_STATE)?.dtlsStateToEnum(),
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_REMOTE_OUTBOUND_BYTES_SENT",
            remoteOutboundVideoStats?.members?.getLong(BYTES_SENT),
        )
        // A round trip time of zero or less is dropped rather than reported.
        addDoubleGauge(
            "$metricsPrefix$VIDEO_REMOTE_OUTBOUND_ROUND_TRIP_TIME",
            remoteOutboundVideoStats
                ?.members
                ?.getDouble(ROUND_TRIP_TIME)
                ?.takeIf { it > 0.0 },
        )
        addLongGauge(
            "$metricsPrefix$VIDEO_RETRANSMITTED_BYTES_RECEIVED",
            inboundVideoStats?.members?.getLong(RETRANSMITTED_BYTES_RECEIVED),
        )
        addDoubleGauge(
            "$metricsPrefix$VIDEO_JITTER_BUFFER_DELAY",
            deltaAverage(
                currentStats = inboundVideoStats,
                previousStats = previousInboundVideoStats,
                valueName = JITTER_BUFFER_DELAY,
                sampleCountName = JITTER_BUFFER_EMITTED_COUNT,
                multiplier = SECONDS_TO_MS_MULTIPLIER,
            ),
        )
    }
}

/**
 * These four helpers only differ in the value type and in gauge versus counter, and each one skips
 * a null value.
 */
private fun TytoTelemetryMetricsBatchBuilder.addDoubleGauge(name: String, value: Double?) {
    value?.let { addGauge(name, it) }
}

private fun TytoTelemetryMetricsBatchBuilder.addLongGauge(name: String, value: Long?) {
    value?.let { addGauge(name, it) }
}

private fun TytoTelemetryMetricsBatchBuilder.addEnumGauge(name: String, value: Long?) {
    value?.let { addGauge(name, it) }
}

private fun TytoTelemetryMetricsBatchBuilder.addCounterIfPresent(name: String, value: Long?) {
    value?.let { addCounter(name, it) }
}

/**
 * A plain cast with no conversion, so a value that is not a string reads as null.
 */
private fun Map<String, Any>.getString(name: String): String? = this[name] as? String

/**
 * Accepts numbers and numeric strings, so the string "12.5" gives 12.5, and any other type or an
 * unparsable string gives null.
 */
private fun Map<String, Any>.getDouble(name: String): Double? = when (val value = this[name]) {
    is Number -> value.toDouble()
    is String -> value.toDoubleOrNull()
    else -> null
}

/**
 * Number.toLong truncates, so 3.9 becomes 3, but the string "3.9" fails toLongOrNull and gives
 * null.
 */
private fun Map<String, Any>.getLong(name: String): Long? = when (val value = this[name]) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

/**
 * Rate of change per second, scaled by multiplier. For example, bytesReceived going from 1,000,000
 * to 1,250,000 over 2,000,000 µs with a multiplier of 8 gives 8 × 1e6 × 250,000 / 2e6 = 1,000,000
 * bits/s.
 */
private fun deltaRate(
    currentStats: RTCStats?,
    previousStats: RTCStats?,
    valueName: String,
    multiplier: Double,
): Double? {
    val currentValue = currentStats?.members?.getDouble(valueName) ?: return null
    val previousValue = previousStats?.members?.getDouble(valueName) ?: return null

    val elapsedMicros = currentStats.timestampUs - previousStats.timestampUs
    // Equal or out-of-order timestamps would divide by zero or flip the sign, so they give no
    // value.
    if (elapsedMicros <= 0.0) return null

    val valueDelta = currentValue - previousValue
    // A counter that went backwards between samples gives no rate instead of a negative one.
    if (valueDelta < 0.0) return null

    return multiplier * MICROSECONDS_PER_SECOND * valueDelta / elapsedMicros
}

/**
 * Share of packets lost in the interval between the two samples, measured against lost plus
 * received. For example, lost 10→20 and received 1000→1990 give 100 × 10 / 1000 = 1.0.
 */
private fun deltaPacketsLostPercent(
    currentStats: RTCStats?,
    previousStats: RTCStats?,
): Double? {
    val packetsLostDelta = (currentStats?.members?.getLong(PACKETS_LOST) ?: return null) -
        (previousStats?.members?.getLong(PACKETS_LOST) ?: return null)
    val packetsReceivedDelta = (currentStats.members.getLong(PACKETS_RECEIVED) ?: return null) -
        (previousStats.members.getLong(PACKETS_RECEIVED) ?: return null)
    // A negative delta in either counter means the interval cannot be measured, so nothing is
    // reported.
    if (packetsLostDelta < 0L || packetsReceivedDelta < 0L) return null

    val totalPacketsDelta = packetsLostDelta + packetsReceivedDelta
    // Zero packets in the interval would divide by zero, so it gives null.
    if (totalPacketsDelta <= 0L) return null

    return PERCENT_MULTIPLIER * packetsLostDelta / totalPacketsDelta
}

/**
 * Average per sample over the interval, scaled by multiplier. For example, totalDecodeTime
 * 10.00→10.12 s with framesDecoded 300→330 and a multiplier of 1000 gives 1000 × 0.12 / 30 = 4.0
 * ms per frame.
 */
private fun deltaAverage(
    currentStats: RTCStats?,
    previousStats: RTCStats?,
    valueName: String,
    sampleCountName: String,
    multiplier: Double,
): Double? {
    val valueDelta = (currentStats?.members?.getDouble(valueName) ?: return null) -
        (previousStats?.members?.getDouble(valueName) ?: return null)
    val sampleCountDelta = (currentStats.members.getDouble(sampleCountName) ?: return null) -
        (previousStats.members.getDouble(sampleCountName) ?: return null)
    // No new samples, or a total that went backwards, gives null instead of dividing by zero or
    // reporting a negative value.
    if (sampleCountDelta <= 0.0 || valueDelta < 0.0) return null

    return multiplier * valueDelta / sampleCountDelta
}

/**
 * Any string not listed maps to -1, which is still emitted as a gauge value rather than dropped.
 */
private fun String.candidateTypeToEnum(): Long = when (this) {
    "host" -> 0L
    "srflx" -> 1L
    "relay" -> 2L
    "prflx" -> 3L
    else -> -1L
}

/**
 * ICE states map to the codes 0–6, and anything else maps to -1.
 */
private fun String.iceStateToEnum(): Long = when (this) {
    "new" -> 0L
    "checking" -> 1L
    "connected" -> 2L
    "completed" -> 3L
    "failed" -> 4L
    "disconnected" -> 5L
    "closed" -> 6L
    else -> -1L
}

/**
 * DTLS states map to the codes 0–4, and anything else maps to -1.
 */
private fun String.dtlsStateToEnum(): Long = when (this) {
    "new" -> 0L
    "connecting" -> 1L
    "connected" -> 2L
    "closed" -> 3L
    "failed" -> 4L
    else -> -1L
}
