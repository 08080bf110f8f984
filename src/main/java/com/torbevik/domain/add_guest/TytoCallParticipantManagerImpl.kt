/*
 * Decides from the user's settings which guest roles and contact methods may be offered, and
 * forwards invitation, dialer and flush requests to the call participant repository. Availability
 * is built bottom-up: preset third-party contacts feed the contact methods for a role. A role
 * counts only if it is an allowed invitee type with at least one method, and the feature is on
 * only if the video platform is enabled and some role qualifies. Settings are re-read through
 * SettingsManager on every call, so nothing is cached here. Repository errors are logged and still
 * passed on to subscribers.
 */
package com.torbevik.domain.add_guest

import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.isPhoneCall
import com.torbevik.domain.models.add_guest.toApiPayload
import com.torbevik.domain.models.add_guest.toTytoString
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Single

class TytoCallParticipantManagerImpl(
    private val settingsManager: SettingsManager,
    private val callParticipantRepository: TytoCallParticipantRepository
) : TytoCallParticipantManager {

    /**
     * Returns false whenever the video platform is disabled; otherwise returns true only if at
     * least one role passes isRoleAvailableForInvitation.
     */
    override fun enableAddCallParticipant(): Boolean {
        if (!settingsManager.getUserParams().enableVideoPlatform) {
            return false
        }
        return getGuestParticipantTypes().isNotEmpty()
    }

    /**
     * Requires the general check to pass first, then requires the location to be listed in
     * uaInviteGuestLocations, so an empty list disables every location.
     */
    override fun enableAddCallParticipant(location: TytoGuestParticipantInvitationLocation): Boolean {
        if (!enableAddCallParticipant()) {
            return false
        }

        return settingsManager.getUserParams().uaInviteGuestLocations.contains(location)
    }

    override fun getGuestParticipantTypes(): List<TytoGuestParticipantRole> {
        val enableInterpreter = isRoleAvailableForInvitation(TytoGuestParticipantRole.INTERPRETER)
        val enableParent = isRoleAvailableForInvitation(TytoGuestParticipantRole.PARENT)
        val enableGuest = isRoleAvailableForInvitation(TytoGuestParticipantRole.GUEST)
        // Roles are added in the fixed order INTERPRETER, PARENT, GUEST, whatever order
        // guestsInviteeTypes uses.
        val participantTypes = mutableListOf<TytoGuestParticipantRole>()
        if (enableInterpreter) {
            participantTypes.add(TytoGuestParticipantRole.INTERPRETER)
        }
        if (enableParent) {
            participantTypes.add(TytoGuestParticipantRole.PARENT)
        }
        if (enableGuest) {
            participantTypes.add(TytoGuestParticipantRole.GUEST)
        }
        return participantTypes
    }

    override fun getContactMethodsForParticipantRole(participantRole: TytoGuestParticipantRole): List<TytoGuestParticipantContactMethod> {
        val contactMethods = mutableListOf<TytoGuestParticipantContactMethod>()
        val enableSip = settingsManager.getUserParams().enableSip
        val areThirdPartyContactsEmpty =
            getThirdPartyContactsForParticipantRole(participantRole).isEmpty()
        // PHONE_LIST is offered only when SIP is on and the role has a preset contact with a
        // phone; PHONE needs only SIP. Example: with SIP on, one PARENT contact and
        // enableInviteToOnline on, role PARENT gives [PHONE_LIST, PHONE, VIDEO_CALL]; with SIP
        // off, INTERPRETER gives an empty list.
        if (enableSip && !areThirdPartyContactsEmpty) {
            contactMethods.add(TytoGuestParticipantContactMethod.PHONE_LIST)
        }
        if (enableSip) {
            contactMethods.add(TytoGuestParticipantContactMethod.PHONE)
        }
        val allowedRolesForVideoCall =
            setOf(TytoGuestParticipantRole.PARENT, TytoGuestParticipantRole.GUEST)
        // Video calls are never offered to INTERPRETER, even when the privilege is granted.
        if (settingsManager.getUserPrivileges().enableInviteToOnline && allowedRolesForVideoCall.contains(
                participantRole
            )
        ) {
            contactMethods.add(TytoGuestParticipantContactMethod.VIDEO_CALL)
        }
        return contactMethods
    }

    override fun getThirdPartyContactsForParticipantRole(participantRole: TytoGuestParticipantRole): List<TytoGuestParticipantContact> {
        // Contacts whose phone is null, empty or whitespace-only are dropped.
        return settingsManager.getUserParams().sipThirdPartyContactList.filter {
            it.role == participantRole && !it.phone.isNullOrBlank()
        }
    }

    override fun sendDialerInput(
        visitId: Int,
        attendeeId: String,
        dialerInput: String
    ): Single<Unit> {
        return callParticipantRepository.sendDigits(visitId, attendeeId, dialerInput)
    }

    override fun sendGuestParticipant(
        visitId: Int,
        contact: TytoGuestParticipantContact,
        contactMethod: TytoGuestParticipantContactMethod,
        isDelayed: Boolean
    ): Single<Unit> {
        return callParticipantRepository.addGuestParticipant(
            visitId,
            contact.toApiPayload(),
            isDelayed,
            contactMethod.isPhoneCall()
        )
            .doOnError {
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "TytoCallParticipantManagerImpl - sendGuestParticipant error:" +
                            "$it errorMessage:${it.message} visitId:$visitId " +
                            "isDelayed:$isDelayed contactMethod:${contactMethod.toTytoString()}",
                )
            }
    }

    override fun flushDelayedParticipants(visitId: Int): Single<Unit> {
        return callParticipantRepository.flushDelayedParticipants(visitId)
            .doOnError {
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "TytoCallParticipantManagerImpl - flushDelayedParticipants error:" +
                            "$it errorMessage:${it?.message} visitId:$visitId",
                )
            }
    }

    private fun isRoleAvailableForInvitation(role: TytoGuestParticipantRole): Boolean {
        // A role must be an allowed invitee type and also have at least one contact method to
        // count as available.
        if (!settingsManager.getUserParams().guestsInviteeTypes.contains(role)) return false
        return getContactMethodsForParticipantRole(role).isNotEmpty()
    }
}
