/*
 * Reply to creating a consultation: Teladoc id, internal identifier and status.
 */
package com.torbevik.flows.steps.visitIntake

data class CreatTeladocConsultationResponse(
    val teladocConsultationId: Int,
    val internalIdentifier: String,
    val status: String
)
