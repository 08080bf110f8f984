/*
 * Pairs a patient with a non-null candidate flag and an optional medical condition.
 */
package com.torbevik.domain.models

data class CcmCandidate(
    val patient: Patient,
    val isCandidate: Boolean,
    val medicalCondition: CcmMedicalCondition?
)
