/*
 * Consent request body whose phone and email both default to null.
 */
package com.torbevik.data.api.patient.model

data class CreatePatientVisitConsentPayload(
    val phone: String? = null,
    val email: String? = null
)
