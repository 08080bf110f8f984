/*
 * Maps a third-party guest API model to the domain contact, and gives no contact when the role
 * cannot be mapped.
 */
package com.torbevik.data.api.call_participant.model

import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.toTytoGuestParticipantRole

internal fun TytoThirdPartyGuestApiModel.toTytoGuestParticipantContact(): TytoGuestParticipantContact? {
    // If role is null, or its conversion yields null, the function returns null. Gender is not
    // copied.
    return TytoGuestParticipantContact(
        role = this.role?.toTytoGuestParticipantRole() ?: return null,
        firstName = this.firstname,
        lastName = this.lastName,
        title = this.title,
        language = this.language,
        phone = this.phone,
        email = this.email
    )
}
