package com.torbevik.data.api.call_participant.model

/**
 * @property name single-part name
 * @property firstName first name part
 * @property lastName last name part
 *
 * Guest details:
 * @property phone phone number
 * @property email email address
 * @property guestRole role of this guest participant
 */
data class TytoAddCallGuestParticipantPayload(
    val firstName: String? = null,
    val lastName: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val guestRole: String? = null
)
