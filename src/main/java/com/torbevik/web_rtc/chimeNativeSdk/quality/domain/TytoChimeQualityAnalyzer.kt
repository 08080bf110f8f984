package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric

/**
 * Public seam for global connectivity analysis across local and remote participants.
 */
internal interface TytoChimeQualityAnalyzer {

    fun updateParticipants(participants: List<TytoChimeParticipantQuality.Participant>, myAttendeeId: String?)

    /**
     * Each update returns the resulting global snapshot, so no separate recalculate call is needed
     * afterwards.
     */
    fun updateSignalStrength(signalUpdates: Array<SignalUpdate>): TytoChimeGlobalQuality

    fun updateMetrics(metrics: Map<ObservableMetric, Any>): TytoChimeGlobalQuality

    fun recalculate(): TytoChimeGlobalQuality

    fun reset()
}
