/*
 * Consultation details in which every field is nullable; the seven Int fields must be passed
 * explicitly, while the six String fields default to null.
 */
package com.torbevik.flows.steps.visitIntake

data class GetTeladocConsultationResponse(
    val patientId: Int?,
    val serviceLineId: Int?,
    val visitId: Int?,
    val teladocConsultationId: Int?,
    val accountId: Int?,
    val organizationId: Int?,
    val externalIdentifier: Int?,
    val status: String? = null,
    val lastUrl: String? = null,
    val waitingRoomLink: String? = null,
    val createdOnDate: String? = null,
    val statusDate: String? = null,
    val createdByUsername: String? = null,

    )
