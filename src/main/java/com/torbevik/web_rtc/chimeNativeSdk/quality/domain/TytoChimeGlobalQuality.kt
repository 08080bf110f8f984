/*
 * Holds one meeting-wide quality snapshot: per-participant qualities plus issue flags. It finds
 * the local participant's entry by matching localAttendeeId.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

/**
 * Domain model for the global meeting connectivity snapshot.
 */
internal data class TytoChimeGlobalQuality(
    val participantQualities: List<TytoChimeParticipantQuality> = emptyList(),
    val localAttendeeId: String? = null,
    val attendeeIdsRelevantForGlobalIssue: List<String> = emptyList(),
    val isIssueDetected: Boolean = false,
    val isAudioIssueDetected: Boolean = false,
    val isVideoIssueDetected: Boolean = false,
) {
    /**
     * Null when localAttendeeId is null or matches no entry. If ids are duplicated, the first
     * match in list order wins.
     */
    val localParticipantQuality: TytoChimeParticipantQuality?
        get() = participantQualities.firstOrNull { it.attendeeId == localAttendeeId }

    val localParticipantVideoQuality: TytoChimeVideoQuality?
        get() = localParticipantQuality?.videoQuality
}
