package com.torbevik.domain.models

/**
 * Every field is nullable and dates are raw strings; as a plain class, equality is by identity.
 */
class SharedExamResponse(
    val createdOnDate: String?,
    val sharedOnDate: String?,
    val guestFirstName: String?,
    val guestLastName: String?,
    val guestEmail: String?,
    val patientFirstName: String?,
    val patientLastName: String?,
    val patientId: Int?,
    val performedCheckups: String?,
    val visitId: Int?,
    val visitLinkId: Int?
)
