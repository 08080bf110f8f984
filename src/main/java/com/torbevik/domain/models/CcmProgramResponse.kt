/*
 * Holds one program record where every field except id may be null.
 */
package com.torbevik.domain.models

data class CcmProgramResponse(
    val id: Int,
    val name: String?,
    val patientId: Int?,
    val status: String?,
    val medicalCondition: CcmMedicalCondition?,
)
