/*
 * Converts invitation locations to and from their upper-case strings; the analytics form
 * lowercases that same string.
 */
package com.torbevik.domain.models.add_guest

/**
 * Matching is case-sensitive, so "online" returns null, unlike the role parser, which uppercases
 * first.
 */
internal fun String.toTytoGuestParticipantInvitationLocation() = when(this) {
    "PRE_WAITING_ROOM" -> TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM
    "WAITING_ROOM" -> TytoGuestParticipantInvitationLocation.WAITING_ROOM
    "ONLINE" -> TytoGuestParticipantInvitationLocation.ONLINE
    else -> null
}

/**
 * The when is exhaustive, so a new location fails to compile until it is mapped here.
 */
internal fun TytoGuestParticipantInvitationLocation.toTytoString(): String = when(this) {
    TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM -> "PRE_WAITING_ROOM"
    TytoGuestParticipantInvitationLocation.WAITING_ROOM -> "WAITING_ROOM"
    TytoGuestParticipantInvitationLocation.ONLINE -> "ONLINE"
}

/**
 * Returns a lowercased analytics-friendly string form
 */
internal fun TytoGuestParticipantInvitationLocation.toAnalyticsString(): String = toTytoString().lowercase()
