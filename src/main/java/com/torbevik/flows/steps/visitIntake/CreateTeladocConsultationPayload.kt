/*
 * Creation data whose three ids are nullable and default to null.
 */
package com.torbevik.flows.steps.visitIntake

data class CreateTeladocConsultationPayload(
    val patientId: Int? = null,
    val serviceLineId: Int? = null,
    val visitId: Int? = null,
)
