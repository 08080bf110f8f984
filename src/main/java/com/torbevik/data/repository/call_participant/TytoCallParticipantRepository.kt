/*
 * Declares participant actions for a visit. These are sending digits to an attendee, adding a
 * guest now or delayed, as a phone call or an invitation, and flushing delayed participants.
 */
package com.torbevik.data.repository.call_participant

import com.torbevik.data.api.call_participant.model.TytoAddCallGuestParticipantPayload
import io.reactivex.Single

interface TytoCallParticipantRepository {
    fun sendDigits(visitId: Int, attendeeId: String, digits: String): Single<Unit>
    fun addGuestParticipant(
        visitId: Int,
        participantPayload: TytoAddCallGuestParticipantPayload,
        isDelayed: Boolean,
        isPhoneCall: Boolean
    ): Single<Unit>

    fun flushDelayedParticipants(
        visitId: Int
    ): Single<Unit>
}
