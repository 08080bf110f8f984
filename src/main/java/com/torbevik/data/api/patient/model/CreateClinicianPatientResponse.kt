/*
 * Response holding the created patient's id and internal identifier, both nullable.
 */
package com.torbevik.data.api.patient.model

data class CreateClinicianPatientResponse(
    val patientId: Int?,
    val internalIdentifier: String?
)
