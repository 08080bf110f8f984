package com.torbevik.data.api.call_participant.model

/**
 * @property firstname first name
 * @property lastName last name
 * @property title title/prefix of guest
 * @property gender gender of guest
 * @property role role of participant
 * @property language language of guest
 *
 * Guest details:
 * @property phone phone number
 * @property email email address
 */
data class TytoThirdPartyGuestApiModel(
    val firstname: String? = null,
    val lastName: String? = null,
    val title: String? = null,
    val gender: String? = null,
    val role: String? = null,
    val language: String? = null,
    val email: String? = null,
    val phone: String? = null
)
