/*
 * Wraps one roster participant with its audio quality and optional video quality, and derives one
 * bad-quality verdict. The identity fields delegate to the nested Participant.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

/**
 * Domain model for a single participant connectivity snapshot.
 */
internal data class TytoChimeParticipantQuality(
    val participant: Participant,
    val audioQuality: TytoChimeAudioQuality = TytoChimeAudioQuality(),
    val videoQuality: TytoChimeVideoQuality? = null,
    val isVideoPausedForPoorConnection: Boolean = false,
) {
    val attendeeId: String get() = participant.attendeeId
    val role: String get() = participant.role
    val isVideoEnabled: Boolean get() = participant.isVideoEnabled

    /**
     * True if audio is bad, the video exists and is bad, or video is paused for a poor connection.
     * A null videoQuality never counts as bad.
     */
    val isQualityBad: Boolean
        get() = audioQuality.isAudioQualityBad ||
            videoQuality?.isVideoQualityBad == true ||
            isVideoPausedForPoorConnection

    data class Participant(
        val attendeeId: String,
        val role: String,
        val isVideoEnabled: Boolean = false,
        val isVideoPausedForPoorConnection: Boolean = false,
    )
}
