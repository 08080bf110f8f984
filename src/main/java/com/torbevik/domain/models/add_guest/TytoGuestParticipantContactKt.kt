package com.torbevik.domain.models.add_guest

import com.torbevik.data.api.call_participant.model.TytoAddCallGuestParticipantPayload

/**
 * Interpreters are shown by their language when it is known; everyone else
 * by "first last, title" built from the parts that are present.
 */
internal val TytoGuestParticipantContact.displayName: String? get() =
    if (role == TytoGuestParticipantRole.INTERPRETER && !language.isNullOrEmpty()) language
    else "".let { value ->
        if (!firstName.isNullOrEmpty()) (value + firstName) else value
    }.let { value ->
        if (!lastName.isNullOrEmpty()) ((if (value.isNotEmpty()) "$value " else value) + lastName) else value
    }.let { value ->
        if (!title.isNullOrEmpty()) ((if (value.isNotEmpty()) "$value, " else value) + title) else value
    }

/**
 * Transforms [TytoGuestParticipantContact] into API-intact model for invoking
 * their addition on the Tyto cloud.
 */
internal fun TytoGuestParticipantContact.toApiPayload() =
    TytoAddCallGuestParticipantPayload(
        firstName = firstName,
        lastName = lastName,
        name = displayName,
        phone = (if (!phone.isNullOrBlank() && !phone.startsWith("+")) "+$phone" else phone),
        email = email,
        guestRole = role.toServerString()
    )
