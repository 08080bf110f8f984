/*
 * Plain payload of a clinician's contact and specialty fields, each defaulting to empty.
 */
package com.torbevik.data.api.user.model

data class PrivateClinicianPayload(
    val email: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val specialty: String = "",
)
