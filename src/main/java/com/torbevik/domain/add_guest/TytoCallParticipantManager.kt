/*
 * Declares the contract for inviting extra participants into a visit call. It checks whether
 * inviting is offered at all or at a given location, and lists the roles, contact methods and
 * preset contacts to choose from. It also sends dialer digits, invitations and delayed-invitation
 * flushes as RxJava Singles that complete with Unit.
 */
package com.torbevik.domain.add_guest

import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole

import io.reactivex.Single

interface TytoCallParticipantManager {

    /**
     * The no-argument check is the general gate; the location overload narrows it to one
     * invitation location.
     */
    fun enableAddCallParticipant(): Boolean

    fun enableAddCallParticipant(location: TytoGuestParticipantInvitationLocation): Boolean

    fun getGuestParticipantTypes(): List<TytoGuestParticipantRole>

    fun getContactMethodsForParticipantRole(participantRole: TytoGuestParticipantRole): List<TytoGuestParticipantContactMethod>

    fun getThirdPartyContactsForParticipantRole(participantRole: TytoGuestParticipantRole): List<TytoGuestParticipantContact>

    fun sendDialerInput(visitId: Int, attendeeId: String, dialerInput: String): Single<Unit>

    fun sendGuestParticipant(
        visitId: Int,
        contact: TytoGuestParticipantContact,
        contactMethod: TytoGuestParticipantContactMethod,
        isDelayed: Boolean
    ): Single<Unit>

    fun flushDelayedParticipants(visitId: Int): Single<Unit>
}
