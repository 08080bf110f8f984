/*
 * Holds a candidate result whose fields are all nullable and converts it into a CcmCandidate.
 */
package com.torbevik.domain.models

data class CcmCandidateResult(
    var patient: PatientResult? = null,
    var isCandidate: Boolean? = null,
    var medicalCondition: CcmMedicalCondition? = null,
) {
    /**
     * Returns null when patient is null; otherwise a null isCandidate becomes false, so a result
     * with a patient and no flag yields isCandidate = false.
     */
    fun toCcmCandidate(): CcmCandidate? =
        patient?.let { ccmPatient ->
            CcmCandidate(
                patient = ccmPatient.toPatient(),
                isCandidate = isCandidate ?: false,
                medicalCondition = medicalCondition
            )
        }
}
