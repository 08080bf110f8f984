/*
 * Response holding the created patient's id, which may be null.
 */
package com.torbevik.data.api.patient.model

data class CreatePatientResponse(val patientId: Int?)
