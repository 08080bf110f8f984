/*
 * Holds eligibility and registration results for the patient and the user, and any of them may be
 * absent.
 */
package com.torbevik.data.api.user.model

data class TeladocUserEligibilityResponse(
    val patientEligibility: EligibilityResponse?,
    val userEligibility: EligibilityResponse?,
    val patientRegistration: RegistrationResponse?,
    val userRegistration: RegistrationResponse?
)
