package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric

/**
 * Public seam for per-participant signal strength, audio, and video metric evaluation.
 */
internal interface TytoChimeParticipantQualityAnalyzer {

    fun updateSignalStrength(signalStrength: SignalStrength)

    /**
     * Metric values are typed Any, so each reading has to be parsed before it can be compared.
     */
    fun updateVideoMetrics(metrics: Map<ObservableMetric, Any>)

    /**
     * evaluateReceiveMetrics defaults to false, so callers must pass true to include receive
     * metrics.
     */
    fun getCurrentQuality(evaluateReceiveMetrics: Boolean = false): TytoChimeParticipantQuality

    /** Updates the analyzed video-enabled flag. */
    fun setVideoEnabled(enabled: Boolean)

    /** Updates local video-disable state when the SDK pauses/resumes video. */
    fun setVideoPausedForPoorConnection(paused: Boolean)

    /** Returns this participant's last-seen video-enabled flag. */
    fun hasVideoEnabled(): Boolean

    /** Returns the roster role this analyzer was constructed with. */
    val role: String

    /** Returns this analyzer's attendee id. */
    val attendeeId: String
}
