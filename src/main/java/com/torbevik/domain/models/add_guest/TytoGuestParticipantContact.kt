package com.torbevik.domain.models.add_guest

/*
 * Holds data submitted to the Tyto for adding a new call participant. It can
 * hold different contact-ways and roles.
 */
data class TytoGuestParticipantContact(val role: TytoGuestParticipantRole,
                                       val firstName: String? = null,
                                       val lastName: String? = null,
                                       val title: String? = null,
                                       val language: String? = null,
                                       val phone: String? = null,
                                       val email: String? = null
)
