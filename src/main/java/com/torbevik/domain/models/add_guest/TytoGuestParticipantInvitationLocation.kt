/*
 * Three invitation locations, whose string forms match their constant names exactly.
 */
package com.torbevik.domain.models.add_guest

enum class TytoGuestParticipantInvitationLocation {
    PRE_WAITING_ROOM, WAITING_ROOM, ONLINE
}
