/*
 * Declares the global analyzer contract and builds a one-line, human-readable description of a
 * TytoChimeGlobalQuality snapshot. buildChimeQualityDescription first narrows the participants to
 * the relevant ones, then to the affected ones. It joins pipe-separated sections: reasons, an
 * affected-sides label, patient stats, clinician stats and remote receive stats. Only PATIENT and
 * CLINICIAN roles, compared case-insensitively, get their own stats, and any other remote role is
 * counted as Guest. Local and remote participants are told apart by comparing attendeeId with
 * localAttendeeId.
 */
package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.metric.ObservableMetric
import kotlin.math.roundToInt

/**
 * Public seam for global connectivity analysis across local and remote participants.
 */
internal interface TytoChimeQualityAnalyzer {

    fun updateParticipants(participants: List<TytoChimeParticipantQuality.Participant>, myAttendeeId: String?)

    fun updateSignalStrength(signalUpdates: Array<SignalUpdate>): TytoChimeGlobalQuality

    fun updateMetrics(metrics: Map<ObservableMetric, Any>): TytoChimeGlobalQuality

    fun recalculate(): TytoChimeGlobalQuality

    fun reset()
}

/**
 * Returned for a null snapshot, and used as the reason text when no reason matches.
 */
private const val UNKNOWN_ISSUE = "Unknown issue"
/**
 * Stored in upper case, so callers must upper-case a role before checking membership, as
 * isRoleRelevantForGlobalIssue does.
 */
internal val ROLES_FOR_DETECTING_GLOBAL_ISSUE = setOf("CLINICIAN", "PATIENT")

/**
 * Sections come in a fixed order: reason, Affected, Patient, Clinician, Remote. Empty or null
 * sections are dropped, but the reason is always present. For example: "High RTT | Affected:
 * Patient | Patient: loss=3%, bitrate=n/a, rtt=420ms".
 */
internal fun buildChimeQualityDescription(globalQuality: TytoChimeGlobalQuality?): String {
    // A missing snapshot yields only "Unknown issue", with no other sections.
    if (globalQuality == null) {
        return UNKNOWN_ISSUE
    }

    // Role stats are drawn from every relevant participant. The reason and the affected label use
    // only the affected subset.
    val relevantParticipantQualities = getRelevantParticipantQualities(globalQuality)
    val affectedParticipantQualities = getAffectedParticipantQualities(globalQuality)
    val sections = mutableListOf<String>()

    sections.add(buildReason(affectedParticipantQualities))

    val affectedSides = buildAffectedSidesLabel(globalQuality, affectedParticipantQualities)
    if (affectedSides.isNotEmpty()) {
        sections.add("Affected: $affectedSides")
    }

    // Only the first participant with each role is reported, and patient stats always come before
    // clinician stats.
    findQualityByRole(relevantParticipantQualities, "PATIENT")?.let { patientQuality ->
        formatRoleStats(patientQuality, buildRoleMetricsSnapshot(patientQuality))?.let(sections::add)
    }

    findQualityByRole(relevantParticipantQualities, "CLINICIAN")?.let { clinicianQuality ->
        formatRoleStats(clinicianQuality, buildRoleMetricsSnapshot(clinicianQuality))?.let(sections::add)
    }

    // Remote stats come from the local participant's receive-side video metrics, not from the
    // remote participants' own entries.
    buildRemoteRoleStats(globalQuality)?.let(sections::add)

    return sections.joinToString(" | ")
}

/**
 * For example, "patient" and "Patient" both match, while "GUEST" does not.
 */
internal fun isRoleRelevantForGlobalIssue(role: String): Boolean {
    return ROLES_FOR_DETECTING_GLOBAL_ISSUE.contains(role.uppercase())
}

private fun getRelevantParticipantQualities(
    globalQuality: TytoChimeGlobalQuality,
): List<TytoChimeParticipantQuality> {
    val relevantIds = globalQuality.attendeeIdsRelevantForGlobalIssue
    val participantQualities = globalQuality.participantQualities
    // An empty id list means no filter, so every participant is treated as relevant.
    if (relevantIds.isEmpty()) {
        return participantQualities
    }
    // Converted to a set so that each membership check inside the filter is a hash lookup.
    val relevantIdSet = relevantIds.toSet()
    return participantQualities.filter { participantQuality ->
        relevantIdSet.contains(participantQuality.attendeeId)
    }
}

// Falls back to all relevant participants when none is flagged as bad.
private fun getAffectedParticipantQualities(
    globalQuality: TytoChimeGlobalQuality,
): List<TytoChimeParticipantQuality> {
    val relevantQualities = getRelevantParticipantQualities(globalQuality)
    val onlyBad = relevantQualities.filter { participantQuality ->
        participantQuality.isQualityBad
    }
    if (onlyBad.isEmpty()) {
        return relevantQualities
    }
    return onlyBad
}

/**
 * Matches the role case-insensitively and returns the first match in list order, or null.
 */
private fun findQualityByRole(
    qualities: List<TytoChimeParticipantQuality>,
    role: String,
): TytoChimeParticipantQuality? {
    return qualities.firstOrNull { participantQuality ->
        participantQuality.role.equals(role, ignoreCase = true)
    }
}

/**
 * Uses only send-side video metrics. Without a video quality, the snapshot carries just the audio
 * flag, so formatRoleStats can print at most "audio=bad".
 */
private fun buildRoleMetricsSnapshot(
    participantQuality: TytoChimeParticipantQuality,
): RoleMetricsSnapshot {
    val videoQuality = participantQuality.videoQuality
    if (videoQuality != null) {
        return RoleMetricsSnapshot(
            includeVideoMetrics = true,
            packetLoss = videoQuality.packetLossPercentSend,
            bitrateKbps = videoQuality.bitrateKbpsSend,
            rttMs = videoQuality.rttMsSend,
            audioBad = participantQuality.audioQuality.isAudioQualityBad,
        )
    }

    return RoleMetricsSnapshot(
        includeVideoMetrics = false,
        packetLoss = null,
        bitrateKbps = null,
        rttMs = null,
        audioBad = participantQuality.audioQuality.isAudioQualityBad,
    )
}

private fun formatRoleStats(
    participantQuality: TytoChimeParticipantQuality,
    snapshot: RoleMetricsSnapshot,
): String? {
    val parts = mutableListOf<String>()

    // Each missing video metric prints "n/a". For example, a null bitrate and an RTT of 180 give
    // "bitrate=n/a, rtt=180ms".
    if (snapshot.includeVideoMetrics) {
        parts.add("loss=${formatPercent(snapshot.packetLoss)}")
        parts.add("bitrate=${snapshot.bitrateKbps?.toString()?.plus("kbps") ?: "n/a"}")
        parts.add("rtt=${snapshot.rttMs?.toString()?.plus("ms") ?: "n/a"}")
    }

    if (snapshot.audioBad) {
        parts.add("audio=bad")
    }

    // Null when there is no video quality and the audio is fine, so that role's section is
    // omitted.
    if (parts.isEmpty()) {
        return null
    }

    // Roles other than PATIENT or CLINICIAN produce no section, even when metrics exist.
    val roleUpper = participantQuality.role.uppercase()
    if (roleUpper == "PATIENT") {
        return "Patient: ${parts.joinToString(", ")}"
    }

    if (roleUpper == "CLINICIAN") {
        return "Clinician: ${parts.joinToString(", ")}"
    }

    return null
}

/**
 * The Patient and Clinician labels depend on hasParticipantSpecificIssue. A Remote(...) label is
 * appended only when the local participant's receive-side video is bad.
 */
private fun buildAffectedSidesLabel(
    globalQuality: TytoChimeGlobalQuality,
    affectedQualities: List<TytoChimeParticipantQuality>,
): String {
    val affectedSides = mutableListOf<String>()

    if (affectedQualities.any { participantQuality ->
            participantQuality.role.equals("PATIENT", ignoreCase = true) &&
                hasParticipantSpecificIssue(
                    participantQuality,
                    globalQuality.localAttendeeId,
                )
        }
    ) {
        affectedSides.add("Patient")
    }

    if (affectedQualities.any { participantQuality ->
            participantQuality.role.equals("CLINICIAN", ignoreCase = true) &&
                hasParticipantSpecificIssue(
                    participantQuality,
                    globalQuality.localAttendeeId,
                )
        }
    ) {
        affectedSides.add("Clinician")
    }

    // Skipped when there is no local participant or it has no video quality.
    globalQuality.localParticipantVideoQuality?.let { localParticipantVideoQuality ->
        if (localParticipantVideoQuality.isVideoReceiveQualityBad) {
            buildRemoteRolesLabel(globalQuality)?.let(affectedSides::add)
        }
    }

    return affectedSides.joinToString(", ")
}

/**
 * A remote participant is judged by its overall isQualityBad. The local participant is judged on
 * audio, the pause flag and isVideoSendQualityBad instead. Its receive problems are left to the
 * Remote label.
 */
private fun hasParticipantSpecificIssue(
    participantQuality: TytoChimeParticipantQuality,
    localAttendeeId: String?,
): Boolean {
    val videoQuality = participantQuality.videoQuality
    val isLocalParticipant = participantQuality.attendeeId == localAttendeeId
    if (!isLocalParticipant) {
        return participantQuality.isQualityBad
    }
    return participantQuality.audioQuality.isAudioQualityBad ||
        participantQuality.isVideoPausedForPoorConnection ||
        videoQuality?.isVideoSendQualityBad == true
}

private fun buildRemoteRoleStats(globalQuality: TytoChimeGlobalQuality): String? {
    // Returns null unless there is a local video quality, at least one receive loss or bitrate
    // value, and at least one remote participant.
    val localParticipantVideoQuality = globalQuality.localParticipantVideoQuality ?: return null
    if (localParticipantVideoQuality.packetLossPercentRcv == null &&
        localParticipantVideoQuality.bitrateKbpsRcv == null
    ) {
        return null
    }

    val roleLabel = buildRemoteRolesLabel(globalQuality) ?: return null

    // RTT is not reported on the receive side. A missing value prints "n/a".
    val statsParts = listOf(
        "loss=${formatPercent(localParticipantVideoQuality.packetLossPercentRcv)}",
        "bitrate=${localParticipantVideoQuality.bitrateKbpsRcv?.toString()?.plus("kbps") ?: "n/a"}",
    )

    return "$roleLabel: ${statsParts.joinToString(", ")}"
}

private fun buildRemoteRolesLabel(globalQuality: TytoChimeGlobalQuality): String? {
    // A null localAttendeeId makes every participant count as remote, because attendeeId is never
    // null.
    val remoteParticipants = globalQuality.participantQualities.filter { participantQuality ->
        participantQuality.attendeeId != globalQuality.localAttendeeId
    }

    val remoteRoles = remoteParticipants.map { participantQuality ->
        when {
            participantQuality.role.equals("CLINICIAN", ignoreCase = true) -> "Clinician"
            participantQuality.role.equals("PATIENT", ignoreCase = true) -> "Patient"
            else -> "Guest"
        }
    }

    // Null when the local participant is the only entry, so callers drop the remote section.
    if (remoteRoles.isEmpty()) {
        return null
    }

    // The order is fixed as Clinician, Patient, then guests, whatever the roster order. Several
    // clinicians or patients still appear only once.
    val orderedRoles = mutableListOf<String>()
    if (remoteRoles.contains("Clinician")) {
        orderedRoles.add("Clinician")
    }

    if (remoteRoles.contains("Patient")) {
        orderedRoles.add("Patient")
    }

    // For example, three guest roles give "Guest(3)" and one gives "Guest", so a label might read
    // "Remote(Clinician,Guest(3))".
    val guestCount = remoteRoles.count { role -> role == "Guest" }
    when {
        guestCount > 1 -> orderedRoles.add("Guest($guestCount)")
        guestCount == 1 -> orderedRoles.add("Guest")
    }
    return "Remote(${orderedRoles.joinToString(",")})"
}

/**
 * Each reason appears at most once, in a fixed order, if any affected participant shows it.
 */
private fun buildReason(
    affectedQualities: List<TytoChimeParticipantQuality>,
): String {
    val reasons = mutableListOf<String>()

    // The packet-loss, RTT and bitrate reasons can only come from participants that have a video
    // quality.
    if (affectedQualities.any { it.videoQuality?.isVideoPacketLossBad == true }) {
        reasons.add("High packet loss")
    }

    if (affectedQualities.any { it.videoQuality?.isVideoRttBad == true }) {
        reasons.add("High RTT")
    }

    if (affectedQualities.any { it.videoQuality?.isVideoBitrateBad == true }) {
        reasons.add("Low bitrate")
    }

    if (affectedQualities.any { it.audioQuality.isAudioQualityBad }) {
        reasons.add("Poor audio signal")
    }

    if (affectedQualities.any { it.isVideoPausedForPoorConnection }) {
        reasons.add("Video paused")
    }

    // When nothing matches, including for an empty list, the text falls back to "Unknown issue".
    return reasons.joinToString(", ").ifEmpty { UNKNOWN_ISSUE }
}

/**
 * Rounds to the nearest whole percent. For example, 2.6 becomes "3%", and null becomes "n/a".
 */
private fun formatPercent(value: Float?): String {
    return value?.roundToInt()?.toString()?.plus("%") ?: "n/a"
}
