/*
 * Holds optional fields for updating a Teladoc consultation; every property defaults to null, so
 * callers set only the values they need.
 */
package com.torbevik.flows.steps.visitIntake

data class UpdateTeladocConsultationPayload(
        val tytoConsultationId : Int? = null,
        val status : String? = null,
        val externalIdentifier : String? = null,
        val waitingRoomLink : String? = null,
        val visitId: Int? = null,
        val clinicianId: Int? = null,
        val lastUrl: String? = null,
        val type: String? = null,
        val patientStatus: String? = null)
