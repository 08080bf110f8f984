/*
 * Keeps the roster and rebuilds the map from attendee id to ParticipantAnalyzer whenever the
 * roster changes. Signal and metric updates write readings into those analyzers and then call
 * recalculate, which asks each analyzer for its debounced quality and folds the relevant ones into
 * one TytoChimeGlobalQuality. Every public method is synchronized on this instance, so roster,
 * signal and metric callbacks do not interleave. Readings for an attendee who is not in the roster
 * are dropped.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric

/**
 * Keeps one participant analyzer per roster entry. Signal strength arrives per attendee; the
 * Chime metrics describe this device's own send and receive, so they go to the local participant.
 * A global issue is one of a participant whose role counts for it (see isRoleRelevantForGlobalIssue).
 */
internal class TytoChimeDefaultQualityAnalyzer(
    private val params: TytoChimeQualityParams,
) : TytoChimeQualityAnalyzer {

    /**
     * Kept so reset() can rebuild the analyzers for the same roster.
     */
    private var participants: List<TytoChimeParticipantQuality.Participant> = emptyList()
    private var myAttendeeId: String? = null
    /**
     * Keyed by attendee id; holds exactly one analyzer per distinct id of the roster.
     */
    private var analyzers: Map<String, TytoChimeParticipantQualityAnalyzer> = emptyMap()

    @Synchronized
    override fun updateParticipants(participants: List<TytoChimeParticipantQuality.Participant>, myAttendeeId: String?) {
        this.participants = participants
        this.myAttendeeId = myAttendeeId
        // An attendee who stays keeps its readings; one whose role changed starts afresh.
        val previous = analyzers
        // associate keeps the last entry when two participants share an attendee id.
        analyzers = participants.associate { participant ->
            val analyzer = previous[participant.attendeeId]?.takeIf { it.role == participant.role }
                ?: ParticipantAnalyzer(participant.attendeeId, participant.role, params)
            // Flags are copied on every roster update, to reused analyzers too, so they always
            // follow the latest roster.
            analyzer.setVideoEnabled(participant.isVideoEnabled)
            analyzer.setVideoPausedForPoorConnection(participant.isVideoPausedForPoorConnection)
            participant.attendeeId to analyzer
        }
    }

    @Synchronized
    override fun updateSignalStrength(signalUpdates: Array<SignalUpdate>): TytoChimeGlobalQuality {
        // The latest strength replaces the earlier one; updates for unknown attendees are skipped
        // but the global quality is still recalculated.
        signalUpdates.forEach { update -> analyzers[update.attendeeInfo.attendeeId]?.updateSignalStrength(update.signalStrength) }
        return recalculate()
    }

    @Synchronized
    override fun updateMetrics(metrics: Map<ObservableMetric, Any>): TytoChimeGlobalQuality {
        // When the local id is null or not in the roster, the metrics are dropped. The map
        // replaces the previous one whole, so a metric missing from it reads as absent.
        myAttendeeId?.let { analyzers[it] }?.updateVideoMetrics(metrics)
        return recalculate()
    }

    @Synchronized
    override fun recalculate(): TytoChimeGlobalQuality {
        // Each call feeds the current reading into every debouncer, so recalculate is not a pure
        // read. Receive figures are judged only for the local attendee.
        val qualities = analyzers.values.map { it.getCurrentQuality(evaluateReceiveMetrics = it.attendeeId == myAttendeeId) }
        // Only participants that isRoleRelevantForGlobalIssue accepts decide the issue flags; all
        // participants still appear in participantQualities.
        val relevant = qualities.filter { isRoleRelevantForGlobalIssue(it.role) }
        val isAudioIssueDetected = relevant.any { it.audioQuality.isAudioQualityBad }
        // A null videoQuality counts as not bad, but a pause for poor connection is an issue even
        // when there are no metrics.
        val isVideoIssueDetected = relevant.any { it.videoQuality?.isVideoQualityBad == true || it.isVideoPausedForPoorConnection }
        return TytoChimeGlobalQuality(
            participantQualities = qualities,
            localAttendeeId = myAttendeeId,
            attendeeIdsRelevantForGlobalIssue = relevant.map { it.attendeeId },
            isIssueDetected = isAudioIssueDetected || isVideoIssueDetected,
            isAudioIssueDetected = isAudioIssueDetected,
            isVideoIssueDetected = isVideoIssueDetected,
        )
    }

    /**
     * Drops every reading; the roster stays.
     */
    @Synchronized
    override fun reset() {
        // Clearing first means updateParticipants finds no previous analyzer, so every participant
        // gets a new one with empty readings and fresh debouncers. The nested synchronized call
        // works because the lock is reentrant.
        analyzers = emptyMap()
        updateParticipants(participants, myAttendeeId)
    }

    /**
     * One participant's readings. A bad value counts only once it has held for
     * delayQualityBadMillis, and a good one once it has held for delayQualityStabilizedMillis.
     */
    private class ParticipantAnalyzer(
        override val attendeeId: String,
        override val role: String,
        private val params: TytoChimeQualityParams,
    ) : TytoChimeParticipantQualityAnalyzer {
        /**
         * Null until the first update, and read as good audio.
         */
        private var signalStrength: SignalStrength? = null
        /**
         * While empty, getCurrentQuality reports no video quality at all.
         */
        private var metrics: Map<ObservableMetric, Any> = emptyMap()
        private var videoEnabled = false
        private var videoPausedForPoorConnection = false
        /**
         * Separate debouncers, so audio and video turn bad or recover independently of each other.
         */
        private val audioDebouncer = TytoChimeQualityDebouncer(params.delayQualityBadMillis, params.delayQualityStabilizedMillis)
        private val videoDebouncer = TytoChimeQualityDebouncer(params.delayQualityBadMillis, params.delayQualityStabilizedMillis)

        override fun updateSignalStrength(signalStrength: SignalStrength) {
            this.signalStrength = signalStrength
        }

        override fun updateVideoMetrics(metrics: Map<ObservableMetric, Any>) {
            this.metrics = metrics
        }

        override fun setVideoEnabled(enabled: Boolean) {
            videoEnabled = enabled
        }

        override fun setVideoPausedForPoorConnection(paused: Boolean) {
            videoPausedForPoorConnection = paused
        }

        override fun hasVideoEnabled(): Boolean = videoEnabled

        override fun getCurrentQuality(evaluateReceiveMetrics: Boolean): TytoChimeParticipantQuality {
            // == true makes a missing signal strength count as good audio.
            val audioBad = audioDebouncer.update(signalStrength?.isAudioSignalBad() == true)
            return TytoChimeParticipantQuality(
                participant = TytoChimeParticipantQuality.Participant(attendeeId, role, videoEnabled, videoPausedForPoorConnection),
                audioQuality = TytoChimeAudioQuality(isAudioQualityBad = audioBad),
                videoQuality = if (metrics.isEmpty()) null else videoQuality(evaluateReceiveMetrics),
                isVideoPausedForPoorConnection = videoPausedForPoorConnection,
            )
        }

        /**
         * Send figures count only while this participant sends video. Receive figures count only
         * when asked for; a receive bitrate of 0 means nothing is received, not a slow link.
         */
        private fun videoQuality(evaluateReceiveMetrics: Boolean): TytoChimeVideoQuality {
            val lossSend = metrics.metricFloat(ObservableMetric.videoSendPacketLossPercent)
            val lossRcv = metrics.metricFloat(ObservableMetric.videoReceivePacketLossPercent)
            val rttSend = metrics.metricMs(ObservableMetric.videoSendRttMs)
            val bitrateSend = metrics.metricBitrateKbps(ObservableMetric.videoSendBitrate)
            val bitrateRcv = metrics.metricBitrateKbps(ObservableMetric.videoReceiveBitrate)

            // Send figures count only while video is enabled. With a threshold of 5 and a send
            // loss of 7.5, the send loss is bad; with video off, the same figures are ignored. A
            // null figure never counts as bad.
            val lossSendBad = videoEnabled && lossSend != null && lossSend > params.videoPacketLossPercentThreshold
            val rttBad = videoEnabled && rttSend != null && rttSend > params.videoRttHigherThanMsThreshold
            val bitrateSendBad = videoEnabled && bitrateSend != null && bitrateSend < params.videoBitrateLowerThanKbpsThreshold
            val lossRcvBad = evaluateReceiveMetrics && lossRcv != null && lossRcv > params.videoPacketLossPercentThreshold
            // A receive bitrate of 0 is skipped, so only a positive bitrate below the threshold is
            // bad.
            val bitrateRcvBad = evaluateReceiveMetrics && bitrateRcv != null && bitrateRcv > 0 &&
                bitrateRcv < params.videoBitrateLowerThanKbpsThreshold

            val sendBad = lossSendBad || rttBad || bitrateSendBad
            val receiveBad = lossRcvBad || bitrateRcvBad
            // Only the overall flag is debounced; the detailed flags and figures are the raw
            // readings of this call. Receive figures are nulled when they are not evaluated.
            return TytoChimeVideoQuality(
                isVideoQualityBad = videoDebouncer.update(sendBad || receiveBad),
                isVideoSendQualityBad = sendBad,
                isVideoReceiveQualityBad = receiveBad,
                isVideoBitrateBad = bitrateSendBad || bitrateRcvBad,
                isVideoPacketLossBad = lossSendBad || lossRcvBad,
                isVideoRttBad = rttBad,
                packetLossPercentSend = lossSend,
                packetLossPercentRcv = if (evaluateReceiveMetrics) lossRcv else null,
                rttMsSend = rttSend,
                bitrateKbpsSend = bitrateSend,
                bitrateKbpsRcv = if (evaluateReceiveMetrics) bitrateRcv else null,
            )
        }
    }
}
