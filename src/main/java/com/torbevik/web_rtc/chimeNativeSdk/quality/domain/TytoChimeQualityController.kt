/*
 * Defines the call-quality contract: start and stop bracket a session, the participant list, Chime
 * signal-strength updates and observable metrics are fed in, and an overall quality stream plus a
 * debounced issue flag are read out.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import io.reactivex.Observable

private const val EVENT_TYPE_POOR_NETWORK = "POOR_NETWORK_DURING_VISIT"

internal interface TytoChimeQualityController {
    val globalQuality: Observable<TytoChimeGlobalQuality>
    val isIssueDetectedDebounced: Observable<Boolean>

    fun start()
    fun stop()
    fun updateParticipants(participants: List<TytoChimeParticipantQuality.Participant>, myAttendeeId: String?)
    fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>)
    fun onMetricsReceived(metrics: Map<ObservableMetric, Any>)
}
