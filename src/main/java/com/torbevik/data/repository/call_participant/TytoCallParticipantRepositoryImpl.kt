/*
 * Maps each participant operation to a TytoCallParticipantApi endpoint and applies the shared
 * network schedulers to the resulting Single. Adding a guest picks one of four endpoints from two
 * flags. isPhoneCall selects the SIP endpoints over the invitation ones, and isDelayed selects the
 * delayed variant of either pair. Flushing delayed participants is a separate request keyed only
 * by visit id.
 */
package com.torbevik.data.repository.call_participant

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.call_participant.TytoCallParticipantApi
import com.torbevik.data.api.call_participant.model.TytoAddCallGuestParticipantPayload
import com.torbevik.data.api.call_participant.model.TytoSendDigitsPayload
import io.reactivex.Single

class TytoCallParticipantRepositoryImpl(
    private val api: TytoCallParticipantApi
) : TytoCallParticipantRepository {

    override fun sendDigits(visitId: Int, attendeeId: String, digits: String): Single<Unit> {
        // Only the digits go into the payload, while the visit and attendee ids are passed to the
        // API as separate arguments.
        val payload = TytoSendDigitsPayload(digits = digits)
        return api.sendDigits(visitId, attendeeId, payload).applyDefaultNetworkSchedulers()
    }

    override fun addGuestParticipant(
        visitId: Int,
        participantPayload: TytoAddCallGuestParticipantPayload,
        isDelayed: Boolean,
        isPhoneCall: Boolean
    ): Single<Unit> {

        // The schedulers are applied once to whichever Single the branches produce. For example,
        // isPhoneCall=true with isDelayed=false calls sendSipParticipant, and isPhoneCall=false
        // with isDelayed=true calls sendParticipantDelayedInvitation.
        return if (isPhoneCall) {
            if (isDelayed) {
                api.sendDelayedSipParticipant(
                    visitId = visitId,
                    guest = participantPayload
                )
            } else {
                api.sendSipParticipant(
                    visitId = visitId,
                    guest = participantPayload
                )
            }
        } else {
            if (isDelayed) {
                api.sendParticipantDelayedInvitation(
                    visitId = visitId,
                    guest = participantPayload
                )
            } else {
                api.sendParticipantInvitation(
                    visitId = visitId,
                    guest = participantPayload
                )
            }
        }.applyDefaultNetworkSchedulers()

    }

    /**
     * Sends the flush request for the visit with the same scheduling as the other calls.
     */
    override fun flushDelayedParticipants(visitId: Int): Single<Unit> =
        api.flushDelayedParticipants(visitId)
            .applyDefaultNetworkSchedulers()
}
