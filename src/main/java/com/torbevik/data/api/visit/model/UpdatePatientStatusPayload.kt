/*
 * Carries one required patient status string, with no default value.
 */
package com.torbevik.data.api.visit.model

data class UpdatePatientStatusPayload(val patientStatus: String)
