/*
 * Maps guest participant roles and contact methods to localized labels. Each when is an expression
 * over an enum, so a new enum value will not compile until it gets a branch here. The functions
 * are member extensions, so callers bring them into scope with with(AddGuestUiExt).
 */
package com.torbevik.ui.add_guest

import com.torbevik.R
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.ui.helper.getTytoString

object AddGuestUiExt {
    fun TytoGuestParticipantRole.toDisplayLabel() = when (this) {
        TytoGuestParticipantRole.INTERPRETER -> getTytoString(R.string.GUEST_PARTICIPANT_ROLE_INTERPRETER)
        TytoGuestParticipantRole.PARENT -> getTytoString(R.string.GUEST_PARTICIPANT_ROLE_PARENT)
        TytoGuestParticipantRole.GUEST -> getTytoString(R.string.GUEST_PARTICIPANT_ROLE_GUEST)
    }

    fun TytoGuestParticipantContactMethod.toDisplayLabel() = when (this) {
        TytoGuestParticipantContactMethod.VIDEO_CALL -> getTytoString(R.string.GUEST_PARTICIPANT_CONTACT_METHOD_VIDEO_CALL)
        TytoGuestParticipantContactMethod.PHONE -> getTytoString(R.string.GUEST_PARTICIPANT_CONTACT_METHOD_PHONE)
        TytoGuestParticipantContactMethod.PHONE_LIST -> getTytoString(R.string.GUEST_PARTICIPANT_CONTACT_METHOD_PHONE_LIST)
    }
}
